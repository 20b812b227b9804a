/*
 * ButterKnife binding that finds fl_ad and gif_anim by id, assigns them into the SplashActivity
 * fields, and nulls them again in unbind.
 */
package com.cysarix.phoneclone.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysarix.phoneclone.R;

import pl.droidsonroids.gif.GifImageView;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // The required lookup throws if the id is missing or the view is not of the given type,
    // instead of leaving the field null.
    target.fl_ad = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'fl_ad'", FrameLayout.class);
    target.gif_anim = Utils.findRequiredViewAsType(source, R.id.gif_anim, "field 'gif_anim'", GifImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_ad = null;
    target.gif_anim = null;
  }
}
