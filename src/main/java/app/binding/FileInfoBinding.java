/*
 * Holds typed references to the open button, the panel and the file-info text inside an already
 * inflated view, so callers skip repeated id lookups. bind finds the three children in a fixed
 * order and either returns a binding holding all of them or throws, so a binding built by bind
 * never carries a null field.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.pre2recoveryimpl.R;

public final class FileInfoBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final Button btnOpen;

    @NonNull
    public final LinearLayoutCompat panel;

    @NonNull
    public final AppCompatTextView tvFileInfo;

    public FileInfoBinding(@NonNull View rootView, @NonNull Button btnOpen,
            @NonNull LinearLayoutCompat panel, @NonNull AppCompatTextView tvFileInfo) {
        this.rootView = rootView;
        this.btnOpen = btnOpen;
        this.panel = panel;
        this.tvFileInfo = tvFileInfo;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FileInfoBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        // id always holds the last id tried, so after a break it names the view that was not
        // found.
        missingId: {
            id = R.id.btn_open;
            Button btnOpen = ViewBindings.findChildViewById(rootView, id);
            if (btnOpen == null) {
                break missingId;
            }

            id = R.id.panel;
            LinearLayoutCompat panel = ViewBindings.findChildViewById(rootView, id);
            if (panel == null) {
                break missingId;
            }

            id = R.id.tv_file_info;
            AppCompatTextView tvFileInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvFileInfo == null) {
                break missingId;
            }

            return new FileInfoBinding(rootView, btnOpen, panel, tvFileInfo);
        }
        // If btn_open is found but the panel is not, id is R.id.panel and the message ends with
        // the resource name in package:id/panel form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
