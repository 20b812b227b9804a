/*
 * Wires LinkingActivity's layout to its fields and click handlers after the base binding has run:
 * six views are looked up by id and cast into the activity's fields. The send and replay buttons
 * get debounced listeners that call back into the activity.
 */
package com.cysarix.phoneclone.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseActivity_ViewBinding;

public class LinkingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LinkingActivity target;

  private View tvSendView;

  private View tvReplayView;

  @UiThread
  public LinkingActivity_ViewBinding(LinkingActivity target, View source) {
    // Runs first so the base class binds its own views before this class fills in the activity's
    // fields.
    super(target, source);

    this.target = target;

    // Each required lookup throws an exception naming the field if the id is absent from the
    // inflated layout, so a layout edit that drops one breaks binding at once.
    target.fl_loadding = Utils.findRequiredViewAsType(source, R.id.fl_loadding, "field 'fl_loadding'", FrameLayout.class);
    target.fl_error = Utils.findRequiredViewAsType(source, R.id.fl_error, "field 'fl_error'", LinearLayout.class);
    target.fl_success = Utils.findRequiredViewAsType(source, R.id.fl_success, "field 'fl_success'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
    target.tv_error_hint = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'tv_error_hint'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'send'");
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.send();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_replay, "method 'replay'");
    tvReplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.replay();
      }
    });
  }
}
