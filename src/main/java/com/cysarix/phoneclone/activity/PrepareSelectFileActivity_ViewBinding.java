/*
 * Fills PrepareSelectFileActivity's two view fields from the layout and routes clicks on tv_go to
 * goSelectFile(). The tv_go view is not a field of the activity, so only its listener and the
 * goView reference are kept.
 */
package com.cysarix.phoneclone.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseActivity_ViewBinding;

public class PrepareSelectFileActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PrepareSelectFileActivity target;

  private View goView;

  @UiThread
  public PrepareSelectFileActivity_ViewBinding(PrepareSelectFileActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
    target.iv_code = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
    // Required lookup: a layout without tv_go fails at bind time with a message naming
    // goSelectFile.
    view = Utils.findRequiredView(source, R.id.tv_go, "method 'goSelectFile'");
    goView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSelectFile();
      }
    });
  }
}
