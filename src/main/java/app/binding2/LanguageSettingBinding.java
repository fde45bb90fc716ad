/*
 * Gives typed access to the children of the activity_language_setting layout, so callers do not
 * repeat view lookups. inflate builds the layout, adds it to a parent if asked, and hands the root
 * to bind. bind can also be called on a view tree the caller already holds. bind either returns an
 * instance whose fields are all filled or throws, so a returned binding never holds a null view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obterio.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LanguageSettingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout consLayout;

    @NonNull
    public final AppCompatEditText etInputLang;

    @NonNull
    public final FrameLayout flNavigation;

    @NonNull
    public final FrameLayout flSearch;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivSearch;

    @NonNull
    public final LinearLayoutCompat llNotFound;

    @NonNull
    public final LinearLayoutCompat llSearch;

    @NonNull
    public final View navigationBar;

    @NonNull
    public final RecyclerView rvLanguage;

    @NonNull
    public final View statusBar;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Stores the views without checking them. Only bind checks that none is missing.
     */
    public LanguageSettingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout consLayout, @NonNull AppCompatEditText etInputLang,
            @NonNull FrameLayout flNavigation, @NonNull FrameLayout flSearch,
            @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivSearch,
            @NonNull LinearLayoutCompat llNotFound, @NonNull LinearLayoutCompat llSearch,
            @NonNull View navigationBar, @NonNull RecyclerView rvLanguage,
            @NonNull View statusBar, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.consLayout = consLayout;
        this.etInputLang = etInputLang;
        this.flNavigation = flNavigation;
        this.flSearch = flSearch;
        this.ivBack = ivBack;
        this.ivSearch = ivSearch;
        this.llNotFound = llNotFound;
        this.llSearch = llSearch;
        this.navigationBar = navigationBar;
        this.rvLanguage = rvLanguage;
        this.statusBar = statusBar;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LanguageSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot build layout params for the root, so the root
        // element's layout_ attributes are dropped until the caller adds the view somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LanguageSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach. The parent only shapes the root's layout params,
        // and the view is attached once, through addView below.
        View root = inflater.inflate(R.layout.activity_language_setting, parent, false);
        // Passing true with a null parent throws NullPointerException at addView, so attachment
        // needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the view is attached, so if a child is missing the exception is thrown
        // while the root already sits in the parent.
        return bind(root);
    }

    @NonNull
    public static LanguageSettingBinding bind(@NonNull View rootView) {
        // Each required child is looked up in order; the first missing one is reported by its id.
        int id;
        missingId: {
            // This cast runs before any child lookup. A root that is not a ConstraintLayout fails
            // here with ClassCastException instead of the missing-view message.
            ConstraintLayout consLayout = (ConstraintLayout) rootView;
            id = R.id.et_input_lang;
            // findChildViewById returns null when no view under the root has the id. A view that
            // has the id but is the wrong class fails the cast with ClassCastException instead.
            AppCompatEditText etInputLang = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (etInputLang == null) {
                break missingId;
            }
            id = R.id.fl_navigation;
            FrameLayout flNavigation = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flNavigation == null) {
                break missingId;
            }
            id = R.id.fl_search;
            FrameLayout flSearch = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flSearch == null) {
                break missingId;
            }
            id = R.id.iv_back;
            AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.iv_search;
            AppCompatImageView ivSearch = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }
            id = R.id.ll_not_found;
            LinearLayoutCompat llNotFound = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (llNotFound == null) {
                break missingId;
            }
            id = R.id.ll_search;
            LinearLayoutCompat llSearch = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (llSearch == null) {
                break missingId;
            }
            id = R.id.navigation_bar;
            View navigationBar = ViewBindings.findChildViewById(rootView, id);
            if (navigationBar == null) {
                break missingId;
            }
            id = R.id.rv_language;
            RecyclerView rvLanguage = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvLanguage == null) {
                break missingId;
            }
            id = R.id.status_bar;
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }
            id = R.id.tv_title;
            AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // Reached only when all eleven lookups found their views.
            return new LanguageSettingBinding((ConstraintLayout) rootView, consLayout, etInputLang,
                    flNavigation, flSearch, ivBack, ivSearch, llNotFound, llSearch, navigationBar,
                    rvLanguage, statusBar, tvTitle);
        }
        // id still holds the first id that came back null. If fl_search and tv_title are both
        // absent, the search stops at fl_search and that id is named. getResourceName gives the
        // full package:type/entry form, so the message ends in ":id/fl_search".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
