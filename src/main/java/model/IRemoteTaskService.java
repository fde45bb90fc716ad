package model;

/**
 * A chat row's count of messages not read yet.
 */
public interface IRemoteTaskService {
    int getUnread();

    void setUnread(int unread);
}
