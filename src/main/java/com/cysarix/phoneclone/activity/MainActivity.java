/*
 * Home screen that routes the user to the transfer flows. onCreate sets up a shared helper and
 * subscribes to the "qrcode" bus channel. It then calls init, which inflates the layout, binds
 * views with ButterKnife and creates ads only when cached flags enable them. Clicks open help,
 * settings, a file-type picker whose callback maps an index to a selection screen, or
 * MainActivity1 with a "type" extra of "file" or "phone". On destroy it releases the ads and
 * clears the shared selection cache.
 */
package com.cysarix.phoneclone.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.king.zxing.CameraScan;
import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.dialog.FileTypeDialog;
import com.cysarix.phoneclone.util.BannerFactory;
import com.cysarix.phoneclone.util.ChaPinFactory;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;
import com.cysarix.phoneclone.util.LiveDataBus;
import com.cysarix.phoneclone.util.ToastUtils;
import com.cysarix.phoneclone.util.Utils;

import pub.devrel.easypermissions.EasyPermissions;

/***************************
 *功能作用：首页
 *****************************/

public class MainActivity extends AppCompatActivity implements FileTypeDialog.FileTypeCallback {

    /**
     * Called by FileTypeDialog with the picked index: 0 pictures, 1 video, 2 files, 3 apps, 4
     * contacts, 5 audio; any other value opens nothing.
     */
    @Override
    public void onTypeSelected(int type) {
        if (type == 0) {
            startActivity(new Intent(this, PicSelectActivity.class));
        } else if (type == 1) {
            startActivity(new Intent(this, VideoSelectActivity.class));
        } else if (type == 2) {
            startActivity(new Intent(this, FileSelectActivity.class));
        } else if (type == 3) {
            startActivity(new Intent(this, AppSelectActivity.class));
        } else if (type == 4) {
            startActivity(new Intent(this, MobileSelectActivity.class));
        } else if (type == 5) {
            startActivity(new Intent(this, AudioSelectActivity.class));
        }
    }

    @OnClick(R.id.ll_help)
    public void help() {
        startActivity(new Intent(this, HelpActivity.class));
    }

    @OnClick(R.id.ll_setting)
    public void setting() {
        startActivity(new Intent(this, SettingActivity.class));
    }


    @BindView(R.id.express_container)
    FrameLayout mExpressContainer;
    //二维码扫码requestCode
    public static final int REQUEST_CODE_SCAN = 0X25;
    private BannerFactory mCreateAdBannerFactory;
    private ChaPinFactory mCreateAdChaPinFactory;
    private boolean isShowHomeChaPing;

    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Order matters: setContentView must inflate the layout before ButterKnife.bind looks up
     * mExpressContainer, and initAds needs that container for the banner.
     */
    public final void init() {
        setContentView(getLayoutId());
        ButterKnife.bind(MainActivity.this);
        initAds();
    }

    public final void initAds() {
        // Each ad object stays null when its cached flag is missing or false, which is why
        // onDestroy checks for null.
        if (CommonDataCacheUtils.getBoolean("HomePageWindowA_bool", false)) {
            isShowHomeChaPing = true;
            mCreateAdChaPinFactory = new ChaPinFactory(MainActivity.this, 0);
        }
        if (CommonDataCacheUtils.getBoolean("HomePageBannerA_bool", false)) {
            mCreateAdBannerFactory = new BannerFactory(MainActivity.this, mExpressContainer, 0);
        }
    }

    @OnClick(R.id.ll_kuaichuan)
    public void kuaiChuan() {
        new FileTypeDialog(this, this).show();//快传文件
    }

    @OnClick(R.id.ll_new)
    public void newPhone() {
        Intent intent = new Intent(MainActivity.this, MainActivity1.class);
        // "file" makes MainActivity1 pick activity_main2, while oldPhone below passes "phone" to
        // get activity_main1.
        intent.putExtra("type", "file");
        startActivity(intent);
    }

    @OnClick(R.id.ll_old)
    public void oldPhone() {
        Intent intent = new Intent(MainActivity.this, MainActivity1.class);
        intent.putExtra("type", "phone");
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A scan result is used only in the form "A,B": the split gives two parts, which go to
        // LinkingActivity as ip_address and bssid. "A,B,C" gives three parts and shows a toast
        // asking for a connection code, and an empty result does nothing.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            String result = CameraScan.parseScanResult(intent);
            if (!TextUtils.isEmpty(result)) {
                String[] split = result.split(",");
                if (split.length == 2) {
                    Intent intent1 = new Intent(this, LinkingActivity.class);
                    intent1.putExtra("ip_address", split[0]);
                    intent1.putExtra("bssid", split[1]);
                    startActivity(intent1);
                } else {
                    ToastUtils.show("请扫描连接二维码");
                }
            }

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.init(this);
        // Any value posted on "qrcode" opens MainActivity1 in "file" mode; the value itself is
        // ignored, and the observer is tied to this activity's lifecycle.
        LiveDataBus.get().with("qrcode", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                newPhone();
            }
        });
        init();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //将结果转发给EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onDestroy() {
        if (mCreateAdChaPinFactory != null)
            mCreateAdChaPinFactory.destroy(); //插屏广告销毁
        if (mCreateAdBannerFactory != null)
            mCreateAdBannerFactory.destroy(); //横幅广告销毁
        super.onDestroy();
        // After the ads and the superclass teardown, the total size is set to zero and every
        // selection list in CommonDataCacheUtils is set to null, so a later visit starts with no
        // selection.
        CommonDataCacheUtils.setAllSize(0L);
        CommonDataCacheUtils.setSelectImageList(null);
        CommonDataCacheUtils.setSelectVideoList(null);
        CommonDataCacheUtils.setSelectDocList(null);
        CommonDataCacheUtils.setSelectAppList(null);
        CommonDataCacheUtils.setSelectMobileList(null);
        CommonDataCacheUtils.setSelectMusicList(null);
    }
}
