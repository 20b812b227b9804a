/*
 * End-to-end Robolectric tests of a phone-to-phone file transfer, with both phones in one process
 * over the loopback address. The sender is ShowCodeActivity, which starts FileSendService, plus a
 * SendingActivity in send mode; the receiver is a SendingActivity given the address 127.0.0.1.
 * FakeMediaStore stands in for the media provider and keeps each inserted row and the bytes the
 * app writes into it. The static selection in CommonDataCacheUtils is filled and the Wi-Fi faked
 * before the sender starts, and the service must have its server socket before a receiver is
 * built. waitFor drives the main looper while the transfer's other threads run.
 */
package com.cysarix.phoneclone.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.activity.SelectAllFileActivity;
import com.cysarix.phoneclone.activity.SendingActivity;
import com.cysarix.phoneclone.activity.ShowCodeActivity;
import com.cysarix.phoneclone.bean.FileBean;
import com.cysarix.phoneclone.bean.Image;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

/** The sender (ShowCodeActivity, FileSendService) and receiver (SendingActivity) over 127.0.0.1:8787. */
@RunWith(RobolectricTestRunner.class)
public class TransferTest {

    /** The host's MediaStore: each inserted row gets a stream the app writes through. */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Kept in parallel: rows.get(i) was inserted as row id i+1, and contents.get(i) is the
         * stream registered for that id.
         */
        final List<ContentValues> rows = new ArrayList<>();
        final List<ByteArrayOutputStream> contents = new ArrayList<>();
        /**
         * Streams whose close() was called, so a test can check the app closed each output it
         * opened.
         */
        final List<ByteArrayOutputStream> closed = new ArrayList<>();

        /**
         * Only insert records anything; the other provider operations answer null or 0.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            contents.add(new ByteArrayOutputStream() {
                @Override public void close() { closed.add(this); }
            });
            // The id is the row count after the add, so ids start at 1; for example, the third
            // insert gets id 3 and contents index 2.
            Uri row = ContentUris.withAppendedId(uri, rows.size());
            // Makes ContentResolver.openOutputStream on this row hand back the
            // ByteArrayOutputStream, so whatever the app writes can be read back with toByteArray,
            // even after close.
            shadowOf(getContext().getContentResolver()).registerOutputStream(row, contents.get(rows.size() - 1));
            return row;
        }
    }

    public static void setWifi(String ip, String bssid) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName(ip));
        shadowOf(info).setBSSID(bssid);
        // The location permissions are granted too, because Android only reveals the BSSID of the
        // connection to apps that hold location permission.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Runs the main looper until the condition holds, for at most 20 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is in wall-clock time, while each round moves the main looper 50 ms of fake
        // time and then sleeps 10 ms of real time. A condition that already holds returns at once,
        // without idling.
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) fail("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    private static boolean shows(SendingActivity a, int id) {
        // Only VISIBLE counts; INVISIBLE and GONE both give false.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static File file(String name, int size) throws Exception {
        byte[] bytes = new byte[size];
        // The seed is the size, so the content is the same on every run for a given size; size 0
        // gives an empty file.
        new Random(size).nextBytes(bytes);
        // Each file gets its own temp directory, so equal names never collide.
        File f = new File(Files.createTempDirectory("send").toFile(), name);
        Files.write(f.toPath(), bytes);
        f.deleteOnExit();
        return f;
    }

    private static List<FileBean> fileBeans(List<File> files) {
        List<FileBean> list = new ArrayList<>();
        for (File f : files) list.add(new FileBean(f.getPath(), f.getName()));
        return list;
    }

    /** Selects pictures, documents and music on the sender, as the hub leaves them for FileSendService. */
    private static void select(List<File> images, List<File> docs, List<File> music) {
        List<Image> imageList = new ArrayList<>();
        // Sums the lengths of all three lists; for the first test this is 5000+1200+3000+0+2500 =
        // 11700 bytes over 5 files. The video and app selections are set to null.
        long size = 0;
        for (File f : images) imageList.add(new Image(f.getPath(), f.getName()));
        for (File f : images) size += f.length();
        for (File f : docs) size += f.length();
        for (File f : music) size += f.length();
        CommonDataCacheUtils.setSelectImageList(imageList);
        CommonDataCacheUtils.setSelectDocList(fileBeans(docs));
        CommonDataCacheUtils.setSelectVideoList(null);
        CommonDataCacheUtils.setSelectMusicList(fileBeans(music));
        CommonDataCacheUtils.setSelectAppList(null);
        CommonDataCacheUtils.setAllCount(images.size() + docs.size() + music.size());
        CommonDataCacheUtils.setAllSize(size);
    }

    private static ServiceController<FileSendService> startService(Intent intent) throws Exception {
        // The service is created and given one start command (flags 0, startId 1). Waiting for
        // mServerSocket means a receiver built afterwards has a server to connect to.
        ServiceController<FileSendService> service = Robolectric.buildService(FileSendService.class, intent).create().startCommand(0, 1);
        waitFor(() -> service.get().mServerSocket != null);
        return service;
    }

    private static SendingActivity receiver() {
        return Robolectric.buildActivity(SendingActivity.class, new Intent().putExtra("ip_address", "127.0.0.1")).setup().get();
    }

    @Test
    public void selectedFilesArriveByteForByteBothSidesSucceedAndNextRoundStartsEmpty() throws Exception {
        // The provider is registered under the authority "media", which is MediaStore's own, so
        // the app's MediaStore inserts reach it.
        FakeMediaStore media = Robolectric.buildContentProvider(FakeMediaStore.class).create("media").get();
        List<File> sent = Arrays.asList(file("a.jpg", 5000), file("b.png", 1200), file("c.pdf", 3000), file("e.txt", 0), file("d.mp3", 2500));
        // The images are a.jpg and b.png, the documents c.pdf and the empty e.txt, and the music
        // d.mp3. The checks below expect rows in this order.
        select(sent.subList(0, 2), sent.subList(2, 4), sent.subList(4, 5));
        setWifi("127.0.0.1", "02:00:00:00:00:01");

        ShowCodeActivity show = Robolectric.buildActivity(ShowCodeActivity.class).setup().get();
        // Robolectric records the service start that ShowCodeActivity asked for without running
        // it, so the test takes that intent and drives the service itself.
        ServiceController<FileSendService> service = startService(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        try {
            SendingActivity receiver = receiver();
            // the connecting receiver opens the sender's SendingActivity in send mode
            waitFor(() -> shadowOf(show).peekNextStartedActivity() != null);
            // Taking the intent consumes it, and the sender's SendingActivity is only built here
            // by hand from it.
            Intent sending = shadowOf(show).getNextStartedActivity();
            assertTrue(sending.getBooleanExtra("is_send", false));
            SendingActivity sender = Robolectric.buildActivity(SendingActivity.class, sending).setup().get();
            waitFor(() -> shows(receiver, R.id.fl_send_success) && shows(sender, R.id.fl_send_success));

            assertEquals(5, media.rows.size());
            // Both images land in one folder and both documents, the empty e.txt included, in
            // another.
            String[] folders = {"Pictures/手机克隆", "Pictures/手机克隆", "Documents/手机克隆/doc", "Documents/手机克隆/doc", "Music/手机克隆"};
            for (int i = 0; i < 5; i++) {
                assertEquals(sent.get(i).getName(), media.rows.get(i).getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
                assertEquals(folders[i], media.rows.get(i).getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
                // Byte-for-byte equality; for e.txt this means the stream got zero bytes.
                assertArrayEquals(Files.readAllBytes(sent.get(i).toPath()), media.contents.get(i).toByteArray());
                // contains compares by identity here, since ByteArrayOutputStream does not
                // override equals.
                assertTrue("stream of row " + i + " closed", media.closed.contains(media.contents.get(i)));
            }

            // "继续传输" on the sender opens the next round's hub with nothing selected
            TextView next = sender.findViewById(R.id.tv_stop);
            // The label is compared after trimming, so surrounding whitespace in the layout text
            // does not matter.
            assertEquals("继续传输", next.getText().toString().trim());
            next.performClick();
            SelectAllFileActivity hub = Robolectric.buildActivity(SelectAllFileActivity.class, shadowOf(sender).getNextStartedActivity()).setup().get();
            // Waits until the hub has filled tv_all_size before checking the other fields.
            waitFor(() -> ((TextView) hub.findViewById(R.id.tv_all_size)).getText().length() > 0);
            assertEquals("", ((TextView) hub.findViewById(R.id.tv_pic)).getText().toString());
            assertEquals("", ((TextView) hub.findViewById(R.id.tv_music)).getText().toString());
            assertFalse(hub.findViewById(R.id.tv_sub).isEnabled());
            // The image selection must be cleared, not just left empty, after the round.
            assertNull(CommonDataCacheUtils.getSelectImageList());
        } finally {
            // Tears the service down even when an assertion fails, before the next test starts.
            service.destroy();
        }
    }

    @Test
    public void senderStoppingMidwayEndsBothSidesInError() throws Exception {
        Robolectric.buildContentProvider(FakeMediaStore.class).create("media");
        // 16 << 20 is 16,777,216 bytes, large enough that the transfer is still running when the
        // service is destroyed. The sender activity is built directly in send mode here, and the
        // service starts from an empty intent.
        select(Arrays.asList(file("big.jpg", 16 << 20)), new ArrayList<>(), new ArrayList<>());
        SendingActivity sender = Robolectric.buildActivity(SendingActivity.class, new Intent().putExtra("is_send", true)).setup().get();
        ServiceController<FileSendService> service = startService(new Intent());
        SendingActivity receiver = receiver();
        // The first progress text shows that bytes are flowing, so the destroy below lands
        // mid-transfer.
        waitFor(() -> ((TextView) receiver.findViewById(R.id.tv_progress)).getText().length() > 0);
        service.destroy();
        waitFor(() -> shows(receiver, R.id.fl_send_error) && shows(sender, R.id.fl_send_error));
        // Another 200 ms of looper time and a recheck make sure a late callback does not switch
        // the sender to success.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(shows(sender, R.id.fl_send_error) && !shows(sender, R.id.fl_send_success));
    }

    @Test
    public void receiverFindingNoSenderShowsError() throws Exception {
        // No service runs in this test, so nothing listens on the sender's side and the receiver
        // must end in its error view.
        SendingActivity receiver = receiver();
        waitFor(() -> shows(receiver, R.id.fl_send_error));
    }
}
