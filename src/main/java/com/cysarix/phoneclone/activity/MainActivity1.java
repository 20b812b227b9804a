/*
 * Lets the user pick the sending or receiving role. onCreate subscribes to the "qrcode" bus
 * channel and runs init. Within init, getLayoutId both records the incoming "type" extra and picks
 * one of two layouts. The new-phone button opens QRCodeActivity for a result and passes that type;
 * a two-part scan result launches LinkingActivity and closes this screen. The old-phone button
 * chooses between two selection screens by a cached flag and also closes this screen.
 */
package com.cysarix.phoneclone.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.king.zxing.CameraScan;
import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.util.BannerFactory;
import com.cysarix.phoneclone.util.ChaPinFactory;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;
import com.cysarix.phoneclone.util.LiveDataBus;
import com.cysarix.phoneclone.util.ToastUtils;
import com.cysarix.phoneclone.util.Utils;

import pub.devrel.easypermissions.EasyPermissions;

/***************************
 *功能作用：发送端，接收端选择
 *****************************/

public class MainActivity1 extends AppCompatActivity {


    //二维码扫码requestCode
    public static final int REQUEST_CODE_SCAN = 0X25;


    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }


    @BindView(R.id.express_container)
    FrameLayout mExpressContainer;
    private BannerFactory mCreateAdBannerFactory;
    private ChaPinFactory mCreateAdChaPinFactory;
    private String type;

    public final void init() {
        setContentView(getLayoutId());
        ButterKnife.bind(MainActivity1.this);
        initAds();

    }

    public final void initAds() {
        // Ads are created only when their cached flags are true; the interstitial reads a
        // different flag than the home screen and passes 1 instead of 0, while the banner shares
        // the home banner flag.
        if (CommonDataCacheUtils.getBoolean("ProcessPageWindowB_bool", false))
            mCreateAdChaPinFactory = new ChaPinFactory(MainActivity1.this, 1);
        if (CommonDataCacheUtils.getBoolean("HomePageBannerA_bool", false))
            mCreateAdBannerFactory = new BannerFactory(MainActivity1.this, mExpressContainer, 0);
    }

    /**
     * This is a side effect: it stores the "type" extra in a field that newPhone later forwards.
     * init calls it before any click can happen. A missing or empty type, or "phone", gives
     * activity_main1, and anything else, such as "file", gives activity_main2.
     */
    public int getLayoutId() {
        type = getIntent().getStringExtra("type");
        return TextUtils.isEmpty(type) || type.equals("phone") ? R.layout.activity_main1 : R.layout.activity_main2;
    }

    @OnClick(R.id.ll_new)
    public void newPhone() {
        // Forwards the type recorded by getLayoutId, and uses REQUEST_CODE_SCAN so that
        // onActivityResult recognises the reply.
        ActivityCompat.startActivityForResult(MainActivity1.this, new Intent(this, QRCodeActivity.class).putExtra("type", type), REQUEST_CODE_SCAN, null);
    }

    @OnClick(R.id.ll_old)
    public void oldPhone() {
        // With ConnectPage_bool true the old phone goes to StartSelectFile2Activity, otherwise
        // straight to SelectAllFileActivity; either way this screen finishes, so back does not
        // return to it.
        if (CommonDataCacheUtils.getBoolean("ConnectPage_bool", false)) {
            startActivity(new Intent(this, StartSelectFile2Activity.class));
            finish();
        } else {
            startActivity(new Intent(this, SelectAllFileActivity.class));
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            String result = CameraScan.parseScanResult(intent);
            if (!TextUtils.isEmpty(result)) {
                // Only an "A,B" shaped result is used, and this screen finishes after starting
                // LinkingActivity; a malformed result keeps it open and shows a toast asking for a
                // connection code.
                String[] split = result.split(",");
                if (split.length == 2) {
                    Intent intent1 = new Intent(this, LinkingActivity.class);
                    intent1.putExtra("ip_address", split[0]);
                    intent1.putExtra("bssid", split[1]);
                    startActivity(intent1);
                    this.finish();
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
        // Any post on "qrcode" relaunches the scanner through newPhone, which needs type set by
        // init below. LiveData delivers only once the lifecycle is started, which is after
        // onCreate, and by then init has run.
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
    }
}
