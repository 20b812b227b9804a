/*
 * Checks the permission explanation dialog on two screens. VideoSelectActivity must not ask the
 * system before its OK button is pressed, and it closes on denial or on cancel. LinkingActivity,
 * with its SDK level forced to Q, asks for storage from the dialog and then opens SendingActivity
 * with the scanned address. Permission results are fed in by calling onRequestPermissionsResult
 * directly with the request the shadow recorded.
 */
package com.cysarix.phoneclone;

import static com.cysarix.phoneclone.TestUi.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.cysarix.phoneclone.activity.LinkingActivity;
import com.cysarix.phoneclone.activity.SendingActivity;
import com.cysarix.phoneclone.activity.VideoSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The permission explanation asks the system only on confirm; storage granted in LinkingActivity sends. */
@RunWith(RobolectricTestRunner.class)
public class DialogTest {

    @Test
    public void permissionDialog_requestsOnlyOnConfirm_denyAndCancelClose() {
        VideoSelectActivity picker = Robolectric.buildActivity(VideoSelectActivity.class).setup().get();
        Dialog explain = ShadowDialog.getLatestDialog();
        // Nothing is requested while the dialog is only being shown.
        assertNull(shadowOf(picker).getLastRequestedPermission());
        click(explain.findViewById(R.id.tv_ok));
        ShadowActivity.PermissionsRequest request = shadowOf(picker).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_VIDEO}, request.requestedPermissions);
        // A denial sent with the recorded request code must both show the toast and finish the
        // picker.
        picker.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请同意相关权限，否则功能无法使用", TestUi.toast());
        assertTrue(picker.isFinishing());

        VideoSelectActivity second = Robolectric.buildActivity(VideoSelectActivity.class).setup().get();
        // A fresh instance is needed because the first one is finishing; tv_cancal is the dialog's
        // cancel button id as it stands.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancal));
        assertNull(shadowOf(second).getLastRequestedPermission());
        assertTrue(second.isFinishing());
    }

    @Test
    public void linking_storageGrantedFromTheDialogStartsSending() {
        // Location is granted up front, so only the storage request remains on the send path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Intent scanned = new Intent(TestUi.app(), LinkingActivity.class).putExtra("ip_address", "192.168.1.5").putExtra("bssid", "aa:bb:cc:dd:ee:ff");
        LinkingActivity linking = Robolectric.buildActivity(LinkingActivity.class, scanned).setup().get();
        // the storage dialog is asked below Android R only
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static field shared by every later test, so its old value is saved above
        // and restored in the finally block even when an assertion fails.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.Q);
        try {
            click(linking, R.id.tv_send);
            click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
            ShadowActivity.PermissionsRequest request = shadowOf(linking).getLastRequestedPermission();
            // The shadow application is also granted the requested permissions, so any checks made
            // after the callback see them as held.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            // Two GRANTED entries are passed, matching the two permissions the dialog path
            // requests.
            linking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            Intent sending = shadowOf(linking).getNextStartedActivity();
            assertEquals(SendingActivity.class.getName(), sending.getComponent().getClassName());
            assertEquals("192.168.1.5", sending.getStringExtra("ip_address"));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
