/*
 * Turns a byte count into text with a B, KB, MB or GB suffix.
 */
package com.quavavia.sdklib.utils;

import java.util.Locale;

public class FileUtils {

    /**
     * 文件大小的 B/KB/MB/GB 文字
     */
    public static String FormatFileSizeSuffix(int size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        // Divides by 1024 until the value is below it or the unit is GB. 1536 gives 1.5 in unit 1,
        // "1.50KB"; 500 stays "500B" with no decimals.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return unit == 0 ? size + units[0] : String.format(Locale.US, "%.2f%s", value, units[unit]);
    }
}
