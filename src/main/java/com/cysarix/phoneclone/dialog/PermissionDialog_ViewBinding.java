/*
 * Binds PermissionDialog's four TextView fields to the views with the same ids in the given view
 * tree, and unbind sets those fields back to null.
 */
package com.cysarix.phoneclone.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysarix.phoneclone.R;

public class PermissionDialog_ViewBinding implements Unbinder {
  private PermissionDialog target;

  @UiThread
  public PermissionDialog_ViewBinding(PermissionDialog target, View source) {
    this.target = target;

    // Each lookup fails immediately if the id is absent or the view is not a TextView, so layout
    // mismatches surface at bind time.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.tv_cancal = Utils.findRequiredViewAsType(source, R.id.tv_cancal, "field 'tv_cancal'", TextView.class);
  }

  @Override
  public void unbind() {
    PermissionDialog target = this.target;
    // Unbinding twice throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_content = null;
    target.tv_ok = null;
    target.tv_cancal = null;
  }
}
