package com.cydalin.mobilego.daemon.cmd.impl;

import com.cydalin.mobilego.daemon.target.ITarget;

/**
 * The response element of an answer: param, an optional action element and the targets.
 */
public class ResponseElement extends Namespace {
    private String param;
    private ActionElement exeActionElement;
    private ITarget[] targets;

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public ActionElement getExeActionElement() {
        return exeActionElement;
    }

    public void setExeActionElement(ActionElement exeActionElement) {
        this.exeActionElement = exeActionElement;
    }

    public ITarget[] getTargets() {
        return targets;
    }

    public void setTargets(ITarget[] targets) {
        this.targets = targets;
    }
}
