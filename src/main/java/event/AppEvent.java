package event;

/**
 * Posted on RxBus when the chosen apps are loaded or change, so the Messages tab shows the app
 * choice or the chats.
 */
public class AppEvent {
}
