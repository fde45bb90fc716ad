package com.cydalin.mobilego.daemon.cmd.impl;

/**
 * The body of a notify msg: what happened (the action) to which target.
 */
public class NotifyBody extends CmdBody {
    private Action notifyAction;

    public Action getNotifyAction() {
        return notifyAction;
    }

    public void setNotifyAction(Action notifyAction) {
        this.notifyAction = notifyAction;
    }
}
