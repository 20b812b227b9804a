/*
 * Shows six permission rows, and each opens this app's page in the system app settings, where the
 * user grants permissions by hand; init needs no setup.
 */
package com.cysarix.phoneclone.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import butterknife.OnClick;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseActivity;

/**
 * 权限设置：每一项都打开本应用的系统设置页
 */
public class PermissionListActivity extends BaseActivity {

    @Override
    public void init() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_permission;
    }

    @OnClick({R.id.fl_duxie, R.id.fl_yingyong, R.id.fl_weizhi, R.id.fl_tongxunlu, R.id.fl_xiangji, R.id.fl_shebei})
    public void oppenPermission() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The settings action expects a package: URI that names the app whose details page it
        // shows.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }
}
