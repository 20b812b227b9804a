/*
 * Wires FileTypeDialog's seven clickable views to its handler methods. The constructor looks up
 * each view by id, keeps it in a field and attaches a listener that calls the matching method.
 * unbind detaches all of them. Binding must run on the main thread against the dialog's inflated
 * layout, and a missing id makes the lookup fail at bind time rather than at click time.
 */
package com.cysarix.phoneclone.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysarix.phoneclone.R;

public class FileTypeDialog_ViewBinding implements Unbinder {
  private FileTypeDialog target;

  private View closeView;

  private View picView;

  private View videoView;

  private View docView;

  private View appView;

  private View mobileView;

  private View musicView;

  @UiThread
  public FileTypeDialog_ViewBinding(FileTypeDialog target, View source) {
    this.target = target;

    closeView = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not
    // report a type twice or dismiss twice.
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    picView = Utils.findRequiredView(source, R.id.fl_pic, "method 'pic'");
    picView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pic();
      }
    });
    videoView = Utils.findRequiredView(source, R.id.fl_video, "method 'video'");
    videoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.video();
      }
    });
    docView = Utils.findRequiredView(source, R.id.fl_doc, "method 'doc'");
    docView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doc();
      }
    });
    appView = Utils.findRequiredView(source, R.id.fl_app, "method 'app'");
    appView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.app();
      }
    });
    mobileView = Utils.findRequiredView(source, R.id.fl_mobile, "method 'mobile'");
    mobileView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mobile();
      }
    });
    musicView = Utils.findRequiredView(source, R.id.fl_music, "method 'music'");
    musicView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.music();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listeners capture the constructor's target parameter rather than the field, so removing
    // them from the views is what stops clicks from reaching the dialog after unbind.
    closeView.setOnClickListener(null);
    closeView = null;
    picView.setOnClickListener(null);
    picView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    docView.setOnClickListener(null);
    docView = null;
    appView.setOnClickListener(null);
    appView = null;
    mobileView.setOnClickListener(null);
    mobileView = null;
    musicView.setOnClickListener(null);
    musicView = null;
  }
}
