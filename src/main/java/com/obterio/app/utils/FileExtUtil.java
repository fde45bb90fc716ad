/*
 * Picks a file extension, taking it from the file name when the name has one and otherwise from a
 * numeric media type. When the type has no mapping either, the result is the ".null" marker and
 * the path is sent to the error reporter.
 */
package com.obterio.app.utils;

import android.text.TextUtils;

import com.prirara.common.files.FileUtils;
import com.cydalin.common.util.ErrorReporter;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class FileExtUtil {

    private static final String errorExt = ".null";

    public static void reportExtError(String path) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("error_reaseon", path);
            jsonObject.put("source", "get_ext");
            ErrorReporter.reportJsonError(jsonObject);
        } catch (JSONException ee) {
            ee.printStackTrace();
        }
    }

    public static String getExtByType(int type) {
        String ext = "";
        // Type 3 and every value other than 0, 1, 2 and 4 map to the ".null" marker.
        if (type == 0) ext = ".png";
        else if (type == 1) ext = ".mp4";
        else if (type == 2) ext = ".mp3";
        else if (type == 4) ext = ".dfdoc";
        else ext = errorExt;
        return ext;
    }

    public static String getExtFromName(String path,int type){
        if (TextUtils.isEmpty(path)) return  getDefaultExt(path,type);
        // Trailing dots are stripped first, so "clip.mp4.." becomes "clip.mp4", while "notes."
        // becomes "notes", which has no dot and falls back to the type.
        while (path.endsWith(".")) {
            path = path.substring(0, path.length() - 1);
        }
        if (!path.contains(".")) return getDefaultExt(path,type);
        String ext = FileUtils.getFileExtension(path);
        if (TextUtils.isEmpty(ext)) return getDefaultExt(path,type);
        return  ext;
    }

    public static String getDefaultExt(String path,int type){
        String ext = getExtByType(type);
        // Only the marker case is reported; a known type returns quietly.
        if (ext.equals(errorExt)){
            FileExtUtil.reportExtError(path);
        }
        return ext;
    }

}
