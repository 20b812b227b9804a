// Stand-in for the scanner library's frame decoder (the library's camera dependencies are not served): decodes a
// camera frame with ZXing core.
package com.king.zxing.analyze;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.king.zxing.DecodeConfig;

public class MultiFormatAnalyzer {
    private final DecodeConfig options;
    private final MultiFormatReader reader = new MultiFormatReader();

    public MultiFormatAnalyzer(DecodeConfig options) {
        this.options = options;
        reader.setHints(options.getHints());
    }

    /**
     * 识别一帧画面：整个画面，或画面中间按比例和偏移取的识别区域。没有二维码返回 null
     */
    public Result analyze(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        if (!options.isFullAreaScan()) {
            int side = Math.min((int) (Math.min(width, height) * options.getAreaRectRatio()), Math.min(width, height));
            int left = Math.max(0, Math.min(width - side, (width - side) / 2 + options.getAreaRectHorizontalOffset()));
            int top = Math.max(0, Math.min(height - side, (height - side) / 2 + options.getAreaRectVerticalOffset()));
            source = source.crop(left, top, side, side);
        }
        try {
            // Decoding is a single pass with HybridBinarizer over the frame or its crop. The
            // library can retry with other binarizers and with inverted or rotated images when its
            // config asks for it.
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
