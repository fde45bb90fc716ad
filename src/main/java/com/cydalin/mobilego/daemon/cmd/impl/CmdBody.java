package com.cydalin.mobilego.daemon.cmd.impl;

import com.cydalin.mobilego.daemon.target.ITarget;

/**
 * The body of a msg element, holding one target.
 */
public class CmdBody extends Namespace {
    private ITarget target;

    public ITarget getTarget() {
        return target;
    }

    public void setTarget(ITarget target) {
        this.target = target;
    }
}
