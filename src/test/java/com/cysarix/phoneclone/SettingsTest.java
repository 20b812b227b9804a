/*
 * Checks the settings screen and the permission list screen by clicking each entry and looking at
 * what opens. dialogText takes the newest dialog, insists it is a showing TextDialog and returns
 * its body, so each dialog check must come right after its click. Entries that open screens are
 * checked through the next started intent in click order, and for the permission list page its
 * asset file is also read to prove the page exists.
 */
package com.cysarix.phoneclone;

import static com.cysarix.phoneclone.TestUi.click;
import static com.cysarix.phoneclone.TestUi.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.cysarix.phoneclone.activity.PermissionListActivity;
import com.cysarix.phoneclone.activity.SettingActivity;
import com.cysarix.phoneclone.activity.WebActivity;
import com.cysarix.phoneclone.dialog.DownAppDialog;
import com.cysarix.phoneclone.dialog.TextDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Settings dialogs, permission screen, pages (WebActivity itself: StartTest). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails instead of returning stale text if the last click opened some other kind of dialog
        // or none at all.
        assertTrue(dialog instanceof TextDialog && dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void settings_dialogsAndPages() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.fl_question);
        assertTrue(dialogText().startsWith("客服QQ"));
        click(settings, R.id.fl_version);
        // An exact match pins the version line to 1.0.0.
        assertEquals("当前版本：1.0.0", dialogText());
        click(settings, R.id.fl_download);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DownAppDialog);

        click(settings, R.id.fl_permission);
        assertEquals(PermissionListActivity.class.getName(), started(settings));
        click(settings, R.id.fl_quanxian);
        // This entry passes its page as a url extra, and only that URL is checked here, not the
        // activity class.
        String url = shadowOf(settings).getNextStartedActivity().getStringExtra("url");
        assertEquals("file:///android_asset/xieyi/权限清单.html", url);
        try (InputStream in = settings.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("权限"));
        }
        click(settings, R.id.tv_beian);
        // tv_beian leaves the app through a plain ACTION_VIEW intent carrying a fixed public URL.
        Intent icp = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, icp.getAction());
        assertEquals("https://beian.miit.gov.cn/", icp.getDataString());
        // Each of these four entries must open WebActivity; started consumes one intent per click,
        // so a click that opens nothing shows up as null.
        for (int page : new int[]{R.id.fl_secret, R.id.fl_xieyi, R.id.fl_userinfo, R.id.fl_sdk}) {
            click(settings, page);
            assertEquals(WebActivity.class.getName(), started(settings));
        }
    }

    @Test
    public void permissionScreen_everyItemOpensThisAppsSystemSettings() {
        PermissionListActivity screen = Robolectric.buildActivity(PermissionListActivity.class).setup().get();
        // All six permission entries lead to the same destination.
        for (int item : new int[]{R.id.fl_duxie, R.id.fl_yingyong, R.id.fl_weizhi, R.id.fl_tongxunlu, R.id.fl_xiangji, R.id.fl_shebei}) {
            click(screen, item);
            Intent intent = shadowOf(screen).getNextStartedActivity();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
            // The package: URI names this app's own package, so the system opens the app's own
            // details page.
            assertEquals("package:com.cysarix.phoneclone", intent.getDataString());
        }
    }
}
