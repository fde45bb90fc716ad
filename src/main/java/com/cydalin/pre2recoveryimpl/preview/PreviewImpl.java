package com.cydalin.pre2recoveryimpl.preview;

import java.util.HashSet;
import java.util.Set;

/**
 * A cursor over the files a preview can step through. getCurrentBeanItem steps forward (the first
 * call gives the file the preview was opened on), getLastBeanItem steps back. Only files of the
 * kind set in the shared preview config are stepped onto; files recovered from this preview are
 * skipped from then on.
 */
public abstract class PreviewImpl {
    protected int position;
    protected boolean isFirst = true;
    protected int lastNonNullPosition;
    private final int fileType;
    private final Set<String> recoveredPaths = new HashSet<>();

    /**
     * Starts at the position and keeps to the file kind set in the shared preview config.
     */
    protected PreviewImpl() {
        position = PreviewConfig.INSTANCE.getPosition();
        fileType = PreviewConfig.INSTANCE.getFileType();
        lastNonNullPosition = position;
    }

    public abstract PreviewFile getCurrentItem();

    public abstract PreviewFile getLastItem();

    public PreviewFile getCurrentBeanItem() {
        return getCurrentItem();
    }

    public PreviewFile getLastBeanItem() {
        return getLastItem();
    }

    public boolean accept(PreviewFile file) {
        return file != null && file.iPreviewGetFileType() == fileType
                && !recoveredPaths.contains(file.iPreviewGetFilePath());
    }

    public void onRecoverSuccess(PreviewFile file) {
        if (file != null) {
            recoveredPaths.add(file.iPreviewGetFilePath());
        }
    }
}
