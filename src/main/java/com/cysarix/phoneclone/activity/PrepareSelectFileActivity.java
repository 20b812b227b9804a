/*
 * Shows a fixed image in iv_code when the page is set up. Tapping tv_go opens
 * SelectAllFileActivity on top of this page without finishing it.
 */
package com.cysarix.phoneclone.activity;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseActivity;

public class PrepareSelectFileActivity extends BaseActivity {

    @BindView(R.id.express_container)
    FrameLayout mExpressContainer;

    @BindView(R.id.iv_code)
    ImageView iv_code;

    @OnClick(R.id.tv_go)
    public void goSelectFile() {
        Intent intent = new Intent(this, SelectAllFileActivity.class);
        startActivity(intent);
    }

    @Override
    public void init() {
        iv_code.setImageResource(R.drawable.saren_vivo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_prepare_select_file;
    }


    /**
     * Only calls through to the base class; nothing here is released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
