/*
 * Connects DownAppDialog's iv_download field to the ImageView with that id in the given view tree,
 * and unbind clears it again.
 */
package com.cysarix.phoneclone.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysarix.phoneclone.R;

public class DownAppDialog_ViewBinding implements Unbinder {
  private DownAppDialog target;

  @UiThread
  public DownAppDialog_ViewBinding(DownAppDialog target, View source) {
    this.target = target;

    target.iv_download = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'iv_download'", ImageView.class);
  }

  @Override
  public void unbind() {
    DownAppDialog target = this.target;
    // Unbinding twice throws, because target is nulled on the first call; the local copy keeps the
    // dialog reachable while its field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_download = null;
  }
}
