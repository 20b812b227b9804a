/*
 * Checks how LinkingActivity compares the phone's own Wi-Fi BSSID with the one from the scanned
 * code, and what its send does afterwards. link sets the phone's own address and BSSID through
 * TransferTest.setWifi. It then opens the screen with the sender's address and the BSSID
 * 02:00:00:00:00:01, and runs the main looper forward so the check can finish. A match shows
 * fl_success and a mismatch shows fl_error.
 */
package com.cysarix.phoneclone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.cysarix.phoneclone.activity.LinkingActivity;
import com.cysarix.phoneclone.activity.SendingActivity;
import com.cysarix.phoneclone.service.TransferTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

/** The receiver checks it is on the sender's Wi-Fi, then starts receiving. */
@RunWith(RobolectricTestRunner.class)
public class LinkingTest {

    private static LinkingActivity link(String ownBssid) throws Exception {
        TransferTest.setWifi("192.168.1.6", ownBssid);
        LinkingActivity a = Robolectric.buildActivity(LinkingActivity.class, new Intent()
                .putExtra("ip_address", "192.168.1.5").putExtra("bssid", "02:00:00:00:00:01")).setup().get();
        // Advances the main looper's clock by 1.5 s so that work posted with a delay up to that
        // long runs before the views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return a;
    }

    private static void allFilesAccess(int mode) {
        Application app = RuntimeEnvironment.getApplication();
        // Sets the all-files-access app op for this app's uid and package; the send path checks
        // this op before it opens SendingActivity.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    @Test
    public void sameBssidShowsSuccessAndSendOpensReceiverWithAddress() throws Exception {
        LinkingActivity a = link("02:00:00:00:00:01");
        assertEquals(View.VISIBLE, a.findViewById(R.id.fl_success).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.fl_loadding).getVisibility());

        // without all-files access, send opens its settings page first
        ShadowEnvironment.addExternalDir("sdcard");
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        TestUi.click(a, R.id.tv_send);
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(a).getNextStartedActivity().getAction());
        // Once the op is allowed, a second click goes on to SendingActivity and finishes this
        // screen.
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        TestUi.click(a, R.id.tv_send);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SendingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("192.168.1.5", next.getStringExtra("ip_address"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void otherBssidShowsErrorWithBoth() throws Exception {
        LinkingActivity a = link("02:00:00:00:00:02");
        assertEquals(View.VISIBLE, a.findViewById(R.id.fl_error).getVisibility());
        String hint = TestUi.text(a, R.id.tv_error_hint);
        // The hint doubles as the failure message, and it must name both the phone's own BSSID and
        // the sender's.
        assertTrue(hint, hint.contains("02:00:00:00:00:02") && hint.contains("02:00:00:00:00:01"));
    }
}
