/*
 * Binds ToastDialog's tv_content field to the TextView with that id in the given view tree, and
 * clears it on unbind.
 */
package com.cysarix.phoneclone.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysarix.phoneclone.R;

public class ToastDialog_ViewBinding implements Unbinder {
  private ToastDialog target;

  @UiThread
  public ToastDialog_ViewBinding(ToastDialog target, View source) {
    this.target = target;

    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    ToastDialog target = this.target;
    // Throws when called again after bindings were cleared; the dialog's field is nulled after the
    // binding drops its own reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
  }
}
