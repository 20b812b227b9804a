/*
 * Binds TextDialog's tv_content and tv_ok fields to the views with those ids, failing at bind time
 * if either is absent or not a TextView; unbind clears both.
 */
package com.cysarix.phoneclone.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysarix.phoneclone.R;

public class TextDialog_ViewBinding implements Unbinder {
  private TextDialog target;

  @UiThread
  public TextDialog_ViewBinding(TextDialog target, View source) {
    this.target = target;

    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
  }

  @Override
  public void unbind() {
    TextDialog target = this.target;
    // A repeated unbind throws, since target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
    target.tv_ok = null;
  }
}
