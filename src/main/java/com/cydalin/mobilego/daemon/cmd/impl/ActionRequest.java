package com.cydalin.mobilego.daemon.cmd.impl;

/**
 * One element of a session (iq or msg) as the handlers see it: its type, its id, and the
 * namespace element it carries.
 */
public interface ActionRequest {
    CmdType getType();

    String getId();

    Namespace getNS();

    /**
     * The session attributes a session command was read with; null for other commands.
     */
    Object getJsonBean();
}
