/*
 * Checks MainActivity, the home screen, and MainActivity1, the role screen that home opens with a
 * type extra of "phone" or "file". Navigation is read from the shadow's queue of started
 * activities. Scan results are delivered by calling onActivityResult or receiveResult with a
 * CameraScan.SCAN_RESULT extra, and a rescan is triggered by setting a value on the "qrcode"
 * LiveDataBus channel. A comma-joined address and BSSID opens LinkingActivity, while plain text
 * only shows a toast.
 */
package com.cysarix.phoneclone;

import static com.cysarix.phoneclone.TestUi.click;
import static com.cysarix.phoneclone.TestUi.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.cysarix.phoneclone.activity.AppSelectActivity;
import com.cysarix.phoneclone.activity.AudioSelectActivity;
import com.cysarix.phoneclone.activity.FileSelectActivity;
import com.cysarix.phoneclone.activity.HelpActivity;
import com.cysarix.phoneclone.activity.LinkingActivity;
import com.cysarix.phoneclone.activity.MainActivity;
import com.cysarix.phoneclone.activity.MainActivity1;
import com.cysarix.phoneclone.activity.MobileSelectActivity;
import com.cysarix.phoneclone.activity.PicSelectActivity;
import com.cysarix.phoneclone.activity.QRCodeActivity;
import com.cysarix.phoneclone.activity.SelectAllFileActivity;
import com.cysarix.phoneclone.activity.SettingActivity;
import com.cysarix.phoneclone.activity.StartSelectFile2Activity;
import com.cysarix.phoneclone.activity.VideoSelectActivity;
import com.cysarix.phoneclone.dialog.FileTypeDialog;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;
import com.cysarix.phoneclone.util.LiveDataBus;
import com.king.zxing.CameraScan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The home screen and the role screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static Intent scan(String text) {
        // The scanned text travels in the extra the scanning library uses for its result.
        return new Intent().putExtra(CameraScan.SCAN_RESULT, text);
    }

    private static MainActivity1 role(String type) {
        // Creates, starts and resumes the role screen with the given type extra; passing null puts
        // a null extra.
        return Robolectric.buildActivity(MainActivity1.class,
                new Intent(TestUi.app(), MainActivity1.class).putExtra("type", type)).setup().get();
    }

    @Test
    public void home_opensRolesHelpSettingsAndEachCategoryPicker() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(home, R.id.ll_old);
        // getNextStartedActivity removes the intent it returns, so each click is checked right
        // after it happens.
        Intent old = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity1.class.getName(), old.getComponent().getClassName());
        assertEquals("phone", old.getStringExtra("type"));
        click(home, R.id.ll_new);
        assertEquals("file", shadowOf(home).getNextStartedActivity().getStringExtra("type"));
        click(home, R.id.ll_help);
        assertEquals(HelpActivity.class.getName(), started(home));
        click(home, R.id.ll_setting);
        assertEquals(SettingActivity.class.getName(), started(home));

        // tiles and pickers are paired by index and must keep the same length and order.
        int[] tiles = {R.id.fl_pic, R.id.fl_video, R.id.fl_doc, R.id.fl_app, R.id.fl_mobile, R.id.fl_music};
        Class<?>[] pickers = {PicSelectActivity.class, VideoSelectActivity.class, FileSelectActivity.class,
                AppSelectActivity.class, MobileSelectActivity.class, AudioSelectActivity.class};
        for (int k = 0; k < tiles.length; k++) {
            // The sheet is reopened in each round because tapping a tile closes it, as the last
            // assertion in the loop checks.
            click(home, R.id.ll_kuaichuan);
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet instanceof FileTypeDialog && sheet.isShowing());
            click(sheet.findViewById(tiles[k]));
            assertEquals(pickers[k].getName(), started(home));
            assertTrue(!sheet.isShowing());
        }
    }

    @Test
    public void home_scanResultOpensLinkingOnlyForIpAndBssid_rescanPostOpensNewPhone() {
        LiveDataBus.get().with("qrcode").setValue("");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // a post made before the screen opened is not replayed
        assertNull(started(home));

        // The text is split at the comma into the ip_address and bssid extras of the
        // LinkingActivity intent.
        home.onActivityResult(MainActivity.REQUEST_CODE_SCAN, Activity.RESULT_OK, scan("192.168.1.5,aa:bb:cc:dd:ee:ff"));
        Intent linking = shadowOf(home).getNextStartedActivity();
        assertEquals(LinkingActivity.class.getName(), linking.getComponent().getClassName());
        assertEquals("192.168.1.5", linking.getStringExtra("ip_address"));
        assertEquals("aa:bb:cc:dd:ee:ff", linking.getStringExtra("bssid"));
        // Text that is not in the address,BSSID form starts nothing and shows a toast.
        home.onActivityResult(MainActivity.REQUEST_CODE_SCAN, Activity.RESULT_OK, scan("just text"));
        assertNull(started(home));
        assertEquals("请扫描连接二维码", TestUi.toast());

        // LinkingActivity's rescan
        LiveDataBus.get().with("qrcode").setValue("");
        // A value set on qrcode after creation makes home open the role screen with type "file".
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity1.class.getName(), next.getComponent().getClassName());
        assertEquals("file", next.getStringExtra("type"));
    }

    @Test
    public void roleScreen_oldPhoneOpensHubOrConnectPage_newPhoneScansThenLinks() {
        MainActivity1 old = role(null); // no type: the phone layout
        click(old, R.id.ll_old);
        // With ConnectPage_bool not yet set, the old-phone button goes straight to the hub and the
        // role screen finishes.
        assertEquals(SelectAllFileActivity.class.getName(), started(old));
        assertTrue(old.isFinishing());

        // With this flag set, the old-phone button goes through StartSelectFile2Activity, whose
        // ll_code then opens the hub.
        CommonDataCacheUtils.putBoolean("ConnectPage_bool", true);
        MainActivity1 old2 = role("phone");
        click(old2, R.id.ll_old);
        assertEquals(StartSelectFile2Activity.class.getName(), started(old2));
        StartSelectFile2Activity connect = Robolectric.buildActivity(StartSelectFile2Activity.class).setup().get();
        click(connect, R.id.ll_code);
        assertEquals(SelectAllFileActivity.class.getName(), started(connect));

        MainActivity1 fresh = role("file");
        click(fresh, R.id.ll_new);
        Intent scanner = shadowOf(fresh).getNextStartedActivity();
        assertEquals(QRCodeActivity.class.getName(), scanner.getComponent().getClassName());
        // receiveResult hands the scan back as the result of the QRCodeActivity start, as the
        // system would.
        shadowOf(fresh).receiveResult(scanner, Activity.RESULT_OK, scan("10.0.0.2,11:22:33:44:55:66"));
        Intent linking = shadowOf(fresh).getNextStartedActivity();
        assertEquals(LinkingActivity.class.getName(), linking.getComponent().getClassName());
        assertEquals("10.0.0.2", linking.getStringExtra("ip_address"));
        // The role screen finishes once it has opened LinkingActivity.
        assertTrue(fresh.isFinishing());
    }
}
