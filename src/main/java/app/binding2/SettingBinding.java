package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obterio.app.R;

/**
 * Typed references to the views of R.layout.activity_setting (the settings page): the recovery
 * folder list, the secret-space PIN list and the language row.
 */
public final class SettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;
    @NonNull
    public final AppCompatImageView ivBack;
    @NonNull
    public final AppCompatImageView ivNewFolder;
    @NonNull
    public final RecyclerView rvPaths;
    @NonNull
    public final RecyclerView rvTelbeRel;
    @NonNull
    public final LinearLayoutCompat llLang;
    @NonNull
    public final AppCompatTextView tvLanguage;

    private SettingBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView ivBack,
            @NonNull AppCompatImageView ivNewFolder, @NonNull RecyclerView rvPaths,
            @NonNull RecyclerView rvTelbeRel, @NonNull LinearLayoutCompat llLang,
            @NonNull AppCompatTextView tvLanguage) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivNewFolder = ivNewFolder;
        this.rvPaths = rvPaths;
        this.rvTelbeRel = rvTelbeRel;
        this.llLang = llLang;
        this.tvLanguage = tvLanguage;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingBinding bind(@NonNull View rootView) {
        return new SettingBinding((LinearLayoutCompat) rootView,
                find(rootView, R.id.iv_back), find(rootView, R.id.iv_new_folder),
                find(rootView, R.id.rv_paths), find(rootView, R.id.rv_secret_space),
                find(rootView, R.id.ll_lang), find(rootView, R.id.tv_language));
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
