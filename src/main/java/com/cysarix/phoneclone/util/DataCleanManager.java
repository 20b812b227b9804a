/*
 * Formats a byte count as a short size string.
 */
package com.cysarix.phoneclone.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DataCleanManager {

    /**
     * 格式化大小：B、KB、MB、GB，保留两位小数，例如 1536 -> "1.50KB"
     */
    public static String formatSize(long size) {
        // Any value below 1024, negative ones included, is printed as a raw count with B.
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024d;
        int unit = 0;
        // The loop stops at GB, so 2199023255552 bytes comes out as 2048.00GB rather than moving
        // to a larger unit.
        while (value >= 1024 && unit < units.length - 1) {
            value = value / 1024;
            unit++;
        }
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString() + units[unit];
    }
}
