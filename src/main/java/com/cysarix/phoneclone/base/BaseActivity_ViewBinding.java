/*
 * Wires and unwires the optional back button of a BaseActivity. The constructor looks up iv_back
 * in the given root view. If the view is found, its clicks go through a debouncing listener to
 * target.back(). unbind drops both the target and the listener.
 */
package com.cysarix.phoneclone.base;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.cysarix.phoneclone.R;

public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    private View backView;

    @UiThread
    public BaseActivity_ViewBinding(final BaseActivity target, View source) {
        this.target = target;

        View view;
        view = source.findViewById(R.id.iv_back);
        if (view != null) {
            backView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.back();
                }
            });
        }
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        if (backView != null) {
            backView.setOnClickListener(null);
            backView = null;
        }
    }
}
