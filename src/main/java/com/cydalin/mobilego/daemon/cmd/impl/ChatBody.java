package com.cydalin.mobilego.daemon.cmd.impl;

/**
 * The body of a chat msg: the SMS to send, with its from and to attributes.
 */
public class ChatBody extends CmdBody {
    private String from;
    private String to;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
