/*
 * Holds typed references to the four views and root of the activity_msg_keyword_newbie_guide
 * layout, whose root is a LinearLayoutCompat. inflate builds the tree and hands its root to bind,
 * which looks up each id in turn and returns a binding only if all four are present. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.whatsdeleted.R;

/**
 * 关键词 新手引导
 */
public final class MsgKeywordNewbieGuideBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * Typed AppCompatTextView, not a button class, so the got-it control is a text view in this
     * layout.
     */
    @NonNull
    public final AppCompatTextView btnGotIt;

    @NonNull
    public final FrameLayout frKeyword;

    @NonNull
    public final FrameLayout frTip;

    @NonNull
    public final AppCompatImageView ivPoint;

    /**
     * Stores the given views without checks. The non-null guarantee comes from bind.
     */
    public MsgKeywordNewbieGuideBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatTextView btnGotIt, @NonNull FrameLayout frKeyword,
            @NonNull FrameLayout frTip, @NonNull AppCompatImageView ivPoint) {
        this.rootView = rootView;
        this.btnGotIt = btnGotIt;
        this.frKeyword = frKeyword;
        this.frTip = frTip;
        this.ivPoint = ivPoint;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent, so the root is neither attached nor given container layout params.
     */
    @NonNull
    public static MsgKeywordNewbieGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MsgKeywordNewbieGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the layout root that bind must search
        // and cast.
        View root = inflater.inflate(R.layout.activity_msg_keyword_newbie_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MsgKeywordNewbieGuideBinding bind(@NonNull View rootView) {
        // Holds the id most recently searched for. A break leaves it naming the view not found.
        int id;
        missingId: {
            // The order here decides the reported id. If btn_got_it and iv_point are both missing,
            // only btn_got_it is named.
            id = R.id.btn_got_it;
            AppCompatTextView btnGotIt = ViewBindings.findChildViewById(rootView, id);
            if (btnGotIt == null) {
                break missingId;
            }

            id = R.id.fr_keyword;
            FrameLayout frKeyword = ViewBindings.findChildViewById(rootView, id);
            if (frKeyword == null) {
                break missingId;
            }

            id = R.id.fr_tip;
            FrameLayout frTip = ViewBindings.findChildViewById(rootView, id);
            if (frTip == null) {
                break missingId;
            }

            id = R.id.iv_point;
            AppCompatImageView ivPoint = ViewBindings.findChildViewById(rootView, id);
            if (ivPoint == null) {
                break missingId;
            }

            // The root must be a LinearLayoutCompat, or the cast throws ClassCastException after
            // all four views were found.
            return new MsgKeywordNewbieGuideBinding((LinearLayoutCompat) rootView, btnGotIt,
                    frKeyword, frTip, ivPoint);
        }
        // Converts the saved id to its resource name for the exception message, for example
        // "id/fr_tip" when that frame is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
