package com.cydalin.whatsdeleted.bean.rxbus;

/**
 * RxBus event of the media edit screen: MediaEditManager posts it and EditDeleteMediaActivity acts
 * on its action.
 */
public class EditMediaBean {
    public ActionType actionType;

    public enum ActionType {
        SECELCT_ALL, SECELCT_NONE, SECELCT_COUNT, EDIT_STATUS, QUIT_EDIT_STATUS, DELETE_SECELCT,
        DELETE_DONE, SHARE_MEDIA
    }
}
