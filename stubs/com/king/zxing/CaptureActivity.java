// Stand-in for the scanner library's camera screen (not served; a camera is a device): the members QRCodeActivity
// overrides and calls. Frames reach the scan object j() through CameraScan.onFrame.
package com.king.zxing;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;

public abstract class CaptureActivity extends AppCompatActivity {
    private CameraScan cameraScan;

    /** 扫码页布局 */
    public abstract int l();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(l());
        o();
    }

    /** 初始化扫码对象 */
    public void o() {
        cameraScan = new CameraScan(this);
    }

    /** 扫码对象 */
    public CameraScan j() {
        return cameraScan;
    }

    /** 开始扫码（打开相机） */
    public void v() {
        cameraScan.start();
    }

    /** 识别结果回调：返回 true 表示自己处理，false 则按默认方式带回结果并关闭 */
    public boolean b(Result result) {
        return false;
    }
}
