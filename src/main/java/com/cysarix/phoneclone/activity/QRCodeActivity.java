/*
 * Scans QR codes with the camera on top of the ZXing-based capture screen, once camera permission
 * is granted. initCameraScan() is the gate: without permission it shows an explanation dialog and
 * stops. The dialog's confirm button requests the permission, and the result comes back through
 * onRequestPermissionsResult() into EasyPermissions, then to onPermissionsGranted() or
 * onPermissionsDenied(). A grant runs initCameraScan() again, which now configures QR-only
 * decoding and starts the camera; a denial or a cancelled dialog closes the page. A download entry
 * in the layout opens DownAppDialog.
 */
package com.cysarix.phoneclone.activity;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.zxing.Result;
import com.king.zxing.CaptureActivity;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.analyze.MultiFormatAnalyzer;
import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.dialog.DownAppDialog;
import com.cysarix.phoneclone.dialog.PermissionDialog;
import com.cysarix.phoneclone.util.ToastUtils;
import com.cysarix.phoneclone.util.Utils;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class QRCodeActivity extends CaptureActivity implements EasyPermissions.PermissionCallbacks {
    LinearLayout ll_download;
    /**
     * The camera is the only permission checked and requested here.
     */
    private String[] permissionsXiangJICunChu = new String[]{
            Manifest.permission.CAMERA};
    private PermissionDialog permissionDialog;

    @Override
    public void onPermissionsGranted(int requestCode, List perms) {
        // The camera request is only made from the dialog, so permissionDialog is set here.
        // initCameraScan() is called again and now passes the permission check.
        permissionDialog.dismiss();
        initCameraScan();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List perms) {
        // Scanning cannot start without the camera, so the page is closed after the toast.
        ToastUtils.show("请同意相关权限，否则功能无法使用");
        finish();
    }

    @Override
    public boolean onScanResultCallback(Result result) {
        return super.onScanResultCallback(result);
    }


    @Override
    public int getLayoutId() {
        return R.layout.qr_code_activity;
    }

    @Override
    public void initCameraScan() {
        // Without camera permission, the explanation dialog is shown and initCameraScan() returns
        // before super.initCameraScan(). Cancelling the dialog finishes the page.
        if (!EasyPermissions.hasPermissions(this, permissionsXiangJICunChu)) {
            permissionDialog = new PermissionDialog(this, "摄像头权限使用说明", "为了确保正常传输，请开启以下权限，否则将影响功能使用：\n" +
                    "1、需要开启摄像头权限，用于扫描二维码进行设备连接。如拒绝授权，您将无法扫描二维码并传输文件。", new PermissionDialog.PermissionDialogCallback() {
                @Override
                public void onConfirm(Dialog dialog) {
                    // Request code 1010 is passed back with the result but is not checked in
                    // either callback.
                    EasyPermissions.requestPermissions(QRCodeActivity.this, "需要获取您的相机权限", 1010, QRCodeActivity.this.permissionsXiangJICunChu);
                }

                @Override
                public void onCancel() {
                    finish();
                }
            });
            permissionDialog.show();
            return;
        }
        super.initCameraScan();

        // 配置扫码参数
        DecodeConfig options = new DecodeConfig();
        // QR_CODE_HINTS limits decoding to QR codes, and full-area scan is turned on; the 0.8
        // ratio and the zero offsets set the scan frame's size and position.
        options.setHints(DecodeFormatManager.QR_CODE_HINTS)
                .setFullAreaScan(true)
                .setAreaRectRatio(0.8f)
                .setAreaRectHorizontalOffset(0)
                .setAreaRectVerticalOffset(0);

        // Each successful decode beeps and vibrates, and the analyzer uses the decode settings
        // above.
        getCameraScan().setPlayBeep(true).setVibrate(true).setAnalyzer(new MultiFormatAnalyzer(options));

        startCamera();

    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 把权限申请结果转发给EasyPermissions，回调onPermissionsGranted()和onPermissionsDenied()
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * Only the ivLeft view closes the page; clicks on any other view that reach this method do
     * nothing.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.ivLeft) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.initActivity(this);
        ll_download = findViewById(R.id.ll_download);
        // Each tap creates and shows a new DownAppDialog.
        ll_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DownAppDialog(QRCodeActivity.this).show();
            }
        });


    }
}
