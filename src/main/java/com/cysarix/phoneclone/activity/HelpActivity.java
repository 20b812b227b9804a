/*
 * Shows the help layout and binds its express_container frame; init has no setup to do.
 */
package com.cysarix.phoneclone.activity;

import android.widget.FrameLayout;

import butterknife.BindView;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseActivity;

public class HelpActivity extends BaseActivity{

    @BindView(R.id.express_container)
    FrameLayout mExpressContainer;

    @Override
    public void init() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }
}
