/*
 * Runs the launch sequence: an agreement dialog on first run, then a fetch of ad unit settings, a
 * device OAID lookup, a fetch of ad on/off switches, and finally either a splash ad or the next
 * screen. Control moves only through callbacks. loadAdConfig's success starts OaidHelper, whose
 * onIdsValid calls loadSwitchConfig and postReviewRecord. loadSwitchConfig starts the ad SDK only
 * when FullScreenAD_bool is on, and SDK success leads to showSplashAd. Every step shares state
 * through CommonDataCacheUtils keys, and any failed request, non-200 code or ad failure falls
 * through to goToNextScreen.
 */
package com.cysarix.phoneclone.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.OnHttpListener;
import com.cysarix.phoneclone.MyApplication;
import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseDialog;
import com.cysarix.phoneclone.bean.AdConfigInfo;
import com.cysarix.phoneclone.bean.AdUnitBean;
import com.cysarix.phoneclone.bean.SwitchBean;
import com.cysarix.phoneclone.dialog.XieYiDialog;
import com.cysarix.phoneclone.network.api.AdUnitApi;
import com.cysarix.phoneclone.network.api.ReviewRecordApi;
import com.cysarix.phoneclone.network.api.SwitchApi;
import com.cysarix.phoneclone.network.model.HttpData;
import com.cysarix.phoneclone.network.util.HuichuanEventUtils;
import com.cysarix.phoneclone.util.AdUnitUtils;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;
import com.cysarix.phoneclone.util.GuangGaoManagerHolder;
import com.cysarix.phoneclone.util.KaipingFactory;
import com.cysarix.phoneclone.util.OaidHelper;
import com.cysarix.phoneclone.util.Utils;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * 闪屏页
 */
public class SplashActivity extends AppCompatActivity implements OaidHelper.AppIdsUpdater {

    /**
     * Container that KaipingFactory fills with the splash ad; it is package-private so
     * SplashActivity_ViewBinding can assign it.
     */
    @BindView(R.id.fl_ad)
    FrameLayout fl_ad;

    /**
     * Animated placeholder shown until the ad reports loaded, then set to GONE.
     */
    @BindView(R.id.gif_anim)
    GifImageView gif_anim;

    /**
     * Only created in showSplashAd, so it stays null on every path that skips the ad; onDestroy
     * checks for that.
     */
    private KaipingFactory kaipingFactory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Utils.setupWindow(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Must come after setContentView, because binding looks the views up in the inflated
        // layout; fl_ad and gif_anim are null before this call.
        ButterKnife.bind(this);
        //版本号变化时，重置协议查看标记
        int versionCode = Utils.getVersionCode(this);
        // A stored code that differs from the installed one resets is_look_xieyi; for example,
        // stored 12 and installed 13 clears the flag and then stores 13. On a fresh install the
        // default 0 differs, so the flag also starts false.
        if (CommonDataCacheUtils.getInt("version_code", 0) != versionCode) {
            CommonDataCacheUtils.putBoolean("is_look_xieyi", false);
        }
        CommonDataCacheUtils.putInt("version_code", versionCode);

        // Every later step (config, OAID, switches, ad) hangs off this call through callbacks.
        checkFirstOpen();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (kaipingFactory != null) {
            kaipingFactory.release();
        }
    }

    /**
     * 检查是否首次打开app
     */
    public final void checkFirstOpen() {
        // Defaults to true, so a fresh install shows the dialog; this method only reads the key
        // and never writes it.
        boolean isFirstOpen = CommonDataCacheUtils.getBoolean("fristopen_bool", true);
        if (isFirstOpen) {
            XieYiDialog dialog = new XieYiDialog(this);
            dialog.setDialogCallBack(new BaseDialog.DialogCallBack() {

                @Override
                public void onResult(String status) {
                    // The status string is ignored, so any result from the dialog continues to the
                    // config load.
                    loadAdConfig();
                }
            });
            dialog.show();
        } else {
            //加载广告配置
            loadAdConfig();
        }
    }

    /**
     * 跳转到下一个页面
     */
    public final void goToNextScreen() {
        //添加双开屏逻辑
        if (CommonDataCacheUtils.getBoolean("DoubleFullScreenAD_bool", false)) {
            // Both switches must be on. It passes the application context, which is why the
            // started screen adds FLAG_ACTIVITY_NEW_TASK. It returns without finish(), so this
            // activity stays alive behind the second ad screen.
            if (CommonDataCacheUtils.getBoolean("FullScreenAD_bool", false)) {
                SplashUtilsAdvertisementActivity.startActivityWithType(MyApplication.getContext(), 1);
                return;
            }
        }
        // Reached when either switch is off or missing; finish() keeps the back button from
        // returning to the splash.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * 根据启动标记和VPN连接更新协议查看标记
     */
    public final void updateLookXieyiFlag() {
        //启动标记同时含 NEW_TASK 和 CLEAR_TOP
        Intent intent = getIntent();
        if (intent != null) {
            // Both flag bits must be set; a launch with only one of them leaves is_look_xieyi
            // unchanged.
            int flags = intent.getFlags();
            if ((flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0
                    && (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                // This method only ever sets the flag to true; the version-change reset in
                // onCreate is the only place here that clears it.
                CommonDataCacheUtils.putBoolean("is_look_xieyi", true);
            }
        }

        //存在VPN网络
        // 获取ConnectivityManager系统服务
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            boolean hasVpn = false;

            // Scans every network the system knows, not just the active one, so a VPN running
            // alongside Wi-Fi or mobile data still counts.
            Network[] networks = connectivityManager.getAllNetworks();
            for (Network network : networks) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                // Capabilities can be null for a network that disconnected mid-scan, so it is
                // skipped; the loop stops at the first VPN transport found.
                if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    hasVpn = true;
                    break;
                }
            }
            // 根据 VPN 连接状态设置相关值
            if (hasVpn) {
                CommonDataCacheUtils.putBoolean("is_look_xieyi", true);
            }
        }
    }

    /**
     * 初始化广告sdk
     */
    public final void initAdSdk() {
        // initSdk runs before startSdk. The result comes back through the TTAdSdk callback, not a
        // return value.
        GuangGaoManagerHolder.initSdk(this);
        GuangGaoManagerHolder.startSdk(this, new TTAdSdk.Callback() {
            @Override
            public void success() {
                // Both outcomes are posted with runOnUiThread, because showSplashAd builds views
                // and goToNextScreen starts an activity; both need the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showSplashAd();
                    }
                });
            }

            @Override
            public void fail(int i, String s) {
                //广告sdk启动失败，直接跳转到下一个页面
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        goToNextScreen();
                    }
                });
            }
        });
    }

    /**
     * 加载广告配置
     */
    public final void loadAdConfig() {
        //根据启动标记和VPN连接更新协议查看标记
        updateLookXieyiFlag();

        // updateLookXieyiFlag runs first so is_look_xieyi is current before postReviewRecord reads
        // it after the OAID arrives. The request is tied to this activity through
        // EasyHttp.get(this).
        EasyHttp.get(this)
                .api(new AdUnitApi())
                .request(new OnHttpListener<HttpData<List<AdUnitBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<AdUnitBean>> result) {
                        // Only a non-null result with code 200 is parsed; any other code skips
                        // straight to the next screen, and no OAID lookup or switch fetch happens.
                        if (result != null && result.getCode() == 200) {
                            List<AdUnitBean> listAdUnitBean = result.getData();

                            AdConfigInfo adConfigInfo = new AdConfigInfo();
                            // Only entries whose channel is "vivo" are used. Each configCode maps
                            // to one AdConfigInfo field, and unknown codes are ignored. If a code
                            // repeats, the later entry overwrites the earlier, e.g. two csjID rows
                            // leave the second customParam as the app id.
                            for (int i = 0; i < listAdUnitBean.size(); i++) {
                                if (listAdUnitBean.get(i).getChannel().equals("vivo")) {
                                    if (listAdUnitBean.get(i).getConfigCode().equals("csjID")) {
                                        adConfigInfo.setAdId(listAdUnitBean.get(i).getCustomParam());   //appid
                                    } else if (listAdUnitBean.get(i).getConfigCode().equals("csjAppKey")) {
                                        adConfigInfo.setAdKey(listAdUnitBean.get(i).getCustomParam());   //appkey
                                    } else if (listAdUnitBean.get(i).getConfigCode().equals("BottomFullAD")) {
                                        adConfigInfo.setKaipingDDUnit(listAdUnitBean.get(i).getCustomParam());
                                    } else if (listAdUnitBean.get(i).getConfigCode().equals("csjFullScreenAD")) {
                                        adConfigInfo.setKaipingUnit(listAdUnitBean.get(i).getCustomParam());   //开屏
                                    } else if (listAdUnitBean.get(i).getConfigCode().equals("csjWindowAD")) {
                                        adConfigInfo.setChapingUnit(listAdUnitBean.get(i).getCustomParam());   //插屏
                                    } else if (listAdUnitBean.get(i).getConfigCode().equals("csjBannerAD")) {
                                        adConfigInfo.setBannerUnit(listAdUnitBean.get(i).getCustomParam());   //banner
                                    } else if (listAdUnitBean.get(i).getConfigCode().equals("csjRewardAD")) {
                                        adConfigInfo.setJiliUnit(listAdUnitBean.get(i).getCustomParam());   //奖励
                                    } else if (listAdUnitBean.get(i).getConfigCode().equals("oaidcertificate")) {
                                        adConfigInfo.setOaidcertificate(listAdUnitBean.get(i).getCustomParam());   //oaid证书
                                    }
                                }
                            }

                            // Saved even when some codes were absent; those fields keep whatever
                            // AdConfigInfo holds by default.
                            AdUnitUtils.saveAdConfig(adConfigInfo);

                            //获取oaid，回调在 onIdsValid() 中加载 switch 配置
                            // OAID
                            OaidHelper oaidHelper = new OaidHelper(SplashActivity.this, "msaoaidsec");
                            // This activity is passed as the AppIdsUpdater, so the flow only
                            // continues if OaidHelper calls onIdsValid; the switch load and the
                            // screen change both wait on that callback.
                            oaidHelper.getDeviceIds(SplashActivity.this, true, false, false);

                        } else {
                            //跳转到下一个页面
                            goToNextScreen();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Network or parse failure also moves on, so the app never waits at the
                        // splash when the config server is unreachable.
                        Log.e("111", "onFail: e" + e.getMessage());
                        //跳转到下一个页面
                        goToNextScreen();
                    }
                });
    }

    /**
     * oaid 回调
     */
    @Override
    public void onIdsValid(String oaid) {
        // An empty or null OAID is not stored, so any OAID saved on an earlier launch stays in
        // local_oaid.
        if (!TextUtils.isEmpty(oaid)) {
            CommonDataCacheUtils.putString("local_oaid", oaid);
        }

        Log.e("1111111", "onIdsValid: " + oaid);

        //获取到oaid后，加载 switch 配置
        loadSwitchConfig();

        // Runs after the OAID is stored, because postReviewRecord reads local_oaid rather than
        // taking the value as a parameter.
        postReviewRecord();

        // Called with the arguments exactly as written; the same call happens whether or not an
        // OAID was received.
        HuichuanEventUtils.reportEvent(0, HuichuanEventUtils.INVALIDDATA, "");
    }

    /**
     * 上传评审记录
     */
    public static void postReviewRecord() {
        //已设置协议查看标记时，把oaid上报给服务器
        boolean isLookXieyi = CommonDataCacheUtils.getBoolean("is_look_xieyi", false);
        // Static and bound to ApplicationLifecycle, so the request is not cancelled when this
        // activity finishes. If no OAID was ever stored, it sends "". Success and failure are only
        // logged and do not change the launch flow.
        if (isLookXieyi) {
            ReviewRecordApi reviewRecordApi = new ReviewRecordApi();
            reviewRecordApi.setOaid(CommonDataCacheUtils.getString("local_oaid", ""));
            EasyHttp.post(ApplicationLifecycle.getInstance())
                    .api(reviewRecordApi)
                    .request(new OnHttpListener<HttpData<Object>>() {
                        @Override
                        public void onSucceed(HttpData<Object> result) {
                            Log.e("111111", "doReviewRecord success");
                        }

                        @Override
                        public void onFail(Exception e) {
                            Log.e("111111", "doReviewRecord Exception=" + e.getMessage());
                        }
                    });
        }
    }

    /**
     * 加载Switch配置
     */
    public final void loadSwitchConfig() {
        // Tied to this activity's lifecycle like the ad unit request; both outcomes end in
        // initAdSdk or goToNextScreen.
        EasyHttp.get(this)
                .api(new SwitchApi())
                .request(new OnHttpListener<HttpData<List<SwitchBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<SwitchBean>> result) {
                        if (result != null && result.getCode() == 200) {
                            //请求成功后先关闭所有开关，再按返回的配置设置
                            CommonDataCacheUtils.putBoolean("FullScreenAD_bool", false);
                            CommonDataCacheUtils.putBoolean("HomePageWindowA_bool", false);
                            CommonDataCacheUtils.putBoolean("ProcessPageWindowB_bool", false);
                            CommonDataCacheUtils.putBoolean("ConnectPageWindowD_bool", false);
                            CommonDataCacheUtils.putBoolean("HomePageBannerA_bool", false);
                            CommonDataCacheUtils.putBoolean("ConnectPageBannerB_bool", false);
                            CommonDataCacheUtils.putBoolean("FilePageRewardA_bool", false);
                            CommonDataCacheUtils.putBoolean("ConnectPageRewardB_bool", false);
                            CommonDataCacheUtils.putBoolean("DoubleFullScreenAD_bool", false);
                            CommonDataCacheUtils.putBoolean("ConnectPage_bool", false);
                            CommonDataCacheUtils.putBoolean("ForceloadAD_bool", false);

                            List<SwitchBean> listSwitchBean = result.getData();
                            for (int i = 0; i < listSwitchBean.size(); i++) {
                                // Same "vivo" channel filter as the ad unit parsing; a repeated
                                // configCode is decided by its last entry.
                                if (listSwitchBean.get(i).getChannel().equals("vivo")) {
                                    if (listSwitchBean.get(i).getConfigCode().equals("FullScreenAD")) {
                                        CommonDataCacheUtils.putBoolean("FullScreenAD_bool", listSwitchBean.get(i).isOpenFlag());//启动全屏广告	FullScreenAD  true 开启，false 关闭
                                    } else if (listSwitchBean.get(i).getConfigCode().equals("HomePageWindowA")) {
                                        CommonDataCacheUtils.putBoolean("HomePageWindowA_bool", listSwitchBean.get(i).isOpenFlag());//首页插屏广告A  HomePageWindowA   true 开启，false 关闭
                                    } else if (listSwitchBean.get(i).getConfigCode().equals("ProcessPageWindowB")) {
                                        CommonDataCacheUtils.putBoolean("ProcessPageWindowB_bool", listSwitchBean.get(i).isOpenFlag());//插屏广告B  ProcessPageWindowB true 开启，false 关闭
                                    } else if (listSwitchBean.get(i).getConfigCode().equals("ConnectPageWindowD")) {
                                        CommonDataCacheUtils.putBoolean("ConnectPageWindowD_bool", listSwitchBean.get(i).isOpenFlag());//连接页插屏广告D  ConnectPageWindowD true 开启，false 关闭
                                    } else if (listSwitchBean.get(i).getConfigCode().equals("HomePageBannerA")) {
                                        CommonDataCacheUtils.putBoolean("HomePageBannerA_bool", listSwitchBean.get(i).isOpenFlag());//首页banner广告A	HomePageBannerA  true 开启，false 关闭
                                    } else if (listSwitchBean.get(i).getConfigCode().equals("ConnectPageBannerB")) {
                                        CommonDataCacheUtils.putBoolean("ConnectPageBannerB_bool", listSwitchBean.get(i).isOpenFlag());//连接页banner广告B	ConnectPageBannerB  true 开启，false 关闭
                                    } else if (listSwitchBean.get(i).getConfigCode().equals("FilePageRewardA")) {
                                        CommonDataCacheUtils.putBoolean("FilePageRewardA_bool", listSwitchBean.get(i).isOpenFlag());//文件页激励视频A	 FilePageRewardA true 开启，false 关闭
                                    } else if (listSwitchBean.get(i).getConfigCode().equals("ConnectPageRewardB")) {
                                        CommonDataCacheUtils.putBoolean("ConnectPageRewardB_bool", listSwitchBean.get(i).isOpenFlag());//连接页激励视频B	 ConnectPageRewardB true 开启，false 关闭
                                    } else if (listSwitchBean.get(i).getConfigCode().equals("DoubleFullScreenAD")) {
                                        CommonDataCacheUtils.putBoolean("DoubleFullScreenAD_bool", listSwitchBean.get(i).isOpenFlag());//双开屏广告	 DoubleFullScreenAD true 开启，false 关闭
                                    } else if (listSwitchBean.get(i).getConfigCode().equals("ConnectPage")) {
                                        CommonDataCacheUtils.putBoolean("ConnectPage_bool", listSwitchBean.get(i).isOpenFlag());//连接页广告	 ConnectPage true 开启，false 关闭
                                    } else if (listSwitchBean.get(i).getConfigCode().equals("ForceloadAD")) {
                                        CommonDataCacheUtils.putBoolean("ForceloadAD_bool", listSwitchBean.get(i).isOpenFlag());//强制加载广告开关	 ForceloadAD true 开启，false 关闭
                                    }
                                }
                            }

                            //初始化广告sdk
                            if (CommonDataCacheUtils.getBoolean("FullScreenAD_bool", false)) {
                                // Returns so goToNextScreen is not called here; the next screen is
                                // reached later through the SDK or ad callbacks.
                                initAdSdk();
                                return;
                            }
                        }
                        //跳转到下一个页面
                        goToNextScreen();
                    }

                    @Override
                    public void onFail(Exception e) {
                        //跳转到下一个页面
                        goToNextScreen();
                    }

                });

    }

    /**
     * 加载开屏广告
     */
    public void showSplashAd() {
        // Only the constructor is called here, and the callbacks drive the rest. Loaded hides the
        // placeholder. Closed or failed go to goToNextScreen, which can still open the second ad
        // screen when the double splash switch is on.
        kaipingFactory = new KaipingFactory(this, fl_ad, new KaipingFactory.KaipingAdCallBack() {

            @Override
            public void onAdClosed() {
                goToNextScreen();
            }

            @Override
            public void onAdLoaded() {
                gif_anim.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailed() {
                goToNextScreen();
            }
        });
    }

}
