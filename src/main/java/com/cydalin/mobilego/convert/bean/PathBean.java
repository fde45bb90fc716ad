package com.cydalin.mobilego.convert.bean;

/**
 * One line of the path list file (/sdcard/.mgc/conpath.json): a content URI the peer knows and
 * the file path it stands for, empty until resolved.
 */
public class PathBean {
    private String origin_path;
    private String convert_path;

    public PathBean() {
    }

    public PathBean(String origin_path, String convert_path) {
        this.origin_path = origin_path;
        this.convert_path = convert_path;
    }

    public String getOrigin_path() {
        return origin_path;
    }

    public String getConvert_path() {
        return convert_path;
    }
}
