/*
 * Binds PicSelectActivity's annotated view fields and click methods after the base binding has
 * run. rv_list, tv_sub, ll_null and tv_all_select are looked up and assigned; clicks on tv_sub
 * call sub(), and clicks on tv_all_select call allSelect(). The activity's methods use these
 * fields directly, so they stay null until this constructor has run.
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

public class PicSelectActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PicSelectActivity target;

  private View subView;

  private View allSelectView;

  @UiThread
  public PicSelectActivity_ViewBinding(PicSelectActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_sub, "field 'tv_sub' and method 'sub'");
    target.tv_sub = Utils.castView(view, R.id.tv_sub, "field 'tv_sub'", TextView.class);
    subView = view;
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
        // castParam hands the clicked view to allSelect() as a TextView, the same view as
        // tv_all_select, so the handler can read and change its label.
        target.allSelect(Utils.castParam(p0, "doClick", 0, "allSelect", 0, TextView.class));
      }
    });
  }
}
