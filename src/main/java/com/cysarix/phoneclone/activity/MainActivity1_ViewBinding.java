/*
 * Binds MainActivity1's ad container and three click targets (back, old phone, new phone) to
 * debounced listeners; unbind undoes each step.
 */
package com.cysarix.phoneclone.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysarix.phoneclone.R;

public class MainActivity1_ViewBinding implements Unbinder {
  private MainActivity1 target;

  /**
   * The clicked views are stored so that unbind can remove their listeners.
   */
  private View ivBackView;

  private View llOldView;

  private View llNewView;

  @UiThread
  public MainActivity1_ViewBinding(MainActivity1 target, View source) {
    this.target = target;

    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
    View view;
    // findRequiredView throws if the id is missing, so all three ids must exist in both
    // activity_main1 and activity_main2, since either may be inflated.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_old, "method 'oldPhone'");
    llOldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oldPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_new, "method 'newPhone'");
    llNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.newPhone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity1 target = this.target;
    // A second unbind call throws. Clearing target first, then every listener and view field,
    // drops this binding's references to the activity and its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExpressContainer = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llOldView.setOnClickListener(null);
    llOldView = null;
    llNewView.setOnClickListener(null);
    llNewView = null;
  }
}
