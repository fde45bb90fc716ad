package com.cydalin.camera;

/**
 * What the secret camera takes. The type bar of CameraTypeChangeAdapter lists Video at position 0
 * and Photo at position 1.
 */
public enum CameraTypeListener {
    PHOTO, VIDEO;

    public static CameraTypeListener getTypeByPosition(int position) {
        return position == 0 ? VIDEO : PHOTO;
    }
}
