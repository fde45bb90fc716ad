/*
 * Process-wide holder for media lists, created lazily through getInstance and shared by all
 * callers. getMedias and setMedias work on one list reference: setMedias replaces it outright,
 * clearMedias empties it in place, and getMedias swaps in a fresh empty list if the reference is
 * null.
 */
package media.selection;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.util.ArrayList;
import java.util.List;

public class LocalMediaManager {

    /**
     * Volatile so that a thread skipping the synchronized block in getInstance still sees a fully
     * built instance.
     */
    private static volatile LocalMediaManager sObserver;

    private List<Object> observers = new ArrayList();

    private List<LocalMediaFolder> folders = new ArrayList<>();

    private List<LocalMedia> medias =new ArrayList<>();

    private List<LocalMedia> selectedImages = new ArrayList<>();

    public static LocalMediaManager getInstance() {

        if (sObserver == null) {
            synchronized (LocalMediaManager.class) {
                if (sObserver == null) {
                    sObserver = new LocalMediaManager();
                }
            }
        }

         return  sObserver;
    }

    public void clearMedias() {
        if (medias != null) medias.clear();
    }

    public List getMedias() {
        // setMedias may store null, so the list is recreated here and callers never get null back.
        if (medias == null) medias = new ArrayList();
        return medias;
    }

    public void setMedias(List medias) {
        this.medias = medias;
    }

}
