package com.cydalin.mobilego.convert.bean;

import java.util.List;

/**
 * The path list file: {"lines": [{"origin_path": .., "convert_path": ..}, ..]}.
 */
public class UrlPathBean {
    private List<PathBean> lines;

    public UrlPathBean() {
    }

    public UrlPathBean(List<PathBean> lines) {
        this.lines = lines;
    }

    public List<PathBean> getLines() {
        return lines;
    }

    @Override
    public String toString() {
        return "UrlPathBean{lines=" + lines + "}";
    }
}
