/*
 * Gives typed access to the entry widgets of a layout that already exists: two image views, a
 * LinearLayoutCompat container and two text views. There is no inflate method, so callers pass a
 * view obtained elsewhere to bind. bind looks up five child ids in order and stores the results
 * with the root. The root stays typed as View and is never cast, so bind places no type
 * requirement on it beyond holding those children.
 */
package app.telberel.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.telberel.R;

public final class TelbeRelEntryBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView ivTelbeRel;

    @NonNull
    public final AppCompatImageView ivTelbeRelAdd;

    @NonNull
    public final LinearLayoutCompat layoutTelbeRel;

    @NonNull
    public final AppCompatTextView tvTelbeRel;

    @NonNull
    public final AppCompatTextView tvTelbeRelTip;

    public TelbeRelEntryBinding(@NonNull View rootView,
            @NonNull AppCompatImageView ivTelbeRel,
            @NonNull AppCompatImageView ivTelbeRelAdd,
            @NonNull LinearLayoutCompat layoutTelbeRel, @NonNull AppCompatTextView tvTelbeRel,
            @NonNull AppCompatTextView tvTelbeRelTip) {
        this.rootView = rootView;
        this.ivTelbeRel = ivTelbeRel;
        this.ivTelbeRelAdd = ivTelbeRelAdd;
        this.layoutTelbeRel = layoutTelbeRel;
        this.tvTelbeRel = tvTelbeRel;
        this.tvTelbeRelTip = tvTelbeRelTip;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TelbeRelEntryBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up; after a break it names the child that was absent.
        int id;
        missingId: {
            // Lookups run in this order and stop at the first null. If both iv_secret_space and
            // tv_secret_space_tip were absent, only iv_secret_space would appear in the exception
            // message.
            id = R.id.iv_secret_space;
            AppCompatImageView ivTelbeRel = ViewBindings.findChildViewById(rootView, id);
            if (ivTelbeRel == null) {
                break missingId;
            }

            id = R.id.iv_secret_space_add;
            AppCompatImageView ivTelbeRelAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivTelbeRelAdd == null) {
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

            id = R.id.tv_secret_space_tip;
            AppCompatTextView tvTelbeRelTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTelbeRelTip == null) {
                break missingId;
            }

            return new TelbeRelEntryBinding(rootView, ivTelbeRel, ivTelbeRelAdd,
                    layoutTelbeRel, tvTelbeRel, tvTelbeRelTip);
        }
        // getResourceName turns the numeric id into its package:type/entry name, which makes the
        // message readable in a crash log.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
