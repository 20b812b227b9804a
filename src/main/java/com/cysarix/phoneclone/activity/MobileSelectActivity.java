/*
 * Lists the device's phone contacts for the user to pick for transfer. init sets up the list and
 * adapter, then either loads contacts at once or first shows an explanation dialog that requests
 * READ_CONTACTS. A grant loads contacts, and a denial or cancel closes the screen. Loaded rows
 * come back checked if they are already in the cached selection, and the select-all label and the
 * checked/total counter follow the adapter. Confirming stores the checked contacts and the total
 * count in CommonDataCacheUtils and returns to SelectAllFileActivity.
 */
package com.cysarix.phoneclone.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.adapter.MobileListAdapter;
import com.cysarix.phoneclone.base.BaseActivity;
import com.cysarix.phoneclone.bean.MobileBean;
import com.cysarix.phoneclone.callback.FileSelectCallBack;
import com.cysarix.phoneclone.dialog.PermissionDialog;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;
import com.cysarix.phoneclone.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/***************************
 *功能作用：手机号列表
 *****************************/
public class MobileSelectActivity extends BaseActivity implements FileSelectCallBack, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_all_select)
    TextView tv_all_select;
    @BindView(R.id.tv_sub)
    TextView tv_sub;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;

    private MobileListAdapter mAdapter;
    private PermissionDialog permissionDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mobile_select;
    }

    @Override
    public void init() {
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new MobileListAdapter();
        // The adapter reports each checkbox change through onFileSelected, which keeps the counter
        // and label current.
        mAdapter.setFileSelectCallBack(this);
        rv_list.setAdapter(mAdapter);

        //检查通讯录权限
        if (!EasyPermissions.hasPermissions(this, permissionsMobile)) {
            // Cancelling closes the screen; confirming asks for READ_CONTACTS with request code 0,
            // and EasyPermissions reports the answer to onPermissionsGranted or
            // onPermissionsDenied.
            permissionDialog = new PermissionDialog(this, "需要通讯录权限", "联系人传输功能需要开启存储权限，以获取和传输联系人资料。如拒绝授权，您将无法使用联系人传输功能，但不会影响您使用其他功能。", new PermissionDialog.PermissionDialogCallback() {
                @Override
                public void onCancel() {
                    finish();
                }

                @Override
                public void onConfirm(Dialog dialog) {
                    EasyPermissions.requestPermissions(MobileSelectActivity.this, "需要获取您的文件存储使用权限", 0, permissionsMobile);
                }
            });
            permissionDialog.show();
        } else {
            //读取手机联系人数据
            loadContacts();
        }


    }

    //读取手机联系人数据
    public final void loadContacts() {
        // initLoader with id 0 reuses an existing loader with that id, so calling loadContacts
        // again delivers its data instead of starting a second query.
        LoaderManager.getInstance(this).initLoader(0, null, new LoaderManager.LoaderCallbacks<Cursor>() {

            private final String[] MOBILE_PROJECTION = {
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
            };

            @NonNull
            @Override
            public Loader onCreateLoader(int id, @Nullable Bundle args) {
                // Queries the phone-number table for number and name only, with no selection,
                // sorted by display name descending; a contact with several numbers yields several
                // rows.
                return new CursorLoader(
                        getActivity(),
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        MOBILE_PROJECTION,
                        null,
                        null,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " DESC");
            }


            @Override
            public void onLoadFinished(@NonNull Loader loader, Cursor data) {
                // A null or empty cursor leaves the list, label and counter untouched.
                if (data != null && data.getCount() > 0) {
                    List<MobileBean> result = new ArrayList<>();
                    List<MobileBean> mobileBeanList = CommonDataCacheUtils.getSelectMobileList();
                    // moveToFirst is needed because the do-while reads the current row before
                    // advancing; the count check above ensures a first row exists.
                    data.moveToFirst();
                    do {
                        //获取手机号
                        MobileBean mobileBean;
                        String number = data.getString(data.getColumnIndexOrThrow(MOBILE_PROJECTION[0])); //电话号码
                        String name = data.getString(data.getColumnIndexOrThrow(MOBILE_PROJECTION[1])); //姓名
                        mobileBean = new MobileBean();

                        mobileBean.setTelPhone(number);
                        mobileBean.setName(name);
                        // Pre-checks a contact found in the cached selection; contains relies on
                        // MobileBean's equals, so the match depends on whatever fields it
                        // compares.
                        if (mobileBeanList != null && mobileBeanList.size() > 0 && mobileBeanList.contains(mobileBean)) {
                            mobileBean.setCheck(true);
                        }
                        result.add(mobileBean);

                    } while (data.moveToNext());

                    //设置全选展示
                    tv_all_select.setVisibility(View.VISIBLE);
                    // "取消全选" only when every listed contact is among the saved ones.
                    if (mobileBeanList != null && mobileBeanList.containsAll(result)) {
                        tv_all_select.setText("取消全选");
                    } else {
                        tv_all_select.setText("全选");
                    }

                    mAdapter.setData(result);

                    //展示选中数
                    int size = mAdapter.getCheckedItems().size();
                    tv_sub.setText("确定（" + size + "/" + mAdapter.getItemCount() + "）");

                    //展示空布局
                    if (result.size() > 0) {
                        ll_null.setVisibility(View.GONE);
                    } else {
                        rv_list.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onLoaderReset(@NonNull Loader loader) {

            }


        });
    }


    /**
     * Field initialisers run during construction, before onCreate, so this array is ready when
     * init checks it even though it is declared down here.
     */
    private final String[] permissionsMobile = {Manifest.permission.READ_CONTACTS};


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //将结果转发给EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Dismisses the explanation dialog before loading, because the request that leads here
        // starts from that dialog's confirm button.
        permissionDialog.dismiss();
        loadContacts();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A denial shows a toast and closes the screen without saving anything.
        ToastUtils.show("请同意相关权限，否则功能无法使用");
        permissionDialog.dismiss();
        finish();
    }

    /**
     * 全选
     *
     * @param tv_all_select
     */
    @OnClick(R.id.tv_all_select)
    public void allSelect(TextView tv_all_select) {
        // The label holds the state: "全选" (select all) checks every row and flips to "取消全选"
        // (deselect all), and any other text clears them all.
        if (tv_all_select.getText().toString().trim().equals("全选")) {
            mAdapter.selectAll();
            tv_all_select.setText("取消全选");
        } else {
            mAdapter.deselectAll();
            tv_all_select.setText("全选");
        }

        //展示选中数
        int size = mAdapter.getCheckedItems().size();
        tv_sub.setText("确定（" + size + "/" + mAdapter.getItemCount() + "）");

    }

    /**
     * 选中后数量改变
     */
    @Override
    public void onFileSelected() {
        int size = mAdapter.getCheckedItems().size();
        // All rows checked makes the label offer deselect all, otherwise select all; an empty list
        // counts as all checked, because 0 equals 0.
        if (size == mAdapter.getItemCount()) {
            tv_all_select.setText("取消全选");
        } else {
            tv_all_select.setText("全选");
        }
        tv_sub.setText("确定（" + size + "/" + mAdapter.getItemCount() + "）");
    }

    /**
     * 保存并返回
     */
    @OnClick(R.id.tv_sub)
    public void sub() {
        // Saves the checked contacts and the full list size, then onBackPressed brings back
        // SelectAllFileActivity.
        CommonDataCacheUtils.setSelectMobileList(mAdapter.getCheckedItems());
        CommonDataCacheUtils.putInt("mobile_all_count", mAdapter.getItemCount());
        onBackPressed();
    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getActivity(), SelectAllFileActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing SelectAllFileActivity in the task,
        // finishing the activities above it, and hands it the intent instead of recreating it;
        // super then finishes this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        super.onBackPressed();
    }


}
