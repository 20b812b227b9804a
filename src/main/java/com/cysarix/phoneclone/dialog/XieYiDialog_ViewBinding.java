/*
 * Binds XieYiDialog's tv_content, tv_ok and tv_cancal fields to the TextViews with those ids in
 * the given view tree, and unbind sets them to null.
 */
package com.cysarix.phoneclone.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysarix.phoneclone.R;

public class XieYiDialog_ViewBinding implements Unbinder {
  private XieYiDialog target;

  @UiThread
  public XieYiDialog_ViewBinding(XieYiDialog target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view is not a TextView.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.tv_cancal = Utils.findRequiredViewAsType(source, R.id.tv_cancal, "field 'tv_cancal'", TextView.class);
  }

  @Override
  public void unbind() {
    XieYiDialog target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
    target.tv_ok = null;
    target.tv_cancal = null;
  }
}
