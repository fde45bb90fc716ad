/*
 * Shared singleton that tracks edit mode and selection for the media list, posting an
 * EditMediaBean on RxBus with a matching action type after each change. Unlike the chat version,
 * select-all here is derived from the count whenever a count is reported.
 */
package app.state;

import com.cydalin.whatsdeleted.base.RxBus;
import com.cydalin.whatsdeleted.bean.rxbus.EditMediaBean;

public class MediaEditManager {

    private static MediaEditManager INSTANCE;
    private boolean isMediaDeletedStatus;
    public int mediaDeletedCount = 0;
    public boolean isMediaSelectAll = false;
    public int mediaAllCount = 0;

    /**
     * Created on the first call and reused afterwards.
     */
    public static MediaEditManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MediaEditManager();
        }
        return INSTANCE;
    }

    //全选以及反选按钮
    public void toggleSelectAll() {
        // Toggles first, then copies mediaAllCount into the count or resets it to 0 to match the
        // new flag.
        isMediaSelectAll = !isMediaSelectAll;
        if (isMediaSelectAll) {
            mediaDeletedCount = mediaAllCount;
            EditMediaBean editChatBean = new EditMediaBean();
            editChatBean.actionType = EditMediaBean.ActionType.SECELCT_ALL;
            RxBus.getInstance().post(editChatBean);
        } else {
            mediaDeletedCount = 0;
            EditMediaBean editChatBean = new EditMediaBean();
            editChatBean.actionType = EditMediaBean.ActionType.SECELCT_NONE;
            RxBus.getInstance().post(editChatBean);
        }
    }

    //删除选中
    public void deleteSelected() {
        EditMediaBean editChatBean = new EditMediaBean();
        editChatBean.actionType = EditMediaBean.ActionType.DELETE_SECELCT;
        RxBus.getInstance().post(editChatBean);
    }

    public boolean isMediaDeletedStatus() {
        return isMediaDeletedStatus;
    }

    public void setChatDeletedCount(int count) {
        mediaDeletedCount = count;
        // Select-all follows the count: with mediaAllCount 5, a count of 5 sets it true and a
        // count of 4 sets it false.
        isMediaSelectAll = mediaDeletedCount == mediaAllCount;
        EditMediaBean editChatBean = new EditMediaBean();
        editChatBean.actionType = EditMediaBean.ActionType.SECELCT_COUNT;
        RxBus.getInstance().post(editChatBean);
    }

    public void setMediaDeletedStatus(boolean chatDeletedStatus) {
        isMediaDeletedStatus = chatDeletedStatus;
        if (isMediaDeletedStatus) {
            // Entering edit mode starts with one item counted as selected.
            mediaDeletedCount = 1;
            EditMediaBean editChatBean = new EditMediaBean();
            editChatBean.actionType = EditMediaBean.ActionType.EDIT_STATUS;
            RxBus.getInstance().post(editChatBean);
        } else {
            // Leaving edit mode zeroes the count; isMediaSelectAll keeps its value.
            mediaDeletedCount = 0;
            EditMediaBean editChatBean = new EditMediaBean();
            editChatBean.actionType = EditMediaBean.ActionType.QUIT_EDIT_STATUS;
            RxBus.getInstance().post(editChatBean);
        }
    }


}
