/*
 * Base screen for the app's activities. onCreate calls Utils.initActivity, sets the subclass
 * layout and binds views with ButterKnife. It then creates a ProgressDialog that cannot be
 * cancelled and calls init last, so subclasses find their views bound. Binding must come after
 * setContentView because it looks up views in the inflated content.
 */
package com.cysarix.phoneclone.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.util.Utils;

public abstract class BaseActivity extends AppCompatActivity implements IBaseView {

    public abstract void init();

    public abstract int getLayoutId();

    public Context getActivity() {
        return this;
    }

    private ProgressDialog mProgressDialog;

    @OnClick(R.id.iv_back)
    @Optional
    public void back() {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.initActivity(this);

        setContentView(getLayoutId());

        ButterKnife.bind(this);

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        init();
    }

}
