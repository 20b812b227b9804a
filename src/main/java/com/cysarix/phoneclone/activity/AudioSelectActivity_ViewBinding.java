/*
 * Binds AudioSelectActivity's list, empty view and two labels by id from the source view. Clicks
 * on tv_sub go to sub, and clicks on tv_all_select go to allSelect, each through a debouncing
 * listener.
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

public class AudioSelectActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields are filled in by the constructor.
   */
  private AudioSelectActivity target;

  /**
   * Views that carry the click listeners, kept alongside the target.
   */
  private View subClickView;

  private View allSelectClickView;

  @UiThread
  public AudioSelectActivity_ViewBinding(final AudioSelectActivity target, View source) {
    // The superclass binds the base activity's views first.
    super(target, source);

    this.target = target;

    // Fails with the quoted description if the id is missing or the view has another type.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_sub, "field 'tv_sub' and method 'sub'");
    target.tv_sub = Utils.castView(view, R.id.tv_sub, "field 'tv_sub'", TextView.class);
    subClickView = view;
    // The debouncing listener drops taps that arrive before it re-enables, so sub runs only once
    // per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sub();
      }
    });
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_all_select, "field 'tv_all_select' and method 'allSelect'");
    target.tv_all_select = Utils.castView(view, R.id.tv_all_select, "field 'tv_all_select'", TextView.class);
    allSelectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam casts the clicked view to TextView to match allSelect's parameter.
        target.allSelect(Utils.castParam(v, "doClick", 0, "allSelect", 0, TextView.class));
      }
    });
  }
}
