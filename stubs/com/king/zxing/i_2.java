// Stand-in for the scanner library's decode options (not served), with the chained setters QRCodeActivity calls.
package com.king.zxing;

import com.google.zxing.DecodeHintType;

import java.util.Map;

public class i_2 {
    Map<DecodeHintType, Object> hints;
    boolean fullAreaScan;
    float areaRatio = 0.8f;
    int areaOffsetX;
    int areaOffsetY;

    /** 解码参数（DecodeHintType） */
    public i_2 p(Map<DecodeHintType, Object> hints) {
        this.hints = hints;
        return this;
    }

    /** true：整个画面都识别；false：只识别中间的识别区域 */
    public i_2 o(boolean fullAreaScan) {
        this.fullAreaScan = fullAreaScan;
        return this;
    }

    /** 识别区域边长占画面短边的比例 */
    public i_2 m(float areaRatio) {
        this.areaRatio = areaRatio;
        return this;
    }

    /** 识别区域相对画面中心的水平偏移（像素） */
    public i_2 n(int offsetX) {
        this.areaOffsetX = offsetX;
        return this;
    }

    /** 识别区域相对画面中心的垂直偏移（像素） */
    public i_2 l(int offsetY) {
        this.areaOffsetY = offsetY;
        return this;
    }

    public Map<DecodeHintType, Object> getHints() {
        return hints;
    }

    public boolean isFullAreaScan() {
        return fullAreaScan;
    }

    public float getAreaRatio() {
        return areaRatio;
    }

    public int getAreaOffsetX() {
        return areaOffsetX;
    }

    public int getAreaOffsetY() {
        return areaOffsetY;
    }
}
