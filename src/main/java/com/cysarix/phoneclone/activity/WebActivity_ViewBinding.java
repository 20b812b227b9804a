/*
 * Binds WebActivity's web view, title and progress bar into its fields after the base bindings,
 * and wires the iv_back view to back. iv_back is looked up only for its click, with no field
 * assigned, and the view is kept in ivBackView along with target. A missing id makes binding fail.
 */
package com.cysarix.phoneclone.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseActivity_ViewBinding;

public class WebActivity_ViewBinding extends BaseActivity_ViewBinding {
    private WebActivity target;

    private View ivBackView;

    @UiThread
    public WebActivity_ViewBinding(final WebActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.wv_web = Utils.findRequiredViewAsType(source, R.id.wv_web, "field 'wv_web'", WebView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        ivBackView = view;
        // Debounced, so rapid taps call back only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }
}
