/*
 * Checks the pictures, videos, documents, music, apps and contacts pickers. Their data comes from
 * FakeProvider, registered for the media and contacts authorities, or from the shadow package
 * manager. pickSecondOf drives the shared flow: wait for the list, tap the first row, select all,
 * select none, tap the second row and confirm. It then expects the hub to open and the picker to
 * finish, leaving only the second item in the matching CommonDataCacheUtils list. Permissions are
 * granted on the shadow application, and the all-files-access app op and the explanation dialogs
 * are exercised where a picker asks for them.
 */
package com.cysarix.phoneclone;

import static com.cysarix.phoneclone.TestUi.click;
import static com.cysarix.phoneclone.TestUi.started;
import static com.cysarix.phoneclone.TestUi.text;
import static com.cysarix.phoneclone.TestUi.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Process;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysarix.phoneclone.activity.AppSelectActivity;
import com.cysarix.phoneclone.activity.AudioSelectActivity;
import com.cysarix.phoneclone.activity.FileSelectActivity;
import com.cysarix.phoneclone.activity.MobileSelectActivity;
import com.cysarix.phoneclone.activity.PicSelectActivity;
import com.cysarix.phoneclone.activity.SelectAllFileActivity;
import com.cysarix.phoneclone.activity.VideoSelectActivity;
import com.cysarix.phoneclone.dialog.PermissionDialog;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.HashMap;
import java.util.Map;

/** Each picker lists, toggles, selects all / none and hands its choice to the hub. */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {

    /** The host's media store and contacts: rows per uri (row 0: the columns), whatever the filter. */
    public static class FakeProvider extends ContentProvider {
        /**
         * Maps each uri to a table whose row 0 is the String[] of column names and whose later
         * rows hold the values in column order.
         */
        static final Map<Uri, Object[][]> DATA = new HashMap<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            Object[][] data = DATA.get(uri);
            MatrixCursor cursor = new MatrixCursor((String[]) data[0]);
            for (int i = 1; i < data.length; i++) cursor.addRow(data[i]);
            return cursor;
        }

        /**
         * Only query carries data; the other operations do nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUp() {
        TestUi.clearSelection();
        // Registered under the "media" authority, so queries on MediaStore content uris reach
        // FakeProvider.
        Robolectric.setupContentProvider(FakeProvider.class, "media");
        // The same provider also answers the contact phone-number queries.
        Robolectric.setupContentProvider(FakeProvider.class, ContactsContract.AUTHORITY);
    }

    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Three media rows m0..m2 of 1, 2 and 3 KB, added 2023-11-14. */
    private static void media(Uri uri, String ext) {
        // Row 0 holds the columns and rows 1 to 3 hold the items, so a picker sees three items.
        Object[][] data = new Object[4][];
        data[0] = new String[]{"_data", "_display_name", "_size", "date_added", "_id"};
        // Sizes are 1024 * (i + 1), giving 1024, 2048 and 3072 bytes; the names run m0, m1 and m2
        // with the given extension, and each _id is the row's index.
        for (int i = 0; i < 3; i++) data[i + 1] = new Object[]{"/sdcard/m" + i + "." + ext, "m" + i + "." + ext, 1024L * (i + 1), 1700000000L, i};
        FakeProvider.DATA.put(uri, data);
    }

    private static View row(RecyclerView list, int position) {
        // RecyclerView creates view holders only after measure and layout, so without this pass
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A tapId of 0 means the row view itself takes the click; otherwise the child with that id is
     * clicked.
     */
    private static void tap(View row, int tapId) {
        (tapId == 0 ? row : row.findViewById(tapId)).performClick();
    }

    /** List, toggle, all, none, then confirm only the second row (tapId: the view a row listens on, 0 the row). */
    private static void pickSecondOf(Activity picker, int count, int tapId) {
        RecyclerView list = picker.findViewById(R.id.rv_list);
        // The test polls until the adapter holds count items before any tap, since the list is
        // filled after creation.
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        // The confirm label carries selected/total: with count 3 it reads 0/3, then 1/3 after the
        // first tap, 3/3 after select all, and 0/3 again after select none.
        assertEquals("确定（0/" + count + "）", text(picker, R.id.tv_sub));
        tap(row(list, 0), tapId);
        assertEquals("确定（1/" + count + "）", text(picker, R.id.tv_sub));
        TextView all = picker.findViewById(R.id.tv_all_select);
        click(all);
        assertEquals("确定（" + count + "/" + count + "）", text(picker, R.id.tv_sub));
        // Once every item is selected, the select-all button's text changes to the label checked
        // here, and a second click clears the selection.
        assertEquals("取消全选", all.getText().toString());
        click(all);
        assertEquals("确定（0/" + count + "）", text(picker, R.id.tv_sub));
        // Only row 1 is chosen before confirming, so every test expects the second item in the
        // saved list.
        tap(row(list, 1), tapId);
        click(picker, R.id.tv_sub);
        assertEquals(SelectAllFileActivity.class.getName(), started(picker));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void pictures_pickAndReopenShowsTheChoice() {
        grant(Manifest.permission.READ_MEDIA_IMAGES);
        media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "jpg");
        pickSecondOf(Robolectric.buildActivity(PicSelectActivity.class).setup().get(), 3, R.id.iv_image);
        // m1 is the second row, so its path is the only one saved; the picker also stores the
        // listed total of 3 as pic_all_count.
        assertEquals("/sdcard/m1.jpg", CommonDataCacheUtils.getSelectImageList().get(0).path);
        assertEquals(3, CommonDataCacheUtils.getInt("pic_all_count", 0));

        PicSelectActivity again = Robolectric.buildActivity(PicSelectActivity.class).setup().get();
        // A reopened picker marks the saved choice, so its label reads 1/3 without any tap.
        until(() -> text(again, R.id.tv_sub).equals("确定（1/3）"));
    }

    @Test
    public void videos_pick() {
        grant(Manifest.permission.READ_MEDIA_VIDEO);
        media(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "mp4");
        pickSecondOf(Robolectric.buildActivity(VideoSelectActivity.class).setup().get(), 3, R.id.iv_image);
        assertEquals("/sdcard/m1.mp4", CommonDataCacheUtils.getSelectVideoList().get(0).path);
    }

    @Test
    public void documents_askForAllFilesAccessThenPick() {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Documents are listed from the external files uri, not from a media-type uri.
        media(MediaStore.Files.getContentUri("external"), "pdf");
        ShadowEnvironment.addExternalDir("/sdcard");
        AppOpsManager ops = RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class);
        // MODE_ERRORED on the manage_external_storage op makes the picker open the
        // all-files-access settings page as soon as it is created; the list still loads
        // afterwards, as pickSecondOf then shows.
        shadowOf(ops).setMode("android:manage_external_storage", Process.myUid(), "com.cysarix.phoneclone", AppOpsManager.MODE_ERRORED);
        FileSelectActivity docs = Robolectric.buildActivity(FileSelectActivity.class).setup().get();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(docs).getNextStartedActivity().getAction());
        pickSecondOf(docs, 3, 0);
        assertEquals("/sdcard/m1.pdf", CommonDataCacheUtils.getSelectDocList().get(0).path);
    }

    @Test
    public void documents_listOnlyAfterStoragePermission_closeWhenBackWithoutAllFilesAccess() {
        media(MediaStore.Files.getContentUri("external"), "pdf");
        ShadowEnvironment.addExternalDir("/sdcard");
        AppOpsManager ops = RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class);
        shadowOf(ops).setMode("android:manage_external_storage", Process.myUid(), "com.cysarix.phoneclone", AppOpsManager.MODE_ALLOWED);
        FileSelectActivity docs = Robolectric.buildActivity(FileSelectActivity.class).setup().get();
        // With the op allowed but the storage permissions not yet granted, no loader with id 0
        // exists, so nothing is listed before the dialog is confirmed.
        assertNull(LoaderManager.getInstance(docs).getLoader(0));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        ShadowActivity.PermissionsRequest request = shadowOf(docs).getLastRequestedPermission();
        // The requested permissions are also granted on the shadow application, so checks made
        // after the callback pass.
        grant(request.requestedPermissions);
        docs.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        RecyclerView list = docs.findViewById(R.id.rv_list);
        until(() -> list.getAdapter().getItemCount() == 3);

        shadowOf(ops).setMode("android:manage_external_storage", Process.myUid(), "com.cysarix.phoneclone", AppOpsManager.MODE_ERRORED);
        FileSelectActivity again = Robolectric.buildActivity(FileSelectActivity.class).setup().get();
        // Returning RESULT_CANCELED from the settings page while the op is still errored makes the
        // picker finish.
        shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(again.isFinishing());
    }

    @Test
    public void music_listShowsDateAndSize_pick() {
        grant(Manifest.permission.READ_MEDIA_AUDIO);
        media(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "mp3");
        AudioSelectActivity music = Robolectric.buildActivity(AudioSelectActivity.class).setup().get();
        RecyclerView list = music.findViewById(R.id.rv_list);
        until(() -> list.getAdapter().getItemCount() == 3);
        // Row 1 is m1 at 2048 bytes, which the music row shows as 2.00KB after the date formatted
        // from date_added.
        String line = ((TextView) row(list, 1).findViewById(R.id.tv_date)).getText().toString();
        assertTrue(line, line.startsWith("2023-11-1") && line.endsWith(" - 2.00KB"));
        pickSecondOf(music, 3, 0);
        assertEquals("/sdcard/m1.mp3", CommonDataCacheUtils.getSelectMusicList().get(0).path);
    }

    private static ResolveInfo launcher(String label, String pkg, String apk) {
        // Builds just enough of a launcher entry for the picker: a label, a package name, and the
        // apk path in both sourceDir and publicSourceDir.
        ResolveInfo info = new ResolveInfo();
        info.nonLocalizedLabel = label;
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = pkg;
        info.activityInfo.applicationInfo.sourceDir = apk;
        info.activityInfo.applicationInfo.publicSourceDir = apk;
        return info;
    }

    @Test
    public void apps_onlyInstalledUnderDataAppAreListed_pick() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addResolveInfoForIntent(main, launcher("Notes", "com.example.notes", "/data/app/com.example.notes/base.apk"));
        // This apk lies under /system/app, so the picker leaves it out and only two rows remain,
        // with Maps second.
        shadowOf(pm).addResolveInfoForIntent(main, launcher("Clock", "com.android.clock", "/system/app/Clock/Clock.apk"));
        shadowOf(pm).addResolveInfoForIntent(main, launcher("Maps", "com.example.maps", "/data/app/com.example.maps/base.apk"));
        pickSecondOf(Robolectric.buildActivity(AppSelectActivity.class).setup().get(), 2, 0);
        // The saved file name is the label, an underscore, the package name and ".apk".
        assertEquals("Maps_com.example.maps.apk", CommonDataCacheUtils.getSelectAppList().get(0).getFileName());
    }

    @Test
    public void contacts_explainAskListPickAndTheHubShowsIt() {
        // Row 0 gives the columns, and the second contact has a null display_name.
        FakeProvider.DATA.put(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new Object[][]{
                new String[]{"data1", "display_name"}, {"13800000001", "李四"}, {"13800000002", null}});
        MobileSelectActivity contacts = Robolectric.buildActivity(MobileSelectActivity.class).setup().get();
        Dialog explain = ShadowDialog.getLatestDialog();
        assertTrue(explain instanceof PermissionDialog && explain.isShowing());
        click(explain.findViewById(R.id.tv_ok));
        ShadowActivity.PermissionsRequest request = shadowOf(contacts).getLastRequestedPermission();
        grant(Manifest.permission.READ_CONTACTS);
        // The grant result closes the explanation dialog, as the next assertion checks.
        contacts.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertFalse(explain.isShowing());

        pickSecondOf(contacts, 2, 0);
        // The second contact's number is saved even though its name is null.
        assertEquals("13800000002", CommonDataCacheUtils.getSelectMobileList().get(0).getTelPhone());
        SelectAllFileActivity hub = Robolectric.buildActivity(SelectAllFileActivity.class).setup().get();
        // The hub counts the one chosen contact against the two that were listed.
        until(() -> text(hub, R.id.tv_mobile).equals("1/2"));
        // the saved contact has no name; reopening still finds it among the listed ones
        MobileSelectActivity again = Robolectric.buildActivity(MobileSelectActivity.class).setup().get();
        until(() -> text(again, R.id.tv_sub).equals("确定（1/2）"));
    }
}
