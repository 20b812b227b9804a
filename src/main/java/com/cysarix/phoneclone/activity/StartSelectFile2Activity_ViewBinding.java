/*
 * Wires the two rows in the layout to download and doCode on StartSelectFile2Activity, after the
 * base class bindings. It keeps each row view in a field.
 */
package com.cysarix.phoneclone.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseActivity_ViewBinding;

public class StartSelectFile2Activity_ViewBinding extends BaseActivity_ViewBinding {
  private StartSelectFile2Activity target;

  private View downloadView;

  private View codeView;

  @UiThread
  public StartSelectFile2Activity_ViewBinding(StartSelectFile2Activity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws if ll_download is absent from the layout, instead of silently
    // leaving the row without a listener.
    view = Utils.findRequiredView(source, R.id.ll_download, "method 'download'");
    downloadView = view;
    // The debouncing listener drops taps that arrive right after a handled one, so a fast double
    // tap opens only one dialog or one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.download();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_code, "method 'doCode'");
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doCode();
      }
    });
  }
}
