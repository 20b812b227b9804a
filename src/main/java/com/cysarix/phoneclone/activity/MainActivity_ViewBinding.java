/*
 * Binds MainActivity's ad container and five click targets to debounced listeners that call the
 * matching activity methods; unbind reverses this in the same order and can run only once.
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

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Each stored view lets unbind remove the listener set on it; that listener captures the
   * activity, so leaving it in place would keep the activity reachable.
   */
  private View llOldView;

  private View llNewView;

  private View llKuaichuanView;

  private View llHelpView;

  private View llSettingView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Lookups fail fast with an IllegalStateException naming the field or method if activity_main
    // lacks the id.
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_old, "method 'oldPhone'");
    llOldView = view;
    // DebouncingOnClickListener drops a click that follows another before the main thread has run
    // again, so a fast double tap starts one screen or dialog, not two.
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
    view = Utils.findRequiredView(source, R.id.ll_kuaichuan, "method 'kuaiChuan'");
    llKuaichuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.kuaiChuan();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "method 'help'");
    llHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.help();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'setting'");
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setting();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target before the views means a second call throws instead of touching fields
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExpressContainer = null;

    llOldView.setOnClickListener(null);
    llOldView = null;
    llNewView.setOnClickListener(null);
    llNewView = null;
    llKuaichuanView.setOnClickListener(null);
    llKuaichuanView = null;
    llHelpView.setOnClickListener(null);
    llHelpView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
  }
}
