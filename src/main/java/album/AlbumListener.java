package album;

/**
 * The host of the deep-scan tabs: a tab tells it when its selection may have changed, so the host
 * refreshes its select panel.
 */
public interface AlbumListener {
    void refreshSelectPanel();
}
