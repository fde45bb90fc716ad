/*
 * Reads a whole image file and returns it as a PNG data URI with a base64 payload; a null or empty
 * path returns null, and a read failure is logged and yields the prefix with no data.
 */
package com.cydalin.imgenhance.api;

import android.text.TextUtils;
import android.util.Base64;

import java.io.FileInputStream;
import java.io.IOException;

public abstract class ImgBase64Util {
    public static String fileToDataUri(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        String resultData;
        FileInputStream file = null;
        try {
            file = new FileInputStream(path);
            byte[] buffer = new byte[file.available()];
            file.read(buffer);
            // Flag 0 is Base64.DEFAULT, which wraps output into lines; the newlines are stripped
            // on return so the URI stays a single line.
            resultData = Base64.encodeToString(buffer, 0);
        } catch (Exception e) {
            e.printStackTrace();
            resultData = "";
        } finally {
            if (file != null) {
                try {
                    file.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "data:image/png;base64," + resultData.replaceAll("\n", "");
    }
}
