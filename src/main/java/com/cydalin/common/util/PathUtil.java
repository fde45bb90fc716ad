/*
 * Returns the segment after the last '/', or after the last '\\' when no '/' exists; null, empty
 * or separator-ending paths come back unchanged.
 */
package com.cydalin.common.util;

public abstract class PathUtil {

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

}
