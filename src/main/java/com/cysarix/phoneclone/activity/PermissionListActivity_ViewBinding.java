/*
 * Connects six views of PermissionListActivity's layout to one handler. A click on any of them
 * calls oppenPermission() with no argument, so the handler cannot tell which view was tapped. No
 * views are stored into the activity's fields; the binding keeps each view in its own field here.
 * Each view is required, so binding fails if any of the six ids is missing from the layout.
 */
package com.cysarix.phoneclone.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseActivity_ViewBinding;

public class PermissionListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PermissionListActivity target;

  private View duxieView;

  private View yingyongView;

  private View weizhiView;

  private View tongxunluView;

  private View xiangjiView;

  private View shebeiView;

  @UiThread
  public PermissionListActivity_ViewBinding(PermissionListActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fl_duxie, "method 'oppenPermission'");
    duxieView = view;
    // The debouncing listener drops a click that follows too soon after another, so a double tap
    // calls oppenPermission() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oppenPermission();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_yingyong, "method 'oppenPermission'");
    yingyongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oppenPermission();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_weizhi, "method 'oppenPermission'");
    weizhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oppenPermission();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_tongxunlu, "method 'oppenPermission'");
    tongxunluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oppenPermission();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_xiangji, "method 'oppenPermission'");
    xiangjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oppenPermission();
      }
    });
    // The last of the six repeats the same pattern; adding another view means one more field and
    // one more lookup with the same handler.
    view = Utils.findRequiredView(source, R.id.fl_shebei, "method 'oppenPermission'");
    shebeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oppenPermission();
      }
    });
  }
}
