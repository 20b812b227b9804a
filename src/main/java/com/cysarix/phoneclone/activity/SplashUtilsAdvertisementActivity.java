/*
 * Second splash ad screen, opened by SplashActivity when both the double splash and full screen
 * switches are on. It shows one ad through KaipingFactory and then opens MainActivity when the ad
 * closes or fails. onStop and onResume share mForceGoMain, so a return from the background simply
 * finishes this screen.
 */
package com.cysarix.phoneclone.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseActivity;
import com.cysarix.phoneclone.util.KaipingFactory;

import pl.droidsonroids.gif.GifImageView;

/**
 * 开屏广告
 */
public class SplashUtilsAdvertisementActivity extends BaseActivity {

    @BindView(R.id.fl_ad)
    FrameLayout fl_ad;

    @BindView(R.id.gif_anim)
    GifImageView gif_anim;

    private KaipingFactory kaipingFactory;

    /**
     * Set in onStop and never cleared, so after the first trip to the background any onResume
     * finishes the activity.
     */
    private boolean mForceGoMain;

    public static void startActivityWithType(Context context, int type) {
        Intent intent = new Intent(context, SplashUtilsAdvertisementActivity.class);
        intent.putExtra("type", type);
        // Required because SplashActivity starts this screen with the application context, which
        // cannot launch an activity without a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void init() {
        // Setting up the factory with the bound container and callbacks is the only work init
        // does; the ad outcome alone decides when MainActivity opens.
        kaipingFactory = new KaipingFactory(this, fl_ad, new KaipingFactory.KaipingAdCallBack() {

            @Override
            public void onAdClosed() {
                goToMainActivity();
            }

            @Override
            public void onAdLoaded() {
                gif_anim.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailed() {
                goToMainActivity();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_advertisement;
    }

    /**
     * 跳转到主页面
     */
    public final void goToMainActivity() {
        // finish() removes the ad screen so back from MainActivity does not return to it.
        startActivity(new Intent(getActivity(), MainActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (kaipingFactory != null) {
            kaipingFactory.release();
        }
    }

    @Override
    public void onResume() {
        // Checked before super.onResume, so coming back to the foreground closes this screen
        // without opening MainActivity.
        if (mForceGoMain) {
            finish();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        // The flag is raised after every stop, including the one caused by opening MainActivity,
        // but by then finish() has already been called.
        super.onStop();

        //切入后台后，再次回到前台时关闭本页面
        mForceGoMain = true;
    }
}
