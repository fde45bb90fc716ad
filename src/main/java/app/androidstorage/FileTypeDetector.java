/*
 * Guesses a file extension from a file's leading bytes: a static table maps hex signatures to
 * extensions, a static list mirrors its entries, readFileHeader opens a path or content URI and
 * hex-encodes the first bytes, and detectExtension returns the extension of the first list entry
 * whose signature overlaps that header. Static initializers run in source order, so the map is
 * complete before the list is built from it.
 */
package app.androidstorage;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 通过读取文件的头部字节，判断文件类型
 */

public abstract class FileTypeDetector {
    // 缓存文件头信息-文件头信息
    private static final HashMap<String, String> FILE_TYPE_MAP = new HashMap<>();
    static {
        FILE_TYPE_MAP.put("FFD8FF", ".jpg");
        FILE_TYPE_MAP.put("89504E", ".png");
        FILE_TYPE_MAP.put("47494638", ".gif");
        FILE_TYPE_MAP.put("1A45DFA3934282886D6174726F736B61", ".mkv");
        FILE_TYPE_MAP.put("000000", ".mp4");
        FILE_TYPE_MAP.put("255044", ".pdf");
        FILE_TYPE_MAP.put("D0CF11E0", ".doc");
        FILE_TYPE_MAP.put("504B0304",".docx");
        FILE_TYPE_MAP.put("D0CF11E0", ".xls");
        FILE_TYPE_MAP.put("504B0304",".xlsx");
        FILE_TYPE_MAP.put("D0CF11E0", ".ppt");
        FILE_TYPE_MAP.put("504b0304",".pptx");
        FILE_TYPE_MAP.put("49492A", ".tif");
        FILE_TYPE_MAP.put("424d22", ".bmp");
        FILE_TYPE_MAP.put("424d82", ".bmp");
        FILE_TYPE_MAP.put("424d8e", ".bmp");
        FILE_TYPE_MAP.put("384250", ".psd");
        FILE_TYPE_MAP.put("00000100", ".ico");
        FILE_TYPE_MAP.put("2E524D46", ".rmvb");
        FILE_TYPE_MAP.put("2E524D", ".rm");
        FILE_TYPE_MAP.put("464C5601", ".flv");
        FILE_TYPE_MAP.put("494433", ".mp3");
        FILE_TYPE_MAP.put("000001BA", ".mpg");
        FILE_TYPE_MAP.put("000001B3", ".mpg");
        FILE_TYPE_MAP.put("3026b2", ".wmv");
        FILE_TYPE_MAP.put("57415645", ".wav");
        FILE_TYPE_MAP.put("41564920", ".avi");
        FILE_TYPE_MAP.put("4D546864", ".mid");
        FILE_TYPE_MAP.put("504B3030504B0304", ".zip");
        FILE_TYPE_MAP.put("52617221", ".rar");
        FILE_TYPE_MAP.put("3C3F786D6C", ".xml");
        FILE_TYPE_MAP.put("6D6F6F76", ".mov");
        FILE_TYPE_MAP.put("2E7261FD", ".ram");
    }


    /**
     * The order here follows HashMap iteration, not the order of the put calls, and it decides
     * which entry wins when several signatures match one header.
     */
    private static final List<FileTypeEntry> FILE_TYPE_ENTITY_LIST = new ArrayList<>();
    static {
        FILE_TYPE_ENTITY_LIST.clear();
        Set<Map.Entry<String, String>> entries = FILE_TYPE_MAP.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            String key = entry.getKey();
            String value = entry.getValue();
            FileTypeEntry fileTypeEntry = new FileTypeEntry();
            fileTypeEntry.setKey(key);
            fileTypeEntry.setValue(value);
            FILE_TYPE_ENTITY_LIST.add(fileTypeEntry);
        }
    }


    /**
     * Each byte is masked to 0..255 and written as two uppercase hex digits, padded with a leading
     * zero; for example bytes 0x0A and 0xFF give "0AFF". Null or empty input returns null, not an
     * empty string.
     */
    public static  String toHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder();
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v).toUpperCase();
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * A name starting with "content:" is opened as a content URI through the resolver; any other
     * name is opened as a file path. Reads a 4-byte header, giving at most 8 hex characters; for
     * a RIFF container (WAV, AVI) the 4 bytes at offset 8 that name its form are given instead.
     * Returns null if the source cannot be opened.
     */
    public static  String readFileHeader(Context context, String fileName) {
        byte[] buffer = null;
        int HEADER_LENGTH=4;
        InputStream fis = null;
        String header=null;
        try {
            if (fileName.startsWith("content:")) {
                ContentResolver contentResolver = context.getApplicationContext().getContentResolver();
                fis = contentResolver.openInputStream(Uri.parse(fileName));
            } else {
                fis = new FileInputStream(fileName);
            }
            // The buffer is always four bytes long, so a non-null header is always eight
            // characters; bytes the stream did not fill stay zero and show as "00".
            if (fis!=null ){
                buffer = new byte[HEADER_LENGTH];
                fis.read(buffer, 0, HEADER_LENGTH);
                header = toHexString(buffer);
                // The second header replaces the first only when the skip moves exactly four bytes
                // and the read fills all four; otherwise the first header is kept.
                if ("52494646".equals(header) && fis.skip(4) == 4 && fis.read(buffer, 0, HEADER_LENGTH) == HEADER_LENGTH) {
                    header = toHexString(buffer);
                }
                fis.close();
                return header;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached with null when the stream could not be opened or an IOException occurred; other
        // exceptions, such as the one from a null fileName, are not caught here.
        return header;
    }

    public static String detectExtension(Context context, String fileName) {
        try {
            String headerString = readFileHeader(context, fileName);
            // A key matches when the header contains it, so the six-character key FFD8FF matches
            // header FFD8FFE0 and gives .jpg, or when a key longer than the header contains the
            // header. Keys are uppercased so lowercase keys compare with the uppercase header, and
            // the original key then looks up the extension.
            if (!TextUtils.isEmpty(headerString)) {
                for (int i = 0; i < FILE_TYPE_ENTITY_LIST.size(); i++) {
                    if (headerString.contains(FILE_TYPE_ENTITY_LIST.get(i).getKey().toUpperCase())) {
                        return FILE_TYPE_MAP.get(FILE_TYPE_ENTITY_LIST.get(i).getKey());
                    } else if (FILE_TYPE_ENTITY_LIST.get(i).getKey().toUpperCase().contains(headerString)) {
                        return FILE_TYPE_MAP.get(FILE_TYPE_ENTITY_LIST.get(i).getKey());
                    }

                }
            }
        } catch (Exception e) {
        }
        // Returned for a null or empty header, no matching key or any exception, so callers get an
        // empty string rather than null.
        return "";

    }
}
