// Stand-in for the scanner library's result helper (not served): reads the scanned text back from the result intent.
package com.king.zxing;

import android.content.Intent;

public class f_2 {
    /** 扫码结果在结果 Intent 中的 key */
    public static final String SCAN_RESULT = "SCAN_RESULT";

    public static String e(Intent intent) {
        return intent != null ? intent.getStringExtra(SCAN_RESULT) : null;
    }
}
