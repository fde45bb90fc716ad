/*
 * Holds the chat list's edit mode and selection state as a shared singleton, and announces every
 * change by posting an EditChatBean on RxBus with a matching action type. Callers set chatAllCount
 * before toggling select-all, since selecting all copies that total into chatDeletedCount.
 */
package app.state;

import com.cydalin.whatsdeleted.base.RxBus;
import com.cydalin.whatsdeleted.bean.rxbus.EditChatBean;

public class ChatEditManager {

    private static ChatEditManager INSTANCE;
    private boolean isChatDeletedStatus;
    /**
     * Number of chats currently selected for deletion; reset to 0 when selection is cleared or
     * edit mode ends.
     */
    public int chatDeletedCount = 0;
    public boolean isChatSelectAll = false;
    public int chatAllCount = 0;

    /**
     * The instance is created on the first call and reused afterwards.
     */
    public static ChatEditManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ChatEditManager();
        }
        return INSTANCE;
    }

    //全选以及反选按钮
    public void toggleSelectAll() {
        // Flips the select-all flag first, so the branch below acts on the new state: with
        // chatAllCount 12, the first call sets the count to 12 and the next back to 0.
        isChatSelectAll = !isChatSelectAll;
        if (isChatSelectAll) {
            chatDeletedCount = chatAllCount;
            EditChatBean editChatBean = new EditChatBean();
            editChatBean.actionType = EditChatBean.ActionType.SECELCT_ALL;
            RxBus.getInstance().post(editChatBean);
        } else {
            chatDeletedCount = 0;
            EditChatBean editChatBean = new EditChatBean();
            editChatBean.actionType = EditChatBean.ActionType.SECELCT_NONE;
            RxBus.getInstance().post(editChatBean);
        }
    }

    //删除选中
    public void deleteSelected() {
        EditChatBean editChatBean = new EditChatBean();
        editChatBean.actionType = EditChatBean.ActionType.DELETE_SECELCT;
        RxBus.getInstance().post(editChatBean);
    }

    public boolean isChatDeletedStatus() {
        return isChatDeletedStatus;
    }

    /**
     * Takes both the count and the select-all flag from the caller without checking them against
     * chatAllCount.
     */
    public void setSelectState(int count, boolean selectedAll) {
        chatDeletedCount = count;
        isChatSelectAll = selectedAll;
        EditChatBean editChatBean = new EditChatBean();
        editChatBean.actionType = EditChatBean.ActionType.SECELCT_COUNT;
        RxBus.getInstance().post(editChatBean);
    }

    public void setChatDeletedStatus(boolean chatDeletedStatus) {
        isChatDeletedStatus = chatDeletedStatus;
        if (isChatDeletedStatus) {
            EditChatBean editChatBean = new EditChatBean();
            editChatBean.actionType = EditChatBean.ActionType.EDIT_STATUS;
            RxBus.getInstance().post(editChatBean);
        } else {
            // Leaving edit mode clears the count but keeps isChatSelectAll as it was.
            chatDeletedCount = 0;
            EditChatBean editChatBean = new EditChatBean();
            editChatBean.actionType = EditChatBean.ActionType.QUIT_EDIT_STATUS;
            RxBus.getInstance().post(editChatBean);
        }
    }


}
