package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obterio.app.R;

/**
 * Typed references to the views of R.layout.activity_feedback: email and description fields with
 * their shadows and error lines, the four problem types, the submit button and its result banner.
 */
public final class FeedbackBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final AppCompatImageView ivBack;
    @NonNull
    public final AppCompatEditText etEmail;
    @NonNull
    public final View viewBgEtEmail;
    @NonNull
    public final AppCompatTextView tvEmailError;
    @NonNull
    public final AppCompatTextView tvProblemComplaint;
    @NonNull
    public final AppCompatTextView tvProblemSuggestion;
    @NonNull
    public final AppCompatTextView tvProblemInquiry;
    @NonNull
    public final AppCompatTextView tvProblemOthers;
    @NonNull
    public final AppCompatTextView tvProblemError;
    @NonNull
    public final AppCompatEditText etDescription;
    @NonNull
    public final View viewBgEtDescription;
    @NonNull
    public final AppCompatTextView tvDescriptionError;
    @NonNull
    public final AppCompatTextView btnSubmit;
    @NonNull
    public final LinearLayoutCompat llSubmitRel;
    @NonNull
    public final AppCompatImageView ivSubmitRel;
    @NonNull
    public final AppCompatTextView tvSubmitRel;

    private FeedbackBinding(@NonNull View rootView) {
        this.rootView = rootView;
        ivBack = find(rootView, R.id.ivBack);
        etEmail = find(rootView, R.id.et_email);
        viewBgEtEmail = find(rootView, R.id.view_bg_et_email);
        tvEmailError = find(rootView, R.id.tv_email_error);
        tvProblemComplaint = find(rootView, R.id.tvProblemComplaint);
        tvProblemSuggestion = find(rootView, R.id.tvProblemSuggestion);
        tvProblemInquiry = find(rootView, R.id.tvProblemInquiry);
        tvProblemOthers = find(rootView, R.id.tvProblemOthers);
        tvProblemError = find(rootView, R.id.tv_problem_error);
        etDescription = find(rootView, R.id.et_description);
        viewBgEtDescription = find(rootView, R.id.view_bg_et_description);
        tvDescriptionError = find(rootView, R.id.tv_description_error);
        btnSubmit = find(rootView, R.id.btn_submit);
        llSubmitRel = find(rootView, R.id.ll_submit_rel);
        ivSubmitRel = find(rootView, R.id.iv_submit_rel);
        tvSubmitRel = find(rootView, R.id.tv_submit_rel);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackBinding bind(@NonNull View rootView) {
        return new FeedbackBinding(rootView);
    }

    /** A missing view is reported by its resource name, as the other bindings do. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View rootView, int id) {
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        return (T) view;
    }
}
