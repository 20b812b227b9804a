// Stand-in for the scanner library's decode-hint presets (not served); QRCodeActivity uses j_2.c.
package com.king.zxing;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public class j_2 {
    /** 只识别二维码（QR_CODE）的解码参数 */
    public static final Map<DecodeHintType, Object> c;

    static {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        c = Collections.unmodifiableMap(hints);
    }
}
