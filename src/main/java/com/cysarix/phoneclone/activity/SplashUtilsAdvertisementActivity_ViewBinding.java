/*
 * Runs the base class bindings through super, then finds and assigns fl_ad and gif_anim for
 * SplashUtilsAdvertisementActivity; the lookups throw if either id is missing.
 */
package com.cysarix.phoneclone.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseActivity_ViewBinding;

import pl.droidsonroids.gif.GifImageView;

public class SplashUtilsAdvertisementActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SplashUtilsAdvertisementActivity target;

  @UiThread
  public SplashUtilsAdvertisementActivity_ViewBinding(SplashUtilsAdvertisementActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.fl_ad = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'fl_ad'", FrameLayout.class);
    target.gif_anim = Utils.findRequiredViewAsType(source, R.id.gif_anim, "field 'gif_anim'", GifImageView.class);
  }
}
