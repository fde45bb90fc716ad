package com.cydalin.whatsdeleted.bean.rxbus;

/**
 * RxBus event of the chat edit screens: ChatEditManager posts it and the edit activities act on
 * its action.
 */
public class EditChatBean {
    public ActionType actionType;

    public enum ActionType {
        SECELCT_ALL, SECELCT_NONE, SECELCT_COUNT, EDIT_STATUS, QUIT_EDIT_STATUS, DELETE_SECELCT,
        DELETE_DONE
    }
}
