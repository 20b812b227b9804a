/*
 * Connects SettingActivity to its layout. The constructor binds the one field first. It then looks
 * up each tappable view by id, keeps it in a private field, and attaches a click listener that
 * calls the matching handler with no arguments. The lookups run once, on the main thread, in the
 * order written. A missing id makes the constructor throw, with the method named in the message.
 */
package com.cysarix.phoneclone.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose field and handlers this binding fills in.
   */
  private SettingActivity target;

  /**
   * Each of these fields holds the view whose listener is set in the constructor, one field per
   * clickable row.
   */
  private View questionView;

  private View versionView;

  private View downloadView;

  private View permissionView;

  private View xieyiView;

  private View secretView;

  private View quanxianView;

  private View beianView;

  private View sdkView;

  private View userInfoView;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A typed lookup, so a view with this id that is not a FrameLayout fails here rather than
    // later, when it is used.
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
    // The description text is used only in the error message when the id is missing.
    view = Utils.findRequiredView(source, R.id.fl_question, "method 'question'");
    questionView = view;
    // The debouncing listener ignores a second tap that comes before the first has been handled,
    // so a double tap opens one dialog or page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.question();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_version, "method 'version'");
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.version();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_download, "method 'downloadApp'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.downloadApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_permission, "method 'permission'");
    permissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.permission();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_xieyi, "method 'xieyi'");
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.xieyi();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_secret, "method 'secret'");
    secretView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.secret();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_quanxian, "method 'quanxian'");
    quanxianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.quanxian();
      }
    });
    // The filing link is a text view rather than a row, but it is bound the same way as the rows.
    view = Utils.findRequiredView(source, R.id.tv_beian, "method 'beian'");
    beianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.beian();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_sdk, "method 'sdk'");
    sdkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sdk();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_userinfo, "method 'userInfo'");
    userInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userInfo();
      }
    });
  }
}
