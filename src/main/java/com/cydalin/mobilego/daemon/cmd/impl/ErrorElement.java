package com.cydalin.mobilego.daemon.cmd.impl;

/**
 * The error element of an error answer: a code attribute and a text.
 */
public class ErrorElement extends Namespace {
    private String code;
    private String content;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
