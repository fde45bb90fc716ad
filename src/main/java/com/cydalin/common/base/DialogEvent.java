package com.cydalin.common.base;

/** What a dialog reports to its callback: the confirm or the cancel button, or
 * the source a choice dialog picked. */
public enum DialogEvent {
    OK,
    CANCEL,
    /** The secret space's add dialog: import from the album. */
    ALBUM,
    /** The secret space's add dialog: take a picture with the camera. */
    CAMERA
}
