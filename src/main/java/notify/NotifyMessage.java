package notify;

/**
 * One captured message as the chat detail screens show it (WhatsApp's tab_notify rows and other
 * apps' apps_tab_notify rows alike).
 */
public interface NotifyMessage {
    int getId();

    void setId(int id);

    String getPkgName();

    String getChatName();

    String getUser();

    String getContent();

    long getTime();

    String getFile();

    boolean isGroup();

    boolean isDelete();

    boolean isPreview();

    void setPreview(boolean preview);

    String getDateTime();

    void setDateTime(String dateTime);
}
