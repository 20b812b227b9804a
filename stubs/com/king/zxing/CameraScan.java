// Stand-in for the scanner library's camera scan object (the library's camera dependencies are not served; a
// camera is a device). CaptureActivity.getCameraScan() returns it; the camera (or a test) hands it frames, which
// the analyzer set with setAnalyzer() decodes.
package com.king.zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.king.zxing.analyze.MultiFormatAnalyzer;

public class CameraScan {
    /** 扫码结果在结果 Intent 中的 key */
    public static final String SCAN_RESULT = "SCAN_RESULT";

    private final CaptureActivity activity;
    private boolean playBeep;
    private boolean vibrate;
    private MultiFormatAnalyzer analyzer;
    private boolean started;

    CameraScan(CaptureActivity activity) {
        this.activity = activity;
    }

    /** 识别成功时是否响一声（主机上没有声音设备，只记下） */
    public CameraScan setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    /** 识别成功时是否振动（主机上没有振动设备，只记下） */
    public CameraScan setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    /** 设置解码器 */
    public CameraScan setAnalyzer(MultiFormatAnalyzer analyzer) {
        this.analyzer = analyzer;
        return this;
    }

    /** 从结果 Intent 中读出扫码结果 */
    public static String parseScanResult(Intent intent) {
        return intent != null ? intent.getStringExtra(SCAN_RESULT) : null;
    }

    void start() {
        started = true;
    }

    /**
     * 相机的一帧画面：扫描开始后交给解码器；识别出文本时先交给 CaptureActivity.onScanResultCallback(Result)，
     * 它返回 false 时以 RESULT_OK 带回文本并关闭扫码页
     */
    public void onFrame(Bitmap frame) {
        if (!started || analyzer == null || activity.isFinishing()) {
            return;
        }
        Result result = analyzer.analyze(frame);
        if (result == null || activity.onScanResultCallback(result)) {
            return;
        }
        started = false;
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra(SCAN_RESULT, result.getText()));
        activity.finish();
    }
}
