package com.cydalin.mobilego.daemon.cmd.impl;

import com.cydalin.mobilego.daemon.converter.bean.SessionJson;

/**
 * The session element that wraps a whole connection; it carries the session attributes.
 */
public class SessionCommand extends Command {
    private SessionJson.SessionBean sessionBean;

    public SessionJson.SessionBean getSessionBean() {
        return sessionBean;
    }

    public void setSessionBean(SessionJson.SessionBean sessionBean) {
        this.sessionBean = sessionBean;
    }

    @Override
    public Object getJsonBean() {
        return sessionBean;
    }
}
