/*
 * Checks whether this phone is on the same Wi-Fi network as the other phone before opening
 * SendingActivity. init reads ip_address and bssid from the launching intent. After a 1.5-second
 * delay it shows the success panel when the current Wi-Fi BSSID equals the given one, and the
 * error panel otherwise; it first requests location permission (code 111) when that is missing.
 * Tapping send may show a rewarded ad first, whose close leads into startSending. startSending
 * checks storage access in the way the Android version needs, then launches SendingActivity with
 * the IP address. Ad factories created along the way are released in onDestroy.
 */
package com.cysarix.phoneclone.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseActivity;
import com.cysarix.phoneclone.dialog.PermissionDialog;
import com.cysarix.phoneclone.dialog.ToastDialog;
import com.cysarix.phoneclone.util.BannerFactory;
import com.cysarix.phoneclone.util.ChaPinFactory;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;
import com.cysarix.phoneclone.util.JiliFactory;
import com.cysarix.phoneclone.util.LiveDataBus;
import com.cysarix.phoneclone.util.ToastUtils;
import com.cysarix.phoneclone.util.Utils;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 连接前
 */
public class LinkingActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks{

    /**
     * Shown while the 1.5-second check is pending; each outcome hides it and shows either
     * fl_success or fl_error.
     */
    @BindView(R.id.fl_loadding)
    FrameLayout fl_loadding;
    @BindView(R.id.fl_success)
    LinearLayout fl_success;
    @BindView(R.id.fl_error)
    LinearLayout fl_error;
    @BindView(R.id.express_container)
    FrameLayout mExpressContainer;
    @BindView(R.id.progress)
    ProgressBar progress;

    /**
     * Location permissions, requested with code 111 when missing; once granted, the Wi-Fi check
     * runs from onPermissionsGranted.
     */
    private String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Storage permissions, requested with code 222 and only below Android R; on R and later
     * startSending checks all-files access instead.
     */
    private String[] WPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};
    private PermissionDialog permissionDialog;
    /**
     * Peer details from the launching intent: ip_address is passed on to SendingActivity, and
     * bssid is compared with this phone's current Wi-Fi BSSID.
     */
    private String ip_address;
    private String bssid;
    @BindView(R.id.tv_error_hint)
    TextView tv_error_hint;
    /**
     * Each ad factory is created only when its cached flag is on, so any of them may be null;
     * onDestroy destroys whichever exist.
     */
    private ChaPinFactory mCreateAdChaPinFactory;
    private BannerFactory mCreateAdBannerFactory;
    private JiliFactory mJiliFactory;
    private ToastDialog toastDialog;

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial only shows a toast; unlike a grant, it neither changes the visible panel nor
        // closes the screen.
        ToastUtils.show("请同意相关权限，否则功能无法使用");
    }

    /**
     * A grant with code 222 (the storage request below) starts sending. Any other code runs the
     * Wi-Fi comparison.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // the location request is made without this dialog
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        if (requestCode==222) {
            startSending();
        }else {
            fl_loadding.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Both reads of the current BSSID must be non-empty and equal to the intent's
                    // bssid, so a missing bssid extra always leads to the error panel.
                    if (!TextUtils.isEmpty(Utils.getWifiBssid(getActivity())) && !TextUtils.isEmpty(bssid) && Utils.getWifiBssid(getActivity()).equals(bssid)) {
                        fl_loadding.setVisibility(View.GONE);
                        fl_success.setVisibility(View.VISIBLE);
                    } else {
                        fl_loadding.setVisibility(View.GONE);
                        fl_error.setVisibility(View.VISIBLE);
                    }
                }
            }, 1500);
        }
    }

    @Override
    public void init() {
        ip_address = getIntent().getStringExtra("ip_address");
        bssid = getIntent().getStringExtra("bssid");
        // A missing or empty IP address goes to the error panel after the same delay, with no
        // Wi-Fi comparison.
        if (TextUtils.isEmpty(ip_address)) {
            fl_loadding.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fl_loadding.setVisibility(View.GONE);
                    fl_error.setVisibility(View.VISIBLE);
                    initAds();
                }
            }, 1500);
        } else {
            if (!EasyPermissions.hasPermissions(this, permissions)) {
                // The comparison then runs from onPermissionsGranted's non-222 branch once the
                // grant arrives.
                EasyPermissions.requestPermissions(this, "定位权限使用说明", 111, permissions);
            } else {
                fl_loadding.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(Utils.getWifiBssid(getActivity())) && !TextUtils.isEmpty(bssid) && Utils.getWifiBssid(getActivity()).equals(bssid)) {
                            fl_loadding.setVisibility(View.GONE);
                            fl_success.setVisibility(View.VISIBLE);
                        } else {
                            fl_loadding.setVisibility(View.GONE);
                            fl_error.setVisibility(View.VISIBLE);
                            // The error text prints both BSSIDs, e.g. two different values,
                            // followed by the note that the phones are not on the same Wi-Fi.
                            tv_error_hint.setText("新手机连接的wifi的bssid：" + Utils.getWifiBssid(getActivity()) + "\n旧手机连接的wifi的bssid：" + bssid + "\n您连接的不是同一wifi");
                        }
                        // Ads are set up after the panel changes, in both outcomes of this path
                        // and in the no-IP path.
                        initAds();
                    }
                }, 1500);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_linking;
    }

    @OnClick(R.id.tv_replay)
    public void replay(){
        // Posts an empty string on the "qrcode" channel, which the home screen answers by opening
        // the new-phone screen again, then closes this screen.
        LiveDataBus.get().with("qrcode").postValue("");
        finish();
    }

    @Override
    public void onDestroy() {
        // Each factory is null-checked before destroy because it exists only if its flag was on;
        // super.onDestroy runs last.
        if (mCreateAdBannerFactory!=null) {
            mCreateAdBannerFactory.destroy();
        }
        if (mCreateAdChaPinFactory!=null) {
            mCreateAdChaPinFactory.destroy();
        }
        if (mJiliFactory!=null) {
            mJiliFactory.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions calls back with the same request code, which is how the 111 location
        // grant and the 222 storage grant are told apart in onPermissionsGranted.
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this);
    }

    private void startSending(){
        // Below R the runtime storage grant is required; on R and later all-files access is
        // required instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R){
            if (!EasyPermissions.hasPermissions(this, WPermissions)){
                // Without the grant, the dialog explains it. Confirm requests with code 222, so a
                // grant re-enters startSending through onPermissionsGranted; cancel closes the
                // screen.
                permissionDialog = new PermissionDialog(this, "存储权限使用说明", "接收数据要开启存储权限，以便存储数据。如拒绝授权，将无法存储数据。", new PermissionDialog.PermissionDialogCallback() {
                    @Override
                    public void onCancel() {
                        finish();
                    }

                    @Override
                    public void onConfirm(Dialog dialog) {
                        EasyPermissions.requestPermissions(LinkingActivity.this, "需要获取文件读写权限", 222,  WPermissions);
                    }
                });
                permissionDialog.show();
                return;
            }
            // SendingActivity gets the IP address and this screen finishes, so backing out of
            // sending does not land here.
            if (!TextUtils.isEmpty(ip_address)){
                Intent intent = new Intent(getActivity(), SendingActivity.class);
                intent.putExtra("ip_address",ip_address);
                startActivity(intent);
                finish();
            }else{
                ToastUtils.show("ip地址为空");
            }
        }else{
            if (!Environment.isExternalStorageManager()){
                // Opens this package's all-files-access settings page with startActivity rather
                // than startActivityForResult, so no result comes back to this screen.
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }else{
                if (!TextUtils.isEmpty(ip_address)){
                    Intent intent = new Intent(getActivity(), SendingActivity.class);
                    intent.putExtra("ip_address",ip_address);
                    startActivity(intent);
                    finish();
                }else{
                    ToastUtils.show("ip地址为空");
                }
            }
        }
    }

    private void initAds() {
        // Each ad is created only when its cached flag is true; a key that was never stored
        // defaults to false.
        if (CommonDataCacheUtils.getBoolean("ConnectPageWindowD_bool",false))
            mCreateAdChaPinFactory = new ChaPinFactory(this, 2);
        if (CommonDataCacheUtils.getBoolean("ConnectPageBannerB_bool",false))
            mCreateAdBannerFactory = new BannerFactory(this, mExpressContainer, 1);
    }

    private void initJiliAd(){
        // the factory from an earlier tap on send is released first
        if (mJiliFactory!=null) {
            mJiliFactory.destroy();
        }
        // startSending runs from onClosed, so sending waits until the ad is closed; onLoadComplete
        // dismisses toastDialog if it is set.
        mJiliFactory = new JiliFactory(this, 1, new JiliFactory.JiLiAdCallBack() {

            @Override
            public void onClosed() {
                startSending();
            }

            @Override
            public void onLoadComplete() {
                if (toastDialog != null) {
                    toastDialog.dismiss();
                }
            }

        });
    }

    @OnClick(R.id.tv_send)
    public void send(){
        // With the reward flag off, including when it was never stored, send goes straight to
        // startSending.
        if (CommonDataCacheUtils.getBoolean("ConnectPageRewardB_bool",false))
            initJiliAd();
        else {
            startSending();
        }
    }

}
