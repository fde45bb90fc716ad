package model;

import android.text.TextUtils;

import com.cydalin.whatsdeleted.room.dbbean.AbstractBaseBean;
import com.cydalin.whatsdeleted.ui.AppsSelectHelper;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Helpers for the keyword lookups of NotifyDatabase and AppsNotifyDatabase, which list chat rows
 * first and then message rows.
 */
public final class MessageListUtils {
    private MessageListUtils() {
    }

    /**
     * Fills a missing app name from the package name. Every bean that changes goes into changed,
     * so the caller writes back only those.
     */
    public static void splitMessages(List<? extends NotifyMessageBean> messages, List changed) {
        for (NotifyMessageBean bean : messages) {
            if (TextUtils.isEmpty(bean.getAppName())) {
                String appName = AppsSelectHelper.INSTANCE.getAppName(bean.getPkgName());
                if (!TextUtils.isEmpty(appName)) {
                    bean.setAppName(appName);
                    changed.add(bean);
                }
            }
        }
    }

    /**
     * Drops from messages each one that a chat row already shows (a chat row holds its chat's
     * last message), so no message is listed twice.
     */
    public static void filterMessages(List<?> chats, List<?> messages) {
        for (Iterator<?> it = messages.iterator(); it.hasNext(); ) {
            Object message = it.next();
            for (Object chat : chats) {
                if (chat instanceof AbstractBaseBean && message instanceof AbstractBaseBean
                        && sameMessage((AbstractBaseBean) chat, (AbstractBaseBean) message)) {
                    it.remove();
                    break;
                }
            }
        }
    }

    private static boolean sameMessage(AbstractBaseBean chat, AbstractBaseBean message) {
        return chat.time == message.time && Objects.equals(chat.chatName, message.chatName)
                && Objects.equals(chat.content, message.content);
    }
}
