/*
 * Wires SendingActivity to its layout. The constructor looks up each view by id in the source
 * view, stores it in the activity's package-visible fields, and routes clicks on the stop button
 * to stop(). Butter Knife's lookup helpers throw if an id is absent or the view has another type,
 * and the quoted description names the field or method in that error.
 */
package com.cysarix.phoneclone.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseActivity_ViewBinding;

public class SendingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SendingActivity target;

  private View stopView;

  @UiThread
  public SendingActivity_ViewBinding(final SendingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.tv_all_size = Utils.findRequiredViewAsType(source, R.id.tv_all_size, "field 'tv_all_size'", TextView.class);
    target.tv_all_time = Utils.findRequiredViewAsType(source, R.id.tv_all_time, "field 'tv_all_time'", TextView.class);
    target.fl_send_success = Utils.findRequiredViewAsType(source, R.id.fl_send_success, "field 'fl_send_success'", FrameLayout.class);
    target.fl_sending = Utils.findRequiredViewAsType(source, R.id.fl_sending, "field 'fl_sending'", FrameLayout.class);
    target.fl_send_error = Utils.findRequiredViewAsType(source, R.id.fl_send_error, "field 'fl_send_error'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_stop, "field 'tv_stop' and method 'stop'");
    target.tv_stop = Utils.castView(view, R.id.tv_stop, "field 'tv_stop'", TextView.class);
    // The clickable view is kept in a field of its own, apart from the activity's tv_stop.
    stopView = view;
    // The debouncing listener ignores rapid repeat taps. castParam hands the clicked view to
    // stop() as a TextView, which stop() needs in order to read its label.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.stop(Utils.castParam(v, "doClick", 0, "stop", 0, TextView.class));
      }
    });
  }
}
