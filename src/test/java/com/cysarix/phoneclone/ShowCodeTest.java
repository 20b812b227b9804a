/*
 * Checks the sender's code screen, ShowCodeActivity, with Wi-Fi values set through
 * TransferTest.setWifi. The screen shows a QR code holding ip,bssid and starts FileSendService,
 * and leaving by the back button stops that service, finishes the page and clears the selected
 * files held in CommonDataCacheUtils. When location is only partly granted, the screen starts the
 * service, then stops it and closes. With no active network no service is started until the
 * network returns and the refresh button is clicked.
 */
package com.cysarix.phoneclone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.widget.ImageView;

import com.cysarix.phoneclone.activity.ShowCodeActivity;
import com.cysarix.phoneclone.bean.FileBean;
import com.cysarix.phoneclone.bean.Image;
import com.cysarix.phoneclone.service.FileSendService;
import com.cysarix.phoneclone.service.TransferTest;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** The sender's code screen. */
@RunWith(RobolectricTestRunner.class)
public class ShowCodeTest {

    @Test
    public void codeCarriesIpAndBssidServiceStartsAndBackStopsItAndClearsSelection() throws Exception {
        // A selection is stored first so the back step can show that leaving clears it.
        CommonDataCacheUtils.setSelectImageList(Collections.singletonList(new Image("/sdcard/DCIM/a.jpg", "a.jpg")));
        CommonDataCacheUtils.setSelectMusicList(Collections.singletonList(new FileBean("/sdcard/Music/b.mp3", "b.mp3")));
        TransferTest.setWifi("192.168.1.5", "02:00:00:00:00:01");
        ShowCodeActivity a = Robolectric.buildActivity(ShowCodeActivity.class).setup().get();
        ImageView code = a.findViewById(R.id.iv_code);
        // The test polls until the ImageView has a drawable before reading the code from it.
        TransferTest.waitFor(() -> code.getDrawable() != null);

        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // The pixels come out as ARGB ints, which RGBLuminanceSource turns into gray levels for
        // the ZXing decoder.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Decoding the bitmap actually displayed proves the shown code, not just some field,
        // carries ip,bssid.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
        assertEquals("192.168.1.5,02:00:00:00:00:01", text);

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        assertEquals(FileSendService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        // Back must stop the same service, finish the page and null the stored image and music
        // selections.
        TestUi.click(a, R.id.iv_back);
        assertEquals(FileSendService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertNull(CommonDataCacheUtils.getSelectImageList());
        assertNull(CommonDataCacheUtils.getSelectMusicList());
    }

    @Test
    public void coarseOnlyGrantClosesThePageAndStopsTheServiceItStarted() throws Exception {
        TransferTest.setWifi("192.168.1.5", "02:00:00:00:00:01");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Both location permissions start denied, so setup shows an explanation dialog whose OK
        // button makes the request read just below.
        app.denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        ShowCodeActivity a = Robolectric.buildActivity(ShowCodeActivity.class).setup().get();
        TestUi.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        // Only coarse location is truly granted, and the results array reports the first requested
        // permission granted and the second denied.
        app.grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // With this partial grant the service is still started, then stopped again as the page
        // closes.
        assertEquals(FileSendService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        assertEquals(FileSendService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void refreshAfterTheNetworkReturnsStartsTheService() throws Exception {
        TransferTest.setWifi("192.168.1.5", "02:00:00:00:00:01");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network at setup, so the screen must not start the service.
        shadowOf(cm).setActiveNetworkInfo(null);
        ShowCodeActivity a = Robolectric.buildActivity(ShowCodeActivity.class).setup().get();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        assertNull(app.getNextStartedService());
        // wifiOn sets a connected Wi-Fi network, after which the refresh button alone has to start
        // the service.
        TestUi.wifiOn();
        TestUi.click(a, R.id.tv_ref_code);
        assertEquals(FileSendService.class.getName(), app.getNextStartedService().getComponent().getClassName());
    }
}
