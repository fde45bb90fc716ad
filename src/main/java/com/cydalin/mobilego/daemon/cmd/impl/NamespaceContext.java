package com.cydalin.mobilego.daemon.cmd.impl;

import com.cydalin.mobilego.daemon.util.ActionNotFoundException;

import com.cydalin.mobilego.daemon.target.ITarget;

/**
 * The query of a request: its paging param, its targets and the action element.
 */
public class NamespaceContext extends Namespace {
    private String param;
    private ITarget[] targets;
    private ActionElement exeActionElement;

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public ITarget[] getTargets() {
        return targets;
    }

    public void setTargets(ITarget[] targets) {
        this.targets = targets;
    }

    /**
     * The first target of the query, or null when it has none.
     */
    public ITarget getFirstTarget() {
        return targets == null || targets.length == 0 ? null : targets[0];
    }

    public ActionElement getExeActionElement() {
        return exeActionElement;
    }

    public void setExeActionElement(ActionElement exeActionElement) {
        this.exeActionElement = exeActionElement;
    }

    /**
     * The action of the query. A query with no action element has none: the handlers that need
     * one catch ActionNotFoundException, and a set request without one is answered with an error.
     */
    public Action getExeAction() throws ActionNotFoundException {
        if (exeActionElement == null || exeActionElement.getExeAction() == null) {
            throw new ActionNotFoundException("no action in the query.");
        }
        return exeActionElement.getExeAction();
    }
}
