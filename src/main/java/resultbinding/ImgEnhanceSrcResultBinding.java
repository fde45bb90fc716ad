package resultbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.common.view.WatermarkView;
import com.cydalin.imgenhance.R;

/**
 * Binding for R.layout.activity_img_enhance_src_result: the original (ivDim) and the enhanced
 * photo (ivClear) in one frame, the compare switch, the download button and the watermark.
 */
public final class ImgEnhanceSrcResultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView btnDownload;
    @NonNull
    public final FrameLayout frIv;
    @NonNull
    public final AppCompatImageView ivClear;
    @NonNull
    public final AppCompatImageView ivClose;
    @NonNull
    public final AppCompatImageView ivDim;
    @NonNull
    public final AppCompatImageView ivSwitch;
    @NonNull
    public final WatermarkView watermark;

    private ImgEnhanceSrcResultBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnDownload,
            @NonNull FrameLayout frIv, @NonNull AppCompatImageView ivClear, @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatImageView ivDim, @NonNull AppCompatImageView ivSwitch, @NonNull WatermarkView watermark) {
        this.rootView = rootView;
        this.btnDownload = btnDownload;
        this.frIv = frIv;
        this.ivClear = ivClear;
        this.ivClose = ivClose;
        this.ivDim = ivDim;
        this.ivSwitch = ivSwitch;
        this.watermark = watermark;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImgEnhanceSrcResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImgEnhanceSrcResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_img_enhance_src_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImgEnhanceSrcResultBinding bind(@NonNull View rootView) {
        int id = R.id.btn_download;
        AppCompatTextView btnDownload = ViewBindings.findChildViewById(rootView, id);
        if (btnDownload != null) {
            id = R.id.fr_iv;
            FrameLayout frIv = ViewBindings.findChildViewById(rootView, id);
            if (frIv != null) {
                id = R.id.iv_clear;
                AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
                if (ivClear != null) {
                    id = R.id.iv_close;
                    AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
                    if (ivClose != null) {
                        id = R.id.iv_dim;
                        AppCompatImageView ivDim = ViewBindings.findChildViewById(rootView, id);
                        if (ivDim != null) {
                            id = R.id.iv_switch;
                            AppCompatImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
                            if (ivSwitch != null) {
                                id = R.id.watermark;
                                WatermarkView watermark = ViewBindings.findChildViewById(rootView, id);
                                if (watermark != null) {
                                    return new ImgEnhanceSrcResultBinding((ConstraintLayout) rootView, btnDownload,
                                            frIv, ivClear, ivClose, ivDim, ivSwitch, watermark);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
