/*
 * Exercises the QR scanner activity under Robolectric by feeding bitmaps straight into its
 * CameraScan.onFrame, then checks how the new-phone main screen acts on the scanned text. A frame
 * with no code leaves the scanner open with no result, while a frame holding a code finishes it
 * with RESULT_OK and the decoded text. Without a camera grant the scanner shows an explanation
 * dialog whose cancel button closes it. The last test drives the whole loop: a LiveDataBus post
 * opens the scanner for a result, that result is delivered back to MainActivity1, and only text of
 * the form ip,bssid leads on to LinkingActivity.
 */
package com.cysarix.phoneclone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.cysarix.phoneclone.activity.LinkingActivity;
import com.cysarix.phoneclone.activity.MainActivity1;
import com.cysarix.phoneclone.activity.QRCodeActivity;
import com.cysarix.phoneclone.util.LiveDataBus;
import com.king.zxing.CameraScan;
import com.king.zxing.util.CodeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The scanner screen, and the new-phone screen's use of its result. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    private static QRCodeActivity scanner(Intent intent) {
        // The camera is granted before setup, so the scanner starts without the explanation dialog
        // that the cancel test depends on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return Robolectric.buildActivity(QRCodeActivity.class, intent).setup().get();
    }

    @Test
    public void frameWithCodeReturnsItsTextFrameWithoutReturnsNothing() {
        QRCodeActivity a = scanner(null);
        // A plain white 600x600 frame holds no code, so the scanner must neither finish nor set a
        // result intent.
        Bitmap blank = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        a.getCameraScan().onFrame(blank);
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getResultIntent());

        // The same scanner then gets a generated code in the ip,bssid form, and this one decoded
        // frame is enough to finish it.
        a.getCameraScan().onFrame(CodeUtils.createQRCode("192.168.1.5,02:00:00:00:00:01", 600));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("192.168.1.5,02:00:00:00:00:01", CameraScan.parseScanResult(shadowOf(a).getResultIntent()));
    }

    @Test
    public void cameraExplanationCancelCloses() {
        // No camera grant is made here, so setup shows the explanation dialog whose cancel button
        // is clicked next.
        QRCodeActivity a = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancal).performClick();
        assertTrue(a.isFinishing());
    }

    /** A post on "qrcode" opens the scanner; its "ip,bssid" opens LinkingActivity, other text a toast. */
    @Test
    public void newPhoneScanResultOpensLinkingOrShowsToast() {
        // The "phone" type extra opens the main screen in its new-phone role, which reacts to
        // posts on the qrcode channel.
        MainActivity1 main = Robolectric.buildActivity(MainActivity1.class, new Intent().putExtra("type", "phone")).setup().get();
        ShadowActivity shadow = shadowOf(main);
        // The plain text runs first and the ip,bssid text second, so after the loop the latest
        // toast comes from the first pass and the only plain started activity from the second.
        String[] scanned = {"some text", "192.168.1.5,02:00:00:00:00:01"};
        for (String text : scanned) {
            // Any value posted on the qrcode key opens the scanner, but the LiveData observer runs
            // only once the main looper is idled.
            LiveDataBus.get().with("qrcode").postValue("");
            shadowOf(Looper.getMainLooper()).idle();
            // The scanner is started for a result, so receiveResult later matches the reply to
            // this same intent.
            Intent scan = shadow.getNextStartedActivityForResult().intent;
            assertEquals(QRCodeActivity.class.getName(), scan.getComponent().getClassName());
            // A fresh scanner is built from the intent the main screen actually sent.
            QRCodeActivity a = scanner(scan);
            a.getCameraScan().onFrame(CodeUtils.createQRCode(text, 400));
            // The scanner's result code and intent are handed back to the main screen as its
            // activity result, and the looper is idled so any work that posts also runs.
            shadow.receiveResult(scan, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The toast text asks the user to scan the connection code, shown for the text without a
        // comma-separated ip and bssid.
        assertEquals("请扫描连接二维码", TestUi.toast());
        Intent link = shadow.getNextStartedActivity();
        assertEquals(LinkingActivity.class.getName(), link.getComponent().getClassName());
        // The scanned text is split at the comma into the ip_address and bssid extras, after which
        // the main screen finishes.
        assertEquals("192.168.1.5", link.getStringExtra("ip_address"));
        assertEquals("02:00:00:00:00:01", link.getStringExtra("bssid"));
        assertTrue(main.isFinishing());
    }
}
