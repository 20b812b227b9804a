/*
 * Shows a QR code for another device to scan, and starts FileSendService once the code carries
 * real connection data. The payload is the local IP and the Wi-Fi BSSID joined by a comma. Reading
 * them is gated on location permission, so init() either asks for it through PermissionDialog and
 * EasyPermissions or encodes right away. onPermissionsGranted and refCode repeat the same step.
 * Encoding runs on a worker thread and the bitmap is posted back to the UI thread. A "linksucc"
 * bus event moves on to SendingActivity in send mode, and back clears the shared selection cache
 * and stops the service.
 */
package com.cysarix.phoneclone.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.king.zxing.util.CodeUtils;
import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseActivity;
import com.cysarix.phoneclone.dialog.DownAppDialog;
import com.cysarix.phoneclone.dialog.PermissionDialog;
import com.cysarix.phoneclone.service.FileSendService;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;
import com.cysarix.phoneclone.util.LiveDataBus;
import com.cysarix.phoneclone.util.ToastUtils;
import com.cysarix.phoneclone.util.Utils;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/*二维码页面*/
public class ShowCodeActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Both location permissions must be held, because hasPermissions checks every entry in this
     * array.
     */
    private String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION};//权限列表
    private PermissionDialog permissionDialog;
@BindView(R.id.iv_code)
    ImageView iv_code;
    @Override
    public void init() {
        // Without a network, a fixed literal string is encoded instead and the service is not
        // started.
        if (Utils.isNetworkAvailable(getActivity())) {
            if (!EasyPermissions.hasPermissions(this, permissions)) {
                permissionDialog = new PermissionDialog(this, "定位权限使用说明", "文件传输需要定位权限，以获取wifi网络信息帮助识别并配对其他设备、传输文件。如拒绝授权，您将无法使用传输功能，但不会影响您使用其他功能。", new PermissionDialog.PermissionDialogCallback() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        // Request code 111 comes back through onRequestPermissionsResult.
                        // Declining the dialog closes the page.
                        EasyPermissions.requestPermissions(ShowCodeActivity.this, "需要开启定位权限", 111, permissions);
                    }

                    @Override
                    public void onCancel() {
                        finish();

                    }
                });
                permissionDialog.show();
            } else {
                String ip_address = Utils.getLocalIp(getActivity());
                String wifi_info = Utils.getWifiBssid(getActivity());
                // Returning here also skips the "linksucc" observer registration below.
                if (TextUtils.isEmpty(wifi_info)) {
                    ToastUtils.show("获取wifi信息失败，请检查您的网络");
                    return;
                } else {
                    // For example, IP x and BSSID y are encoded as the single string "x,y".
                    startCodeGeneration(ip_address+","+wifi_info);
                    // 启动文件发送服务
                    Intent intent = new Intent(getActivity(), FileSendService.class);
                    startService(intent);
                }
            }
        } else {

            startCodeGeneration("噗哈哈,123");
            ToastUtils.show("当前网络不可用");
        }

        // Registered after either branch, even while the permission dialog is still open, so a
        // link that arrives later still navigates. finish() removes this page from the back stack.
        LiveDataBus.get().with("linksucc", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String o) {
                Intent intent = new Intent(getActivity(), SendingActivity.class);
                intent.putExtra("is_send",true);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_showcode;
    }

    /*生成二维码*/
    public final void startCodeGeneration(final String data) {
        // Each call starts a new thread. Two quick refreshes can finish in either order, and
        // whichever posts its bitmap last is shown.
        new Thread(() -> createQrBitmap(data)).start();
    }

    private void createQrBitmap(final String data) {
        // 600 is the size passed to the encoder. The call blocks, which is why it runs off the
        // main thread.
        final Bitmap qrBitmap = CodeUtils.createQRCode(data, 600);
        runOnUiThread(() -> setCodeImage(qrBitmap));
    }

    private void setCodeImage(Bitmap qrBitmap) {
        iv_code.setImageBitmap(qrBitmap);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions sorts the results and calls onPermissionsGranted, onPermissionsDenied or
        // both on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Permission is only requested from the dialog's confirm button, so permissionDialog is
        // set by the time this runs.
        permissionDialog.dismiss();
        String ip_address = Utils.getLocalIp(getActivity());
        String wifi_info = Utils.getWifiBssid(getActivity());
        if (TextUtils.isEmpty(wifi_info)) {
            ToastUtils.show("获取wifi信息失败，请检查您的网络");
        } else {
            startCodeGeneration(ip_address+","+wifi_info);
            // 启动文件发送服务
            Intent intent = new Intent(getActivity(), FileSendService.class);
            startService(intent);
        }

    }
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        ToastUtils.show("请同意相关权限，否则功能无法使用");
        // Any denial closes the page. With only part denied, the granted callback has already
        // started the service, so it is stopped here.
        stopService(new Intent(getActivity(), FileSendService.class));
        permissionDialog.dismiss();
        finish();
    }

    @OnClick(R.id.tv_ref_code)
    public void refCode(){
        // Refresh re-encodes the code and starts the service, which the page did not start when
        // it opened with no network.
        if (Utils.isNetworkAvailable(getActivity())) {
            String ip_address = Utils.getLocalIp(getActivity());
            String wifi_info = Utils.getWifiBssid(getActivity());
            if (TextUtils.isEmpty(wifi_info)) {
                ToastUtils.show("获取wifi信息失败，请检查您的网络");
            } else {
                startCodeGeneration(ip_address+","+wifi_info);
                startService(new Intent(getActivity(), FileSendService.class));
                ToastUtils.show("刷新成功");
            }
        } else {

            ToastUtils.show("当前网络不可用,刷新失败");
        }

    }

    /*点击下载app*/
    @OnClick(R.id.ll_download)
    public void download() {
        DownAppDialog downAppDialog = new DownAppDialog(getActivity());
        downAppDialog.show();
    }

    /**
     * Clears the same cache entries, to the same values, as SendingActivity.resetCacheData, then
     * lets super close the page.
     */
    @Override
    public void onBackPressed() {
        // 确保停止服务
        stopService(new Intent(getActivity(), FileSendService.class));
        // 清理缓存
        CommonDataCacheUtils.setAllSize(0);
        CommonDataCacheUtils.setAllCount(0);
        CommonDataCacheUtils.setAllTime(0);
        CommonDataCacheUtils.setSelectImageList(null);
        CommonDataCacheUtils.setSelectVideoList(null);
        CommonDataCacheUtils.setSelectDocList(null);
        CommonDataCacheUtils.setSelectAppList(null);
        CommonDataCacheUtils.setSelectMobileList(null);
        CommonDataCacheUtils.setSelectMusicList(null);
        super.onBackPressed();
    }
}
