/*
 * Binds StopSendDialog's two buttons, tv_cancal and tv_ok, to the views with those ids in the
 * given view tree, and unbind nulls them again.
 */
package com.cysarix.phoneclone.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysarix.phoneclone.R;

public class StopSendDialog_ViewBinding implements Unbinder {
  private StopSendDialog target;

  @UiThread
  public StopSendDialog_ViewBinding(StopSendDialog target, View source) {
    this.target = target;

    target.tv_cancal = Utils.findRequiredViewAsType(source, R.id.tv_cancal, "field 'tv_cancal'", TextView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
  }

  @Override
  public void unbind() {
    StopSendDialog target = this.target;
    // Throws on a second unbind; the local copy keeps the dialog reachable while its fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cancal = null;
    target.tv_ok = null;
  }
}
