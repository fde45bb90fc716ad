/*
 * Pure string helpers that pull the extension or last path segment out of a file name or path,
 * using '/' first and '\\' only when no '/' is present; a path ending in a separator comes back
 * unchanged.
 */
package com.cydalin.common.util;

public abstract class FileNameUtil {

    /**
     * Returns the lower-cased text after the last dot, or an empty string for null, empty,
     * dot-less or dot-ending names; "Photo.JPG" gives "jpg" and ".bashrc" gives "bashrc".
     */
    public static String getExtension(String filename) {
        String filenameExtension = "";
        if(filename != null && filename.length() > 0) {
            int i = filename.lastIndexOf('.');

            if(i > -1 && i < filename.length() - 1) {
                filenameExtension = filename.substring(i + 1).toLowerCase();
            }
        }
        return filenameExtension;
    }

    public static String getFileName(String path) {
        if (path != null && path.length() > 0) {
            int slash = path.lastIndexOf('/');
            if(slash < 0) {
                slash = path.lastIndexOf('\\');
            }
            if (slash > -1 && slash < path.length() - 1) {
                path = path.substring(slash+1);
            }
        }
        return path;
    }

    /**
     * Unlike getFileName, null or empty input yields "" rather than null; only the last extension
     * is cut, so "dir/archive.tar.gz" gives "archive.tar".
     */
    public static String getFileNameWithoutExtension(String path) {
        if (path != null && path.length() > 0) {
            int slash = path.lastIndexOf('/');
            if (slash < 0) {
                slash = path.lastIndexOf('\\');
            }
            if (slash > -1 && slash < path.length() - 1) {
                path = path.substring(slash+1);
            }
            int i = path.lastIndexOf('.');
            if (i > -1 && i < path.length() - 1) {
                path = path.substring(0, i);
            }
        } else {
            path = "";
        }
        return path;
    }

}
