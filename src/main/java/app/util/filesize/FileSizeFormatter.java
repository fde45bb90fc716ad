/*
 * Turns a byte count into a short readable string using 1024-based units. format2 picks the
 * largest unit the size strictly exceeds, divides by 1024 to that power and formats with at most
 * one decimal and digit grouping.
 */
package app.util.filesize;

import java.text.DecimalFormat;

public abstract class FileSizeFormatter {
    /**
     * The trailing L makes the last multiply long; 1024 * 1024 * 1024 alone still fits in an int.
     */
    public static long BYTES_PER_TB = 1024 * 1024 * 1024 * 1024L;
    public static long BYTES_PER_GB = 1024 * 1024 * 1024L;
    public static long BYTES_PER_MB = 1024 * 1024L;
    public static long BYTES_PER_KB = 1024L;

    public static final String[] UNITS = new String[]{"B", "KB", "MB", "GB", "TB", "*"};

    public static String format2(long sizeBytes) {
        try {
            long size = sizeBytes;
            String unit = "B";
            int i = 0;
            // Strict comparisons keep exactly 1024 bytes as "1,024 B"; 1536 exceeds BYTES_PER_KB,
            // so i = 1 and 1536 / 1024 gives "1.5 KB".
            if (size > BYTES_PER_TB) {
                i = 4;
                unit = "TB";
            } else if (size > BYTES_PER_GB) {
                i = 3;
                unit = "GB";
            } else if (size > BYTES_PER_MB) {
                i = 2;
                unit = "MB";
            } else if (size > BYTES_PER_KB) {
                i = 1;
                unit = "KB";
            }
            DecimalFormat format = new DecimalFormat("#,##0.#");
            String str = format.format((sizeBytes / Math.pow(1024, i)));
            return str + " " + unit;
        }catch (Exception e){
            return "B";
        }
    }

}
