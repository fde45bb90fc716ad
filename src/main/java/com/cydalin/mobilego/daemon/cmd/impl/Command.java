package com.cydalin.mobilego.daemon.cmd.impl;

/**
 * Base of the commands read from and written to the session: type, id and the namespace element.
 */
public abstract class Command implements ActionRequest {
    private CmdType type;
    private String id;
    private Namespace ns;

    @Override
    public CmdType getType() {
        return type;
    }

    public void setType(CmdType type) {
        this.type = type;
    }

    /**
     * Sets the type from its attribute text; an unknown text leaves the type null.
     */
    public void setType(String type) {
        this.type = CmdType.parse(type);
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public Namespace getNS() {
        return ns;
    }

    public void setNS(Namespace ns) {
        this.ns = ns;
    }

    @Override
    public Object getJsonBean() {
        return null;
    }
}
