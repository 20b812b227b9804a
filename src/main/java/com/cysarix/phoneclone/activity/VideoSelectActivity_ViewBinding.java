/*
 * Binds VideoSelectActivity's views and clicks: super binds the base views first, then each field
 * is looked up in source, cast to its declared type and assigned directly into the activity.
 * tv_sub and tv_all_select also get click listeners that call sub and allSelect, and both views
 * are kept in fields alongside target.
 */
package com.cysarix.phoneclone.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseActivity_ViewBinding;

public class VideoSelectActivity_ViewBinding extends BaseActivity_ViewBinding {
    private VideoSelectActivity target;

    private View subView;
    private View allSelectView;

    @UiThread
    public VideoSelectActivity_ViewBinding(final VideoSelectActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails if the id is absent from the layout, so every id used here must
        // exist.
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_sub, "field 'tv_sub' and method 'sub'");
        target.tv_sub = Utils.castView(view, R.id.tv_sub, "field 'tv_sub'", TextView.class);
        subView = view;
        // The debouncing listener ignores a repeat click in quick succession, so a fast double tap
        // runs sub once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sub();
            }
        });
        target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_all_select, "field 'tv_all_select' and method 'allSelect'");
        target.tv_all_select = Utils.castView(view, R.id.tv_all_select, "field 'tv_all_select'", TextView.class);
        allSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam casts the clicked view to TextView for allSelect's parameter.
                target.allSelect(Utils.castParam(p0, "doClick", 0, "allSelect", 0, TextView.class));
            }
        });
    }
}
