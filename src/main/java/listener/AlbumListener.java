package listener;

/**
 * Host of the album pages: told when the set of picked files changes.
 */
public interface AlbumListener {
    void onSelectionChanged();
}
