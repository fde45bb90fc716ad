package com.cydalin.mobilego.daemon.cmd.impl;

import com.cydalin.mobilego.daemon.cmd.target.TargetType;

/**
 * The namespaced child of a command (query, response, error or body); its ns attribute names the
 * target type.
 */
public class Namespace {
    private TargetType targetType;

    public TargetType getTargetType() {
        return targetType;
    }

    public void setTargetType(TargetType targetType) {
        this.targetType = targetType;
    }

    /**
     * Sets the target type from its ns text; an unknown text leaves it null.
     */
    public void setTargetType(String ns) {
        this.targetType = TargetType.parse(ns);
    }
}
