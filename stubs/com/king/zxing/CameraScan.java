// Stand-in for the scanner library's camera scan object (not served; a camera is a device). CaptureActivity.j()
// returns it; the camera (or a test) hands it frames, which the analyzer set with f() decodes.
package com.king.zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.zxing.Result;

import r0.d_2;

public class CameraScan {
    private final CaptureActivity activity;
    private boolean playBeep;
    private boolean vibrate;
    private d_2 analyzer;
    private boolean started;

    CameraScan(CaptureActivity activity) {
        this.activity = activity;
    }

    /** 识别成功时是否响一声（主机上没有声音设备，只记下） */
    public CameraScan i(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    /** 识别成功时是否振动（主机上没有振动设备，只记下） */
    public CameraScan g(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    /** 设置解码器 */
    public CameraScan f(d_2 analyzer) {
        this.analyzer = analyzer;
        return this;
    }

    void start() {
        started = true;
    }

    /**
     * 相机的一帧画面：扫描开始后交给解码器；识别出文本时先交给 CaptureActivity.b(Result)，
     * 它返回 false 时以 RESULT_OK 带回文本并关闭扫码页
     */
    public void onFrame(Bitmap frame) {
        if (!started || analyzer == null || activity.isFinishing()) {
            return;
        }
        Result result = analyzer.a(frame);
        if (result == null || activity.b(result)) {
            return;
        }
        started = false;
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra(f_2.SCAN_RESULT, result.getText()));
        activity.finish();
    }
}
