package albumbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.telberel.R;

/**
 * Binding for the empty-album placeholder (layout_secret_space_no_file_album), bound from the root
 * of the page that includes it.
 */
public final class NoFileAlbumBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final AppCompatImageView ivTelbeRel;
    @NonNull
    public final LinearLayoutCompat layoutTelbeRel;
    @NonNull
    public final AppCompatTextView tvTelbeRel;

    public NoFileAlbumBinding(@NonNull View rootView, @NonNull AppCompatImageView ivTelbeRel,
            @NonNull LinearLayoutCompat layoutTelbeRel, @NonNull AppCompatTextView tvTelbeRel) {
        this.rootView = rootView;
        this.ivTelbeRel = ivTelbeRel;
        this.layoutTelbeRel = layoutTelbeRel;
        this.tvTelbeRel = tvTelbeRel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NoFileAlbumBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_secret_space;
            AppCompatImageView ivTelbeRel = ViewBindings.findChildViewById(rootView, id);
            if (ivTelbeRel == null) {
                break missingId;
            }
            id = R.id.layout_secret_space;
            LinearLayoutCompat layoutTelbeRel = ViewBindings.findChildViewById(rootView, id);
            if (layoutTelbeRel == null) {
                break missingId;
            }
            id = R.id.tv_secret_space;
            AppCompatTextView tvTelbeRel = ViewBindings.findChildViewById(rootView, id);
            if (tvTelbeRel == null) {
                break missingId;
            }
            return new NoFileAlbumBinding(rootView, ivTelbeRel, layoutTelbeRel, tvTelbeRel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
