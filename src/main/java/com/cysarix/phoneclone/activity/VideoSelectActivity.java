/*
 * Shows the device's videos in a three-column grid so the user can pick which ones to send, and
 * restores any earlier selection. init sets up the grid and adapter, then either loads at once or
 * shows an explanation dialog whose confirm button requests storage permission. EasyPermissions
 * reports the result through onPermissionsGranted, which loads, or onPermissionsDenied, which
 * closes the screen. Loading runs a CursorLoader over MediaStore, builds Video items and marks
 * those already held in CommonDataCacheUtils. The adapter calls onFileSelected on each change, and
 * the select-all label and confirm counter follow its checked items. Confirming writes the
 * selection back to the cache and returns to SelectAllFileActivity.
 */
package com.cysarix.phoneclone.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.adapter.VideoListAdapter;
import com.cysarix.phoneclone.base.BaseActivity;
import com.cysarix.phoneclone.bean.Video;
import com.cysarix.phoneclone.callback.FileSelectCallBack;
import com.cysarix.phoneclone.dialog.PermissionDialog;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;
import com.cysarix.phoneclone.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class VideoSelectActivity extends BaseActivity implements FileSelectCallBack, EasyPermissions.PermissionCallbacks {


    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    @BindView(R.id.tv_sub)
    TextView tv_sub;

    @BindView(R.id.tv_all_select)
    TextView tv_all_select;

    private VideoListAdapter mAdapter;//媒体文件适配器

    /**
     * Requested on API 33 and above, where reading media needs this per-type permission.
     */
    private String[] permissionsCunchu13 = {Manifest.permission.READ_MEDIA_VIDEO};
    /**
     * Requested below API 33.
     */
    private String[] permissionsCunchu = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Created only when permissions are missing at start; both permission callbacks dismiss it.
     */
    private PermissionDialog permissionDialog;

    @Override
    public void init() {
        rv_list.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rv_list.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Each item gets half the spacing on every side, so two neighbours end up a full
            // spacing apart while the grid edges get half. For example, 10px gives 5px per side;
            // odd values round down, so 9px gives 4px.
            final int spacing = (int) getResources().getDimension(R.dimen.item_decoration);
            final int halfSpacing = spacing >> 1;

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = halfSpacing;
                outRect.right = halfSpacing;
                outRect.top = halfSpacing;
                outRect.bottom = halfSpacing;
            }
        });
        mAdapter = new VideoListAdapter();
        // The adapter reports each selection change back through onFileSelected.
        mAdapter.setFileSelectCallBack(this);
        rv_list.setAdapter(mAdapter);

        // 获取权限，检查权限
        String[] permissions;
        // TIRAMISU is API 33: newer systems ask for the video-only permission, older ones for the
        // two storage permissions.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            permissions = permissionsCunchu13;
        } else {
            permissions = permissionsCunchu;
        }
        // When anything is missing, an explanation dialog is shown first and loading waits for the
        // permission callbacks.
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            permissionDialog = new PermissionDialog(this, "存储权限使用说明", "视频传输功能需要开启存储权限，以获取和传输视频信息。如拒绝授权，您将无法使用视频传输功能，但不会影响您使用其他功能。", new PermissionDialog.PermissionDialogCallback() {
                @Override
                public void onConfirm(Dialog dialog) {
                    // Request code 0; the outcome comes back through onRequestPermissionsResult,
                    // which hands it to EasyPermissions to call onPermissionsGranted or
                    // onPermissionsDenied.
                    EasyPermissions.requestPermissions(VideoSelectActivity.this, "需要获取您的文件存储使用权限", 0, permissions);
                }

                @Override
                public void onCancel() {
                    // Declining the explanation closes the screen without asking the system.
                    finish();
                }
            });
            permissionDialog.show();
        } else {
            //加载数据
            loadVideos();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_select;
    }

    // 从 MediaStore 获取视频文件
    public final void loadVideos() {

        // 使用 LoaderManager 加载视频
        LoaderManager.getInstance(this).initLoader(0, null, new LoaderManager.LoaderCallbacks<Cursor>() {
            // Column order matters, because onLoadFinished reads path, name and size by positions
            // 0, 1 and 3 of this array. The Images constants name the same shared media columns as
            // the Video ones.
            private final String[] VIDEO_PROJECTION = {
                    MediaStore.Images.Media.DATA,
                    OpenableColumns.DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_ADDED,
                    MediaStore.Images.Media.SIZE,
                    MediaStore.Images.Media._ID
            };

            @NonNull
            @Override
            public Loader onCreateLoader(int id, @Nullable Bundle args) {
                // Queries every external video with no filter, newest first by date added.
                // initLoader with id 0 reuses an existing loader for this activity and delivers
                // its last result.
                return new CursorLoader(
                        getActivity(),
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        VIDEO_PROJECTION,
                        null,
                        null,
                        MediaStore.Video.Media.DATE_ADDED + " DESC"
                );
            }

            @Override
            public void onLoadFinished(@NonNull Loader loader, @Nullable Cursor cursor) {
                // A null or empty cursor changes nothing, so the adapter gets no data and the
                // select-all label and empty view keep their layout state.
                if (cursor != null && cursor.getCount() > 0) {

                    // The selection saved by an earlier confirm; it may be null or empty.
                    List<Video> videoList = CommonDataCacheUtils.getSelectVideoList();

                    List<Video> videos = new ArrayList<>();

                    // The count check above guarantees a first row, so the do-while reads it
                    // before advancing.
                    cursor.moveToFirst();
                    do {
                        String videoPath = cursor.getString(cursor.getColumnIndexOrThrow(VIDEO_PROJECTION[0]));
                        String displayName = cursor.getString(cursor.getColumnIndexOrThrow(VIDEO_PROJECTION[1]));
                        long size = cursor.getLong(cursor.getColumnIndexOrThrow(VIDEO_PROJECTION[3]));
                        // 在这里处理每个视频信息
                        Video video = new Video(videoPath, displayName);
                        video.size = size;
                        if (videoList != null && videoList.size() > 0) {
                            // The match uses Video's equals, so a stored item is checked again
                            // when it equals a freshly built one.
                            if (videoList.contains(video)) {
                                video.isCheck = true;
                            }
                        }
                        videos.add(video);

                    } while (cursor.moveToNext());

                    // Made visible only once at least one video has been found.
                    tv_all_select.setVisibility(View.VISIBLE);
                    // "取消全选" only when every loaded video is in the stored selection.
                    if (videoList != null && videoList.containsAll(videos)) {
                        tv_all_select.setText("取消全选");
                    } else {
                        tv_all_select.setText("全选");
                    }

                    mAdapter.setData(videos);
                    // The label shows checked over total; for example, 2 restored out of 5 gives
                    // 确定（2/5）.
                    tv_sub.setText("确定（" + mAdapter.getCheckedItems().size() + "/" + mAdapter.getItemCount() + "）");

                    if (videos.size() > 0) {
                        ll_null.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onLoaderReset(@NonNull Loader loader) {
            }
        });
    }


    @OnClick({R.id.tv_all_select})
    public void allSelect(TextView textView) {
        // The current label decides the action: 全选 checks every item, anything else clears them
        // all, and the label then flips to match.
        if (textView.getText().toString().trim().equals("全选")) {
            mAdapter.selectAll();
            textView.setText("取消全选");
        } else {
            mAdapter.deselectAll();
            textView.setText("全选");
        }
        // The counter is refreshed after either branch.
        tv_sub.setText("确定（" + mAdapter.getCheckedItems().size() + "/" + mAdapter.getItemCount() + "）");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results so EasyPermissions can route them to the granted or denied
        // callback.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Permissions are only requested from the dialog's confirm button, so the dialog has
        // already been created when this runs.
        permissionDialog.dismiss();
        // 在权限授予后加载视频
        loadVideos();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Refusal ends this screen; the dialog is dismissed first.
        ToastUtils.show("请同意相关权限，否则功能无法使用");
        permissionDialog.dismiss();
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back always goes through SelectAllFileActivity. CLEAR_TOP with SINGLE_TOP brings an
        // existing instance forward and closes the screens above it instead of stacking a new one;
        // super then finishes this screen.
        Intent intent = new Intent(getActivity(), SelectAllFileActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        super.onBackPressed();

    }

    @OnClick({R.id.tv_sub})
    public void sub() {
        // The checked items and the total count under video_all_count are stored before leaving,
        // so a later visit restores the checks in onLoadFinished.
        CommonDataCacheUtils.setSelectVideoList(mAdapter.getCheckedItems());
        CommonDataCacheUtils.putInt("video_all_count", mAdapter.getItemCount());
        onBackPressed();
    }

    /**
     * Called by the adapter after a check changes; it keeps the label and counter in step with the
     * checked items.
     */
    @Override
    public void onFileSelected() {
        //获取被选择的视频的数量
        int checkedItemCount = mAdapter.getCheckedItems().size();

        //判断视频被选择的数量和所有视频的数量是否相等,如果相等,则改变"全选"文字
        if (checkedItemCount == mAdapter.getItemCount()) {
            tv_all_select.setText("取消全选");
        } else {
            tv_all_select.setText("全选");
        }
        tv_sub.setText("确定（" + checkedItemCount + "/" + mAdapter.getItemCount() + "）");
    }
}
