/*
 * Binds the activity_newbie_guide_enhance layout to fourteen typed, final view references held
 * under a ConstraintLayout root. The inflate overloads build the layout and delegate to bind. bind
 * looks up each required child in a fixed order and throws on the first one that is absent. A
 * caller that already holds the views can skip the lookups by using the public constructor
 * directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.pre2recoveryimpl.R;

public final class ActivityNewbieGuideEnhanceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clImg;

    @NonNull
    public final AppCompatImageView ivArrow;

    @NonNull
    public final AppCompatImageView ivClear;

    @NonNull
    public final AppCompatImageView ivDim;

    @NonNull
    public final AppCompatImageView ivEnhance;

    @NonNull
    public final LinearLayoutCompat llTitleBar;

    /**
     * spaceView, statusBar and the two weight views are typed as plain View, so any widget under
     * their ids passes the lookup.
     */
    @NonNull
    public final View spaceView;

    @NonNull
    public final View statusBar;

    @NonNull
    public final AppCompatTextView tvInfo;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvTitleSub;

    @NonNull
    public final AppCompatTextView tvTryItNow;

    @NonNull
    public final View weightView1;

    @NonNull
    public final View weightView2;

    /**
     * Stores the arguments as given, with no id or null checks. Only bind guarantees the
     * references really come from one inflated layout.
     */
    public ActivityNewbieGuideEnhanceBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clImg, @NonNull AppCompatImageView ivArrow,
            @NonNull AppCompatImageView ivClear, @NonNull AppCompatImageView ivDim,
            @NonNull AppCompatImageView ivEnhance, @NonNull LinearLayoutCompat llTitleBar,
            @NonNull View spaceView, @NonNull View statusBar, @NonNull AppCompatTextView tvInfo,
            @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTitleSub,
            @NonNull AppCompatTextView tvTryItNow, @NonNull View weightView1,
            @NonNull View weightView2) {
        this.rootView = rootView;
        this.clImg = clImg;
        this.ivArrow = ivArrow;
        this.ivClear = ivClear;
        this.ivDim = ivDim;
        this.ivEnhance = ivEnhance;
        this.llTitleBar = llTitleBar;
        this.spaceView = spaceView;
        this.statusBar = statusBar;
        this.tvInfo = tvInfo;
        this.tvTitle = tvTitle;
        this.tvTitleSub = tvTitleSub;
        this.tvTryItNow = tvTryItNow;
        this.weightView1 = weightView1;
        this.weightView2 = weightView2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewbieGuideEnhanceBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false give a detached root without parent layout params, for callers
        // that set the root as content themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewbieGuideEnhanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params, and attachToRoot stays false so the
        // returned view is the layout root itself.
        View root = inflater.inflate(R.layout.activity_newbie_guide_enhance, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws a NullPointerException here, before
            // any view is bound.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewbieGuideEnhanceBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // Every lookup assigns id before calling findChildViewById, so a break always carries the
        // id of the view that came back null.
        missingId: {
            id = R.id.cl_img;
            // findChildViewById is generic, so assigning to a ConstraintLayout adds a cast. A view
            // of another type under cl_img therefore throws ClassCastException rather than the
            // missing-view error below.
            ConstraintLayout clImg = ViewBindings.findChildViewById(rootView, id);
            if (clImg == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.iv_dim;
            AppCompatImageView ivDim = ViewBindings.findChildViewById(rootView, id);
            if (ivDim == null) {
                break missingId;
            }

            id = R.id.iv_enhance;
            AppCompatImageView ivEnhance = ViewBindings.findChildViewById(rootView, id);
            if (ivEnhance == null) {
                break missingId;
            }

            id = R.id.ll_title_bar;
            LinearLayoutCompat llTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (llTitleBar == null) {
                break missingId;
            }

            id = R.id.space_view;
            // No type cast applies to a View-typed local, so only a missing id can stop the lookup
            // here.
            View spaceView = ViewBindings.findChildViewById(rootView, id);
            if (spaceView == null) {
                break missingId;
            }

            id = R.id.status_bar;
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.tv_info;
            AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_title_sub;
            AppCompatTextView tvTitleSub = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleSub == null) {
                break missingId;
            }

            id = R.id.tv_try_it_now;
            AppCompatTextView tvTryItNow = ViewBindings.findChildViewById(rootView, id);
            if (tvTryItNow == null) {
                break missingId;
            }

            id = R.id.weight_view1;
            View weightView1 = ViewBindings.findChildViewById(rootView, id);
            if (weightView1 == null) {
                break missingId;
            }

            id = R.id.weight_view2;
            View weightView2 = ViewBindings.findChildViewById(rootView, id);
            if (weightView2 == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups found a view. The root cast throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new ActivityNewbieGuideEnhanceBinding((ConstraintLayout) rootView, clImg, ivArrow,
                    ivClear, ivDim, ivEnhance, llTitleBar, spaceView, statusBar, tvInfo, tvTitle,
                    tvTitleSub, tvTryItNow, weightView1, weightView2);
        }
        // Runs only after a break. It reports one id even when several views are missing, namely
        // the first one in the lookup order above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
