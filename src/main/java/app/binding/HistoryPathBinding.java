/*
 * Wraps an already inflated view with typed handles to its open button, its main ConstraintLayout
 * and its history-path text. bind looks the three children up in order and returns a binding only
 * when every one is present; otherwise it throws, so callers can use the fields without null
 * checks.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.pre2recoveryimpl.R;

public final class HistoryPathBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final Button btnOpen;

    @NonNull
    public final ConstraintLayout panelMain;

    @NonNull
    public final AppCompatTextView tvHistoryPath;

    /**
     * Stores the views as given; unlike bind it checks nothing, so direct callers must pass the
     * matching children themselves.
     */
    public HistoryPathBinding(@NonNull View rootView, @NonNull Button btnOpen,
            @NonNull ConstraintLayout panelMain, @NonNull AppCompatTextView tvHistoryPath) {
        this.rootView = rootView;
        this.btnOpen = btnOpen;
        this.panelMain = panelMain;
        this.tvHistoryPath = tvHistoryPath;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoryPathBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        // The lookups run btn_open, panel_main, tv_history_path; the first null leaves the block
        // with id still set to that view's id.
        missingId: {
            id = R.id.btn_open;
            Button btnOpen = ViewBindings.findChildViewById(rootView, id);
            if (btnOpen == null) {
                break missingId;
            }

            id = R.id.panel_main;
            ConstraintLayout panelMain = ViewBindings.findChildViewById(rootView, id);
            if (panelMain == null) {
                break missingId;
            }

            id = R.id.tv_history_path;
            AppCompatTextView tvHistoryPath = ViewBindings.findChildViewById(rootView, id);
            if (tvHistoryPath == null) {
                break missingId;
            }

            return new HistoryPathBinding(rootView, btnOpen, panelMain, tvHistoryPath);
        }
        // getResourceName turns the int id into a readable name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
