/*
 * Reads a class name from the cameraAutoFocusMarker attribute, creates an instance of it by
 * reflection and keeps it as the focus marker that getAutoFocusMarker returns.
 */
package app.camera;

import android.content.res.TypedArray;

import androidx.appcompat.app.e0_2;

import com.otaliastudios.cameraview.R;

public class CameraAutoFocusLoader {
    private FocusMarker autoFocusMarker;

    public CameraAutoFocusLoader(TypedArray array) {
        String markerClass = array.getString(R.styleable.CameraView_cameraAutoFocusMarker);
        if (markerClass != null) {
            // Any failure leaves the marker null, including a class that is not a FocusMarker or a
            // class without a public no-argument constructor; the marker also stays null when the
            // attribute is absent.
            try {
                Class<?> wrapped = Class.forName(markerClass);
                Object instance = wrapped.newInstance();
                e0_2.a(instance);
                autoFocusMarker = (FocusMarker) instance;
            } catch (Exception e) {
                // A marker class that cannot be loaded is ignored.
            }
        }
    }

    public FocusMarker getAutoFocusMarker() {
        return autoFocusMarker;
    }
}
