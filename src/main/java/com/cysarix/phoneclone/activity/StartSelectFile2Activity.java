/*
 * Screen with two tappable rows: the download row opens DownAppDialog over this screen, and the
 * code row opens SelectAllFileActivity and closes this one. Both are wired by
 * StartSelectFile2Activity_ViewBinding.
 */
package com.cysarix.phoneclone.activity;

import android.content.Intent;

import butterknife.OnClick;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseActivity;
import com.cysarix.phoneclone.dialog.DownAppDialog;

/**
 * 选择传输文件 2
 */
public class StartSelectFile2Activity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_lianjie2;
    }

    @Override
    public void init() {

    }

    @OnClick(R.id.ll_download)
    public void download() {
        DownAppDialog downAppDialog = new DownAppDialog(getActivity());
        downAppDialog.show();
    }

    @OnClick(R.id.ll_code)
    public void doCode() {
        startActivity(new Intent(this, SelectAllFileActivity.class));
        // Finishing means back from SelectAllFileActivity skips this screen.
        finish();
    }

}
