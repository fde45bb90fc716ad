/*
 * Wraps an already inflated view with a recovery button, a LinearLayoutCompat panel and three text
 * views for file info, size and time. bind looks up the five children in order and returns a
 * binding only when all are present; otherwise it throws with the missing id's name. The caller
 * inflates the layout and calls bind, and getRoot then returns the same view that was passed in.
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

public final class RecoveryInfoBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final Button btnRecovery;

    @NonNull
    public final LinearLayoutCompat panel;

    @NonNull
    public final AppCompatTextView tvFileInfo;

    @NonNull
    public final AppCompatTextView tvFileSize;

    @NonNull
    public final AppCompatTextView tvFileTime;

    /**
     * Stores the given views without checks; bind is the path that guarantees they exist.
     */
    public RecoveryInfoBinding(@NonNull View rootView, @NonNull Button btnRecovery,
            @NonNull LinearLayoutCompat panel, @NonNull AppCompatTextView tvFileInfo,
            @NonNull AppCompatTextView tvFileSize, @NonNull AppCompatTextView tvFileTime) {
        this.rootView = rootView;
        this.btnRecovery = btnRecovery;
        this.panel = panel;
        this.tvFileInfo = tvFileInfo;
        this.tvFileSize = tvFileSize;
        this.tvFileTime = tvFileTime;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RecoveryInfoBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        // Order: btn_recovery, panel, tv_file_info, tv_file_size, tv_file_time; the labeled break
        // skips the return when any of them is null.
        missingId: {
            id = R.id.btn_recovery;
            Button btnRecovery = ViewBindings.findChildViewById(rootView, id);
            if (btnRecovery == null) {
                break missingId;
            }

            id = R.id.panel;
            // The panel and tv_file_info ids are also used by the file-info binding; each bind
            // resolves them only inside its own root.
            LinearLayoutCompat panel = ViewBindings.findChildViewById(rootView, id);
            if (panel == null) {
                break missingId;
            }

            id = R.id.tv_file_info;
            AppCompatTextView tvFileInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvFileInfo == null) {
                break missingId;
            }

            id = R.id.tv_file_size;
            AppCompatTextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
            if (tvFileSize == null) {
                break missingId;
            }

            id = R.id.tv_file_time;
            AppCompatTextView tvFileTime = ViewBindings.findChildViewById(rootView, id);
            if (tvFileTime == null) {
                break missingId;
            }

            // Reached only when all five lookups returned non-null views.
            return new RecoveryInfoBinding(rootView, btnRecovery, panel, tvFileInfo, tvFileSize,
                    tvFileTime);
        }
        // With tv_file_time missing, id is R.id.tv_file_time and the exception text ends with its
        // package:id/tv_file_time name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
