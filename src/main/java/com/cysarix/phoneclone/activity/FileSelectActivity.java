/*
 * Lets the user pick documents (txt, doc, docx, pdf, xlsx, pptx) from the device's MediaStore file
 * index and saves the picks in the shared cache. init attaches the adapter and, if storage
 * permissions are missing, shows an explanation dialog that leads to the system permission
 * request. On Android R and later, onResume and onPermissionsGranted also send the user to the
 * all-files-access settings page. loadFiles builds FileBean rows from a CursorLoader query, marks
 * rows already in the cached selection, and hands them to the adapter. Adapter taps come back
 * through onFileSelected, which keeps the select-all label and the "confirm (checked/total)"
 * counter in step; sub writes the selection back and leaves.
 */
package com.cysarix.phoneclone.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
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
import com.cysarix.phoneclone.adapter.FileListAdapter;
import com.cysarix.phoneclone.base.BaseActivity;
import com.cysarix.phoneclone.bean.FileBean;
import com.cysarix.phoneclone.callback.FileSelectCallBack;
import com.cysarix.phoneclone.dialog.PermissionDialog;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;
import com.cysarix.phoneclone.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class FileSelectActivity extends BaseActivity implements FileSelectCallBack, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.tv_all_select)
    TextView tv_all_select;
    @BindView(R.id.tv_sub)
    TextView tv_sub;
    private FileListAdapter mAdapter;
    private PermissionDialog permissionDialog;
    /**
     * Storage permissions checked in init and onResume and requested with request code 0 when the
     * dialog is confirmed.
     */
    private String[] permissionsCunchu = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtils.show("请同意相关权限，否则功能无法使用");
        permissionDialog.dismiss();
        finish();
    }

    @OnClick(R.id.tv_all_select)
    public void allSelect(TextView tv){
        // The label text holds the state: "全选" (select all) means this tap checks every row, and
        // any other text means it unchecks them all.
        if (tv.getText().toString().trim().equals("全选")){
            mAdapter.selectAll();
            tv.setText("取消全选");
        }else{
            mAdapter.deselectAll();
            tv.setText("全选");
        }
        // The counter is rebuilt from the adapter after the change, e.g. "确定（5/5）" after selecting
        // all of five rows.
        tv_sub.setText("确定（"+mAdapter.getCheckedItems().size()+"/"+mAdapter.getItemCount()+"）");
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // On R and later the code also requires all-files access; without it, it opens settings
        // with request code 1024 and returns, and onActivityResult handles the return.
        permissionDialog.dismiss();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            if (!Environment.isExternalStorageManager()){
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivityForResult(intent,1024);
                return;
            }
        }
        loadFiles();
    }

    @Override
    public void onFileSelected() {
        // Example: 3 of 3 checked sets the label to "取消全选" (deselect all) and the counter to
        // "确定（3/3）"; 2 of 3 gives "全选" and "确定（2/3）".
        int selectCount = mAdapter.getCheckedItems().size();
        if (selectCount==mAdapter.getItemCount()){
            tv_all_select.setText("取消全选");
        }else{
            tv_all_select.setText("全选");
        }
        tv_sub.setText("确定（"+selectCount+"/"+mAdapter.getItemCount()+"）");
    }

    @Override
    public void init() {
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new FileListAdapter();
        // The adapter and its callback are set before any permission path, so loadFiles can always
        // hand data to mAdapter.
        mAdapter.setFileSelectCallBack(this);
        rv_list.setAdapter(mAdapter);
        // If both storage permissions are held, files load at once. Otherwise the dialog explains
        // the need: cancel closes the screen, and confirm issues the request whose result arrives
        // in onPermissionsGranted or onPermissionsDenied.
        if (!EasyPermissions.hasPermissions(this, permissionsCunchu)){
            permissionDialog = new PermissionDialog(this, "存储权限使用说明", "文档传输功能需要开启存储权限，以获取和传输文档信息。如拒绝授权，您将无法使用文档传输功能，但不会影响您使用其他功能。", new PermissionDialog.PermissionDialogCallback() {
                @Override
                public void onCancel() {
                    finish();
                }

                @Override
                public void onConfirm(Dialog dialog) {
                    EasyPermissions.requestPermissions(FileSelectActivity.this, "需要获取您的文件存储使用权限", 0, permissionsCunchu);
                }
            });
            permissionDialog.show();
        }else{
            loadFiles();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_select;
    }

    /**
     * 加载设备媒体扫描列表
     */
    private void loadFiles() {
        // initLoader with id 0 creates the loader only on the first call for this LoaderManager.
        // Later calls, such as the ones from onResume, reuse the existing loader and get its last
        // result rather than starting a new query.
        LoaderManager.getInstance(FileSelectActivity.this).initLoader(0, null, new LoaderManager.LoaderCallbacks<Cursor>() {

            // The selection, sort order and cursor reads below all index this array: 0 is the
            // path, 1 the display name, 2 the size in bytes, 3 the date added.
            private final String[] FILE_PROJECTION = {
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.DISPLAY_NAME,
                    MediaStore.Files.FileColumns.SIZE,
                    MediaStore.Files.FileColumns.DATE_ADDED
            };

            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                Uri queryUri = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL);
                // Keeps rows whose path ends in one of the listed extensions, newest first by date
                // added. No selection arguments are passed because the LIKE patterns are literal
                // text.
                return new CursorLoader(getActivity(), queryUri, FILE_PROJECTION, "("+FILE_PROJECTION[0]+" LIKE '%.TXT' or " +
                        FILE_PROJECTION[0]+" LIKE '%.txt' or " +
                        FILE_PROJECTION[0]+" LIKE '%.doc' or " +
                        FILE_PROJECTION[0]+" LIKE '%.docx' or " +
                        FILE_PROJECTION[0]+" LIKE '%.pdf' or " +
                        FILE_PROJECTION[0]+" LIKE '%.xlsx' or " +
                        FILE_PROJECTION[0]+" LIKE '%.pptx')", null,
                        FILE_PROJECTION[3] + " DESC");
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

                // A null or empty cursor leaves the list, label, counter and empty-state views as
                // they were.
                if (data!=null&&data.getCount()>0){

                    List<FileBean> list = new ArrayList<>();
                    // The selection saved by an earlier sub. A row counts as saved when contains
                    // finds an equal FileBean, so the match depends on FileBean's equality.
                    List<FileBean> historyList = CommonDataCacheUtils.getSelectDocList();
                    // moveToFirst must run before the do-while reads its first row; the loop then
                    // advances until moveToNext returns false.
                    data.moveToFirst();
                    do {
                        int columnIndex = data.getColumnIndexOrThrow(FILE_PROJECTION[0]);
                        String filePath = data.getString(columnIndex);

                        int columnIndexName = data.getColumnIndexOrThrow(FILE_PROJECTION[1]);
                        // 有些电脑生成的 file 可能没有文件名，取路径最后部分作为 name
                        String displayName = data.getString(columnIndexName);
                        if (TextUtils.isEmpty(displayName)) {
                            // Example: "/storage/emulated/0/Download/a.pdf" yields "a.pdf". A path
                            // with no slash gives lastIndexOf -1, so the whole path is used.
                            displayName = filePath.substring(filePath.lastIndexOf("/") + 1);
                        }

                        int sizeColumnIndex = data.getColumnIndexOrThrow(FILE_PROJECTION[2]);
                        long fileSize = data.getLong(sizeColumnIndex);

                        int dateColumnIndex = data.getColumnIndexOrThrow(FILE_PROJECTION[3]);
                        long dateTime = data.getLong(dateColumnIndex);

                        FileBean model = new FileBean();
                        model.path = filePath;
                        model.name = displayName;
                        model.date = dateTime;
                        model.size = fileSize;
                        if (historyList!=null && historyList.size()>0 && historyList.contains(model)){
                            model.isCheck = true;
                        }
                        list.add(model);
                    }while(data.moveToNext());
                    tv_all_select.setVisibility(View.VISIBLE);
                    // "取消全选" only when every listed file is in the saved selection.
                    if (historyList!=null && historyList.containsAll(list)){
                        tv_all_select.setText("取消全选");
                    }else{
                        tv_all_select.setText("全选");
                    }
                    // The data is set before the counter text, because the counter reads its
                    // checked and total counts from the adapter.
                    mAdapter.setData(list);
                    tv_sub.setText("确定（"+mAdapter.getCheckedItems().size()+"/"+mAdapter.getItemCount()+"）");
                    if (list.size()>0){
                        ll_null.setVisibility(View.GONE);
                    }else{
                        rv_list.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP with SINGLE_TOP brings an existing SelectAllFileActivity forward and removes
        // the activities above it, instead of stacking a new copy; super then finishes this
        // screen.
        Intent intent = new Intent(getActivity(), SelectAllFileActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into a call to onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this);
    }

    /**
     * Runs on first start and again after returning from the settings screen. On R+ it opens
     * settings while all-files access is missing; coming back without it closes the screen
     * (onActivityResult). Files load only once the storage permissions are held, else the
     * explanation dialog from init asks for them first.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            if (!Environment.isExternalStorageManager()){
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivityForResult(intent,1024);
                return;
            }
        }
        if (EasyPermissions.hasPermissions(this, permissionsCunchu)){
            loadFiles();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from settings without all-files access: close instead of reopening settings.
        if (requestCode == 1024 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()){
            ToastUtils.show("请同意相关权限，否则功能无法使用");
            finish();
        }
    }

    @OnClick(R.id.tv_sub)
    public void sub(){
        // Saves the checked items and the total row count under "doc_all_count" before leaving, so
        // both numbers outlive this screen. onBackPressed then returns to SelectAllFileActivity.
        CommonDataCacheUtils.setSelectDocList(mAdapter.getCheckedItems());
        CommonDataCacheUtils.putInt("doc_all_count",mAdapter.getItemCount());
        onBackPressed();
    }
}
