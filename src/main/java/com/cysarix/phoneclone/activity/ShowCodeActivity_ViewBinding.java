/*
 * Binds ShowCodeActivity's QR image field and wires the download row and the refresh button to
 * download() and refCode() through debouncing click listeners. The constructor throws if any of
 * these ids is missing from the layout.
 */
package com.cysarix.phoneclone.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseActivity_ViewBinding;

public class ShowCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShowCodeActivity target;

  private View downloadView;

  private View refCodeView;

  @UiThread
  public ShowCodeActivity_ViewBinding(final ShowCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A typed lookup, so a view with this id that is not an ImageView also fails here.
    target.iv_code = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_download, "method 'download'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.download();
      }
    });
    // Both clickable views are kept in fields alongside the target.
    view = Utils.findRequiredView(source, R.id.tv_ref_code, "method 'refCode'");
    refCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refCode();
      }
    });
  }
}
