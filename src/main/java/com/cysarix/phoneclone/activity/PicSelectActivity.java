/*
 * Lets the user pick images to transfer. It asks for storage read permission, queries every image
 * in external media storage newest first, and shows them in a three-column grid, with items
 * already in the shared selection cache pre-checked. The adapter reports each toggle through
 * onFileSelected(), which keeps the select-all label and the "确定（checked/total）" button text in
 * step; the select-all button updates both after acting on the adapter. Confirming stores the
 * checked images and the total count in CommonDataCacheUtils and returns to SelectAllFileActivity.
 */
package com.cysarix.phoneclone.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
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
import com.cysarix.phoneclone.adapter.ImageListAdapter;
import com.cysarix.phoneclone.base.BaseActivity;
import com.cysarix.phoneclone.bean.Image;
import com.cysarix.phoneclone.callback.FileSelectCallBack;
import com.cysarix.phoneclone.dialog.PermissionDialog;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;
import com.cysarix.phoneclone.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class PicSelectActivity extends BaseActivity implements FileSelectCallBack, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    private ImageListAdapter mAdapter;
    @BindView(R.id.tv_sub)
    TextView tv_sub;

    @BindView(R.id.ll_null)
    LinearLayout ll_null;

    private PermissionDialog permissionDialog;

    @BindView(R.id.tv_all_select)
    TextView tv_all_select;

    /**
     * These storage permissions are requested below Android 13; from API 33 (TIRAMISU)
     * permissionsCunchu13 is used instead.
     */
    private String[] permissionsCunchu = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    private String[] permissionsCunchu13 = new String[]{
            Manifest.permission.READ_MEDIA_IMAGES
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_select;
    }

    /**
     * Both the system back key and sub() come here. SelectAllFileActivity is brought to the front,
     * then super finishes this page, so choices not confirmed through sub() are not written to the
     * cache.
     */
    public void onBackPressed() {
        Intent intent = new Intent(getActivity(), SelectAllFileActivity.class);
        // 若栈中已有该页面则清除其上的Activity并复用
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        super.onBackPressed();
    }

    @Override
    public void init() {

        rv_list.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rv_list.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Each cell gets half the spacing on every side, so two neighbours end up a full
            // spacing apart; for a 9px dimension, halfSpacing is 9 >> 1 = 4 and the gap between
            // cells is 8px.
            int spacing = (int) getResources().getDimension(R.dimen.item_decoration);
            int halfSpacing = spacing >> 1;

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.left = halfSpacing;
                outRect.right = halfSpacing;
                outRect.top = halfSpacing;
                outRect.bottom = halfSpacing;
            }
        });
        mAdapter = new ImageListAdapter();
        mAdapter.setFileSelectCallBack(this);
        rv_list.setAdapter(mAdapter);

        String[] per;
        // Uses READ_MEDIA_IMAGES on API 33 and later, and the legacy storage pair before it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            per = permissionsCunchu13;
        } else {
            per = permissionsCunchu;
        }
        // Without permission, the explanation dialog is shown and init() returns. Loading then
        // happens only from onPermissionsGranted(), and cancelling the dialog closes the page.
        if (!EasyPermissions.hasPermissions(this, per)) {
            permissionDialog = new PermissionDialog(this, "存储权限使用说明", "图片传输功能需要开启存储权限，以获取和传输图片信息。如拒绝授权，您将无法使用图片传输功能，但不会影响您使用其他功能。", new PermissionDialog.PermissionDialogCallback() {
                @Override
                public void onConfirm(Dialog dialog) {
                    EasyPermissions.requestPermissions(PicSelectActivity.this, "需要获取您的文件存储使用权限", 0, per);
                }

                @Override
                public void onCancel() {
                    finish();
                }
            });
            permissionDialog.show();
            return;
        }
        loadImages();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 把权限申请结果转发给EasyPermissions，回调onPermissionsGranted()和onPermissionsDenied()
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List list) {
        // The request is only made from the dialog's confirm button, so permissionDialog has
        // already been created when this runs.
        permissionDialog.dismiss();
        loadImages();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List list) {
        ToastUtils.show("请同意相关权限，否则功能无法使用");
        permissionDialog.dismiss();
        finish();
    }

    public final void loadImages() {
        // With a fixed loader id of 0, a repeat call for the same activity reuses the existing
        // loader instead of starting a new query.
        LoaderManager.getInstance(this).initLoader(0, null, new LoaderManager.LoaderCallbacks<Cursor>() {
            private final String[] IMAGE_PROJECTION = {
                    MediaStore.Images.Media.DATA,//图片路径
                    MediaStore.Images.Media.DISPLAY_NAME,//图片名字
                    MediaStore.Images.Media.SIZE/*图片大小*/,
                    MediaStore.Images.Media._ID// 图片ID
            };

            @NonNull
            @Override
            public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
                // No selection filter is given, so every image in external storage is returned,
                // sorted by DATE_ADDED descending so the newest comes first.
                return new CursorLoader(
                        getActivity(),
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        IMAGE_PROJECTION,
                        null,
                        null,
                        MediaStore.Images.Media.DATE_ADDED + " DESC");
            }

            // The list is built only when the cursor has rows; for a null or empty cursor, the
            // adapter, the labels and ll_null are left as they were.
            @Override
            public void onLoadFinished(@NonNull Loader<Cursor> loader, @Nullable Cursor data) {
                // 处理查询结果
                if (data != null && data.getCount() > 0) {
                    // 处理查询结果并更新UI
                    List<Image> imageList = new ArrayList<>();
                    // Holds images from an earlier confirmed selection. Each row is checked
                    // against this list through contains(), so matching depends on Image's
                    // equality.
                    List<Image> imageListTemp = CommonDataCacheUtils.getSelectImageList();
                    // The loop reads the current row before advancing, which is why moveToFirst()
                    // is called and the count was checked above.
                    data.moveToFirst();
                    do {
                        // 图片路径
                        String path = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                        // 图片名称
                        String name = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
                        long size = data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));
                        Image image = new Image(path, name);
                        image.size = size;
                        if (imageListTemp != null && imageListTemp.size() > 0 && imageListTemp.contains(image)) {
                            image.isCheck = true;
                        }
                        imageList.add(image);
                    } while (data.moveToNext());
                    tv_all_select.setVisibility(View.VISIBLE);

                    // "取消全选" only when every listed image is among the cached ones.
                    if (imageListTemp != null && imageListTemp.containsAll(imageList)) {
                        tv_all_select.setText("取消全选");
                    } else {
                        tv_all_select.setText("全选");
                    }

                    getAdapter().setData(imageList);

                    // Example: 3 of 12 images pre-checked gives "确定（3/12）".
                    tv_sub.setText("确定（" + getAdapter().getCheckedItems().size() + "/" + getAdapter().getItemCount() + "）");
                    if (imageList.size() > 0) {
                        ll_null.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onLoaderReset(@NonNull Loader loader) {
            }
        });
    }

    private ImageListAdapter getAdapter() {
        return mAdapter;
    }

    @OnClick(R.id.tv_sub)
    public void sub() {
        // Writes the checked items and the grid's total into the cache, then leaves through
        // onBackPressed(), which returns to SelectAllFileActivity.
        CommonDataCacheUtils.setSelectImageList(getAdapter().getCheckedItems());
        CommonDataCacheUtils.putInt("pic_all_count", getAdapter().getItemCount());
        onBackPressed();
    }

    @OnClick(R.id.tv_all_select)
    public void allSelect(TextView t) {
        // The label itself holds the state: "全选" (select all) selects every item, and any other
        // text deselects them all; the label then flips to match.
        if (t.getText().toString().trim().equals("全选")) {
            getAdapter().selectAll();
            t.setText("取消全选");
        } else {
            getAdapter().deselectAll();
            t.setText("全选");
        }
        tv_sub.setText("确定（" + getAdapter().getCheckedItems().size() + "/" + getAdapter().getItemCount() + "）");
    }

    @Override
    public void onFileSelected() {
        // Reached through the FileSelectCallBack registered on the adapter in init(). The label
        // reads "取消全选" (deselect all) only when every item is checked, so with 5 of 6 checked it
        // shows "全选" again.
        int checkedSize = getAdapter().getCheckedItems().size();
        if (checkedSize == getAdapter().getItemCount()) {
            tv_all_select.setText("取消全选");
        } else {
            tv_all_select.setText("全选");
        }

        tv_sub.setText("确定（" + checkedSize + "/" + getAdapter().getItemCount() + "）");
    }
}
