// Stand-in for the scanner library's decode options (the library's camera dependencies are not served), with the
// chained setters QRCodeActivity calls.
package com.king.zxing;

import com.google.zxing.DecodeHintType;

import java.util.Map;

public class DecodeConfig {
    /**
     * Stays null until setHints is called, so MultiFormatAnalyzer gives the reader no hints. The
     * library's DecodeConfig starts out with its default hints.
     */
    Map<DecodeHintType, Object> hints;
    boolean fullAreaScan;
    float areaRectRatio = 0.8f;
    int areaRectHorizontalOffset;
    int areaRectVerticalOffset;

    /** 解码参数（DecodeHintType） */
    public DecodeConfig setHints(Map<DecodeHintType, Object> hints) {
        this.hints = hints;
        return this;
    }

    /** true：整个画面都识别；false：只识别中间的识别区域 */
    public DecodeConfig setFullAreaScan(boolean fullAreaScan) {
        this.fullAreaScan = fullAreaScan;
        return this;
    }

    /** 识别区域边长占画面短边的比例 */
    public DecodeConfig setAreaRectRatio(float areaRectRatio) {
        this.areaRectRatio = areaRectRatio;
        return this;
    }

    /** 识别区域相对画面中心的水平偏移（像素） */
    public DecodeConfig setAreaRectHorizontalOffset(int areaRectHorizontalOffset) {
        this.areaRectHorizontalOffset = areaRectHorizontalOffset;
        return this;
    }

    /** 识别区域相对画面中心的垂直偏移（像素） */
    public DecodeConfig setAreaRectVerticalOffset(int areaRectVerticalOffset) {
        this.areaRectVerticalOffset = areaRectVerticalOffset;
        return this;
    }

    public Map<DecodeHintType, Object> getHints() {
        return hints;
    }

    public boolean isFullAreaScan() {
        return fullAreaScan;
    }

    public float getAreaRectRatio() {
        return areaRectRatio;
    }

    public int getAreaRectHorizontalOffset() {
        return areaRectHorizontalOffset;
    }

    public int getAreaRectVerticalOffset() {
        return areaRectVerticalOffset;
    }
}
