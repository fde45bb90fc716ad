package event;

import com.cydalin.pre2recoveryimpl.preview.PreviewFile;

/**
 * Posted on the common EventBus when a file has been recovered from the progress page.
 */
public class RecoverCancelEvent {
    public final PreviewFile mImpl;

    public RecoverCancelEvent(PreviewFile mImpl) {
        this.mImpl = mImpl;
    }
}
