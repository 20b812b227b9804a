/*
 * Lets the user pick audio files from MediaStore, newest first, and saves the picks to
 * CommonDataCacheUtils. init first checks the storage or media permission for the running API
 * level. If it is missing, a dialog explains why: confirm starts an EasyPermissions request, and
 * cancel closes the screen. Request results come back through onRequestPermissionsResult to
 * onPermissionsGranted, which loads, or onPermissionsDenied, which finishes. loadAudio reads rows
 * through a CursorLoader, builds FileBeans, checks those in the stored music selection and sets
 * the same select-all label and counter as the app screen; confirm stores under "music_all_count".
 */
package com.cysarix.phoneclone.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.adapter.AudioListAdapter;
import com.cysarix.phoneclone.base.BaseActivity;
import com.cysarix.phoneclone.bean.FileBean;
import com.cysarix.phoneclone.callback.FileSelectCallBack;
import com.cysarix.phoneclone.dialog.PermissionDialog;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;
import com.cysarix.phoneclone.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class AudioSelectActivity extends BaseActivity implements FileSelectCallBack, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_sub)
    TextView tv_sub;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.tv_all_select)
    TextView tv_all_select;

    private AudioListAdapter mAdapter;
    /**
     * Built only when a permission is missing; the grant and deny callbacks dismiss it, and they
     * follow a request made from this dialog's confirm.
     */
    private PermissionDialog permissionDialog;
    /**
     * Used on API 33 and above, where audio access is the separate READ_MEDIA_AUDIO permission.
     */
    private final String[] permissionsCunchu13 = {
            Manifest.permission.READ_MEDIA_AUDIO
    };
    /**
     * Used below API 33.
     */
    private final String[] permissionsCunchu = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_select;
    }

    @Override
    public void init() {
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new AudioListAdapter();
        mAdapter.setFileSelectCallBack(this);
        rv_list.setAdapter(mAdapter);

        // 检查是否需要请求权限
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? permissionsCunchu13 : permissionsCunchu;
        // hasPermissions is true only when every entry in the array is granted.
        if (!EasyPermissions.hasPermissions(AudioSelectActivity.this, permissions)) {

            permissionDialog = new PermissionDialog(this,
                    "存储权限使用说明",
                    "音频传输功能需要开启存储权限，以获取和传输音频信息。如拒绝授权，您将无法使用音频传输功能，但不会影响您使用其他功能。",
                    new PermissionDialog.PermissionDialogCallback() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            // Request code 0; the result reaches onPermissionsGranted or
                            // onPermissionsDenied via onRequestPermissionsResult.
                            EasyPermissions.requestPermissions(AudioSelectActivity.this, "需要获取您的文件存储使用权限", 0, permissions);
                        }

                        @Override
                        public void onCancel() {
                            // Declining closes the screen without loading anything.
                            finish();
                        }
                    });
            permissionDialog.show();
        } else {
            // 已经有权限，直接加载音频
            loadAudio();
        }

    }

    public final void loadAudio() {
        // Loader id 3: initLoader reuses an existing loader with this id, and if it already holds
        // data, onLoadFinished is called with it right away.
        LoaderManager.getInstance(this).initLoader(3, null, new LoaderManager.LoaderCallbacks<Cursor>() {

            // Order matters: rows are read by index, 0 path, 1 name, 2 size, 3 date added.
            private final String[] AUDIO_PROJECTION = new String[]{
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.SIZE,
                    MediaStore.Audio.Media.DATE_ADDED
            };

            @NonNull
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                // Whole external audio table, no filter, newest additions first.
                return new CursorLoader(
                        AudioSelectActivity.this.getActivity(),
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        AUDIO_PROJECTION,
                        null,
                        null,
                        MediaStore.Audio.Media.DATE_ADDED + " DESC"
                );
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
                // On a null or empty cursor nothing is changed: the list stays empty and neither
                // label is updated.
                if (cursor != null && cursor.getCount() > 0) {
                    List<FileBean> beans = new ArrayList<>();
                    List<FileBean> fileBeans = CommonDataCacheUtils.getSelectMusicList();
                    // Needed before the do-while so the first row is read; the count check ensures
                    // it exists.
                    cursor.moveToFirst();
                    do {
                        // getColumnIndexOrThrow throws IllegalArgumentException if a projected
                        // column is absent.
                        String name = cursor.getString(cursor.getColumnIndexOrThrow(AUDIO_PROJECTION[1]));
                        String path = cursor.getString(cursor.getColumnIndexOrThrow(AUDIO_PROJECTION[0]));
                        long size = cursor.getLong(cursor.getColumnIndexOrThrow(AUDIO_PROJECTION[2]));
                        long date = cursor.getLong(cursor.getColumnIndexOrThrow(AUDIO_PROJECTION[3]));
                        FileBean bean = new FileBean();
                        bean.path = path;
                        bean.name = name;
                        bean.date = date;
                        bean.size = size;
                        // Matching depends on FileBean's equals.
                        if (fileBeans != null && fileBeans.size() > 0 && fileBeans.contains(bean)) {
                            bean.isCheck = true;
                        }
                        beans.add(bean);
                    } while (cursor.moveToNext());
                    if (beans.size() > 0) {
                        tv_all_select.setVisibility(View.VISIBLE);
                        // "取消全选" only when every listed file is among the stored ones.
                        if (fileBeans != null && fileBeans.containsAll(beans)) {
                            tv_all_select.setText("取消全选");
                        } else {
                            tv_all_select.setText("全选");
                        }
                        // Data is set before the counter below reads the checked items.
                        mAdapter.setData(beans);
                        ll_null.setVisibility(View.GONE);
                    } else {
                        rv_list.setVisibility(View.GONE);
                    }
                    // E.g. 5 of 40 pre-checked gives "确定（5/40）".
                    tv_sub.setText("确定（" + mAdapter.getCheckedItems().size() + "/" + mAdapter.getItemCount() + "）");
                }
            }

            @Override
            public void onLoaderReset(@NonNull Loader<Cursor> loader) {

            }
        });
    }

    @OnClick(R.id.tv_sub)
    public void sub() {
        // Saves the checked files and the total listed count, then leaves through onBackPressed.
        CommonDataCacheUtils.setSelectMusicList(mAdapter.getCheckedItems());
        CommonDataCacheUtils.putInt("music_all_count", mAdapter.getItemCount());
        onBackPressed();
    }

    @OnClick(R.id.tv_all_select)
    public void allSelect(TextView v) {
        // Same toggle as the app screen: the current label text decides the next action.
        if (v.getText().toString().trim().equals("全选")) {
            mAdapter.selectAll();
            v.setText("取消全选");
        } else {
            mAdapter.deselectAll();
            v.setText("全选");
        }
        tv_sub.setText("确定（" + mAdapter.getCheckedItems().size() + "/" + mAdapter.getItemCount() + "）");
    }

    @Override
    public void onFileSelected() {
        int size = mAdapter.getCheckedItems().size();
        // Only a fully checked list shows the deselect label.
        if (size == mAdapter.getItemCount()) {
            tv_all_select.setText("取消全选");
        } else {
            tv_all_select.setText("全选");
        }
        tv_sub.setText("确定（" + size + "/" + mAdapter.getItemCount() + "）");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Closes the explanation dialog, then loads the list now that access is granted.
        permissionDialog.dismiss();
        loadAudio();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Tells the user the feature needs the permission, then closes the screen.
        ToastUtils.show("请同意相关权限，否则功能无法使用");
        permissionDialog.dismiss();
        finish();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(AudioSelectActivity.this.getActivity(), SelectAllFileActivity.class);
        // Returns to an existing SelectAllFileActivity, finishing activities above it, or starts a
        // new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        super.onBackPressed();
    }
}
