// Stand-in for the scanner library's camera screen (the library's camera dependencies are not served; a camera is
// a device): the members QRCodeActivity overrides and calls. Frames reach getCameraScan() through CameraScan.onFrame.
package com.king.zxing;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;

public abstract class CaptureActivity extends AppCompatActivity {
    private CameraScan cameraScan;

    /** 扫码页布局 */
    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initCameraScan();
    }

    /** 初始化扫码对象 */
    public void initCameraScan() {
        cameraScan = new CameraScan(this);
    }

    /** 扫码对象 */
    public CameraScan getCameraScan() {
        return cameraScan;
    }

    /** 开始扫码（打开相机） */
    public void startCamera() {
        cameraScan.start();
    }

    /** 识别结果回调：返回 true 表示自己处理，false 则按默认方式带回结果并关闭 */
    public boolean onScanResultCallback(Result result) {
        return false;
    }
}
