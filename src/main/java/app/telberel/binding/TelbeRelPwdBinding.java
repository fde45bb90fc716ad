/*
 * Binds the PIN screen layout, whose ConstraintLayout root contains a PIN-entry section and a
 * success section. It also holds four LastInputEditText digit fields, each with its own
 * LinearLayoutCompat holder, a back icon, status and navigation bar views, and several text views.
 * The single-argument inflate delegates to the three-argument one, which inflates, optionally
 * attaches and calls bind. bind checks twenty child ids in a fixed order and passes them with the
 * root to the constructor. The root appears twice, as rootView and as consLayout, and any absent
 * child aborts binding with a NullPointerException naming it.
 */
package app.telberel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.telberel.LastInputEditText;
import com.cydalin.telberel.R;

public final class TelbeRelPwdBinding implements ViewBinding {
    /**
     * Same object as consLayout; getRoot returns it with its ConstraintLayout type, so callers
     * need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clPwd;

    @NonNull
    public final ConstraintLayout clSuccess;

    @NonNull
    public final ConstraintLayout consLayout;

    /**
     * The digit fields etPwd1 to etPwd4 map to et_pwd1 to et_pwd4 in that order, so field number
     * and id suffix always match.
     */
    @NonNull
    public final LastInputEditText etPwd1;

    @NonNull
    public final LastInputEditText etPwd2;

    @NonNull
    public final LastInputEditText etPwd3;

    @NonNull
    public final LastInputEditText etPwd4;

    @NonNull
    public final FrameLayout flNavigation;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivSuccess;

    @NonNull
    public final LinearLayoutCompat llInput;

    /**
     * llPwd1 to llPwd4 are separate holders looked up by their own ids. bind does not check how
     * they nest relative to the et_pwd fields, since every lookup searches the whole tree below
     * the root.
     */
    @NonNull
    public final LinearLayoutCompat llPwd1;

    @NonNull
    public final LinearLayoutCompat llPwd2;

    @NonNull
    public final LinearLayoutCompat llPwd3;

    @NonNull
    public final LinearLayoutCompat llPwd4;

    /**
     * Plain View references: bind does not check their concrete type, so any widget carrying these
     * ids is accepted.
     */
    @NonNull
    public final View navigationBar;

    @NonNull
    public final View statusBar;

    @NonNull
    public final AppCompatTextView tvPin;

    @NonNull
    public final AppCompatTextView tvRememberPin;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvToast;

    /**
     * Argument order must match the call at the end of bind exactly. Many parameters share a type,
     * so swapping two of them would still compile but bind the wrong view.
     */
    public TelbeRelPwdBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clPwd,
            @NonNull ConstraintLayout clSuccess, @NonNull ConstraintLayout consLayout,
            @NonNull LastInputEditText etPwd1, @NonNull LastInputEditText etPwd2,
            @NonNull LastInputEditText etPwd3, @NonNull LastInputEditText etPwd4,
            @NonNull FrameLayout flNavigation, @NonNull AppCompatImageView ivBack,
            @NonNull AppCompatImageView ivSuccess, @NonNull LinearLayoutCompat llInput,
            @NonNull LinearLayoutCompat llPwd1, @NonNull LinearLayoutCompat llPwd2,
            @NonNull LinearLayoutCompat llPwd3, @NonNull LinearLayoutCompat llPwd4,
            @NonNull View navigationBar, @NonNull View statusBar, @NonNull AppCompatTextView tvPin,
            @NonNull AppCompatTextView tvRememberPin, @NonNull AppCompatTextView tvTitle,
            @NonNull AppCompatTextView tvToast) {
        this.rootView = rootView;
        this.clPwd = clPwd;
        this.clSuccess = clSuccess;
        this.consLayout = consLayout;
        this.etPwd1 = etPwd1;
        this.etPwd2 = etPwd2;
        this.etPwd3 = etPwd3;
        this.etPwd4 = etPwd4;
        this.flNavigation = flNavigation;
        this.ivBack = ivBack;
        this.ivSuccess = ivSuccess;
        this.llInput = llInput;
        this.llPwd1 = llPwd1;
        this.llPwd2 = llPwd2;
        this.llPwd3 = llPwd3;
        this.llPwd4 = llPwd4;
        this.navigationBar = navigationBar;
        this.statusBar = statusBar;
        this.tvPin = tvPin;
        this.tvRememberPin = tvRememberPin;
        this.tvTitle = tvTitle;
        this.tvToast = tvToast;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TelbeRelPwdBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the layout attributes on the XML root are not turned into
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TelbeRelPwdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. Attaching is done by the following addView only when
        // requested, and a null parent with attachToParent true throws NullPointerException at
        // that call.
        View root = inflater.inflate(R.layout.activity_secret_space_pwd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TelbeRelPwdBinding bind(@NonNull View rootView) {
        // Declared outside the block so it survives the break and still holds the failing id for
        // the message below.
        int id;
        missingId: {
            id = R.id.cl_pwd;
            ConstraintLayout clPwd = ViewBindings.findChildViewById(rootView, id);
            if (clPwd == null) {
                break missingId;
            }

            id = R.id.cl_success;
            ConstraintLayout clSuccess = ViewBindings.findChildViewById(rootView, id);
            if (clSuccess == null) {
                break missingId;
            }

            // The root itself, cast rather than looked up because findChildViewById searches only
            // below the root. id is left at cl_success here, which does not matter since the cast
            // cannot yield null.
            ConstraintLayout consLayout = (ConstraintLayout) rootView;

            // The digit fields are checked before most of the other widgets, and the first null
            // stops the scan. With both et_pwd3 and tv_toast absent, only et_pwd3 is reported.
            id = R.id.et_pwd1;
            LastInputEditText etPwd1 = ViewBindings.findChildViewById(rootView, id);
            if (etPwd1 == null) {
                break missingId;
            }

            id = R.id.et_pwd2;
            LastInputEditText etPwd2 = ViewBindings.findChildViewById(rootView, id);
            if (etPwd2 == null) {
                break missingId;
            }

            id = R.id.et_pwd3;
            LastInputEditText etPwd3 = ViewBindings.findChildViewById(rootView, id);
            if (etPwd3 == null) {
                break missingId;
            }

            id = R.id.et_pwd4;
            LastInputEditText etPwd4 = ViewBindings.findChildViewById(rootView, id);
            if (etPwd4 == null) {
                break missingId;
            }

            id = R.id.fl_navigation;
            FrameLayout flNavigation = ViewBindings.findChildViewById(rootView, id);
            if (flNavigation == null) {
                break missingId;
            }

            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_success;
            AppCompatImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
            if (ivSuccess == null) {
                break missingId;
            }

            id = R.id.ll_input;
            LinearLayoutCompat llInput = ViewBindings.findChildViewById(rootView, id);
            if (llInput == null) {
                break missingId;
            }

            id = R.id.ll_pwd1;
            LinearLayoutCompat llPwd1 = ViewBindings.findChildViewById(rootView, id);
            if (llPwd1 == null) {
                break missingId;
            }

            id = R.id.ll_pwd2;
            LinearLayoutCompat llPwd2 = ViewBindings.findChildViewById(rootView, id);
            if (llPwd2 == null) {
                break missingId;
            }

            id = R.id.ll_pwd3;
            LinearLayoutCompat llPwd3 = ViewBindings.findChildViewById(rootView, id);
            if (llPwd3 == null) {
                break missingId;
            }

            id = R.id.ll_pwd4;
            LinearLayoutCompat llPwd4 = ViewBindings.findChildViewById(rootView, id);
            if (llPwd4 == null) {
                break missingId;
            }

            id = R.id.navigation_bar;
            View navigationBar = ViewBindings.findChildViewById(rootView, id);
            if (navigationBar == null) {
                break missingId;
            }

            id = R.id.status_bar;
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.tv_pin;
            AppCompatTextView tvPin = ViewBindings.findChildViewById(rootView, id);
            if (tvPin == null) {
                break missingId;
            }

            id = R.id.tv_remember_pin;
            AppCompatTextView tvRememberPin = ViewBindings.findChildViewById(rootView, id);
            if (tvRememberPin == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_toast;
            AppCompatTextView tvToast = ViewBindings.findChildViewById(rootView, id);
            if (tvToast == null) {
                break missingId;
            }

            // Reached only when all twenty lookups succeeded; the root is cast again here,
            // yielding the same object already held in consLayout.
            return new TelbeRelPwdBinding((ConstraintLayout) rootView, clPwd, clSuccess,
                    consLayout, etPwd1, etPwd2, etPwd3, etPwd4, flNavigation, ivBack, ivSuccess,
                    llInput, llPwd1, llPwd2, llPwd3, llPwd4, navigationBar, statusBar, tvPin,
                    tvRememberPin, tvTitle, tvToast);
        }
        // Runs only after a break. Example: if ll_input is missing, id equals R.id.ll_input,
        // getResourceName gives its package:id/ll_input name, and the exception message ends with
        // it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
