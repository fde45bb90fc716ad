/*
 * Maps a NotifyMessage onto the inherited NotifyBean fields, copying every field except the
 * package name, and carries a time-divider flag that is false by default; its accessors are final,
 * so subclasses keep this behaviour.
 */
package com.cydalin.whatsdeleted.room.uibean;

import com.cydalin.whatsdeleted.room.dbbean.NotifyBean;

import notify.NotifyMessage;
import notify.TimeDividable;

public class NotifyDetailBean extends NotifyBean implements TimeDividable {
    /**
     * Public, and also written by setTimeDivider; both routes change the same field.
     */
    public boolean isTimeDivider = false;

    public NotifyDetailBean(){
        // no code.
    }

    public NotifyDetailBean(NotifyMessage message){
        id=message.getId();
        chatName=message.getChatName();
        user = message.getUser();
        content=message.getContent();
        time=message.getTime();
        file=message.getFile();
        isGroup= message.isGroup();
        delete = message.isDelete();
        isPreview = message.isPreview();
        dateTime=message.getDateTime();
    }

    public final boolean isTimeDivider() {
        return isTimeDivider;
    }

    @Override
    public final void setTimeDivider(boolean timeDivider) {
        isTimeDivider=timeDivider;
    }

}
