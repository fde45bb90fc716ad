/*
 * Wraps an already inflated view that has a recover button, a main ConstraintLayout panel and
 * three text views for name, size and delete time. There is no inflate method, so the caller
 * inflates the layout and passes the view to bind, which checks all five children and either
 * returns a full binding or throws.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.pre2recoveryimpl.R;

public final class RecoverItemBinding implements ViewBinding {
    /**
     * Kept as plain View, so the bound root may be of any view type.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final Button btnRecover;

    @NonNull
    public final ConstraintLayout panelMain;

    @NonNull
    public final TextView tvDeleteTime;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSize;

    /**
     * Fields are assigned directly without checks; bind is the path that guarantees the views
     * exist.
     */
    public RecoverItemBinding(@NonNull View rootView, @NonNull Button btnRecover,
            @NonNull ConstraintLayout panelMain, @NonNull TextView tvDeleteTime,
            @NonNull TextView tvName, @NonNull TextView tvSize) {
        this.rootView = rootView;
        this.btnRecover = btnRecover;
        this.panelMain = panelMain;
        this.tvDeleteTime = tvDeleteTime;
        this.tvName = tvName;
        this.tvSize = tvSize;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RecoverItemBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        // Five lookups in alphabetical id order; the first null breaks out with id left at that
        // view.
        missingId: {
            id = R.id.btn_recover;
            Button btnRecover = ViewBindings.findChildViewById(rootView, id);
            if (btnRecover == null) {
                break missingId;
            }

            id = R.id.panel_main;
            ConstraintLayout panelMain = ViewBindings.findChildViewById(rootView, id);
            if (panelMain == null) {
                break missingId;
            }

            id = R.id.tv_delete_time;
            // A TextView field accepts any TextView subclass found under these ids.
            TextView tvDeleteTime = ViewBindings.findChildViewById(rootView, id);
            if (tvDeleteTime == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_size;
            TextView tvSize = ViewBindings.findChildViewById(rootView, id);
            if (tvSize == null) {
                break missingId;
            }

            // No cast is needed since the root is stored as View.
            return new RecoverItemBinding(rootView, btnRecover, panelMain, tvDeleteTime, tvName,
                    tvSize);
        }
        // Example: with tv_size missing, four lookups succeed, id is R.id.tv_size, and its
        // resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
