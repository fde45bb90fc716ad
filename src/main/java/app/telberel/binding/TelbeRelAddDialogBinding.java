/*
 * Wraps the add dialog's layout, whose root is a LinearLayoutCompat holding a divider view and
 * album and camera rows. Callers either inflate the layout through one of the two inflate
 * overloads, both of which end in bind, or call bind on a view they inflated themselves. The same
 * root object is exposed both through getRoot and through the consLayout field.
 */
package app.telberel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.telberel.R;

public final class TelbeRelAddDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final LinearLayoutCompat consLayout;

    @NonNull
    public final View dialogCutLine;

    @NonNull
    public final LinearLayoutCompat llAlbum;

    @NonNull
    public final LinearLayoutCompat llCamera;

    public TelbeRelAddDialogBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull LinearLayoutCompat consLayout, @NonNull View dialogCutLine,
            @NonNull LinearLayoutCompat llAlbum, @NonNull LinearLayoutCompat llCamera) {
        this.rootView = rootView;
        this.consLayout = consLayout;
        this.dialogCutLine = dialogCutLine;
        this.llAlbum = llAlbum;
        this.llCamera = llCamera;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static TelbeRelAddDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the layout attributes on the XML root are
        // not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TelbeRelAddDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and adds the view by hand afterwards, so bind
        // receives the layout root itself rather than the parent; when attachToParent is true,
        // parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.dialog_secret_space_src_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TelbeRelAddDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is not searched for, because findChildViewById looks only below the root,
            // so the root itself is cast. A root of another type fails here with
            // ClassCastException before any id is checked.
            LinearLayoutCompat consLayout = (LinearLayoutCompat) rootView;

            id = R.id.dialog_cut_line;
            View dialogCutLine = ViewBindings.findChildViewById(rootView, id);
            if (dialogCutLine == null) {
                break missingId;
            }

            id = R.id.ll_album;
            LinearLayoutCompat llAlbum = ViewBindings.findChildViewById(rootView, id);
            if (llAlbum == null) {
                break missingId;
            }

            id = R.id.ll_camera;
            LinearLayoutCompat llCamera = ViewBindings.findChildViewById(rootView, id);
            if (llCamera == null) {
                break missingId;
            }

            return new TelbeRelAddDialogBinding((LinearLayoutCompat) rootView, consLayout,
                    dialogCutLine, llAlbum, llCamera);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
