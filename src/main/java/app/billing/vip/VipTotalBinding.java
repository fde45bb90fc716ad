/*
 * Holds typed references to the views of the activity_vip_total layout, so callers can use each
 * widget without looking it up again. inflate creates the tree from that layout and passes its
 * root to bind. bind fetches each required child by id, leaves at the first one absent, and
 * otherwise calls the constructor with the full set. getRoot returns the stored root, which is
 * also the object held in main, and no reference is ever reassigned after construction.
 */
package app.billing.vip;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.cydalin.billing.R;
import com.cydalin.billing.view.LimitSizeTextView;

/**
 * Besides getRoot, the class exposes only public final view references and static factories, so a
 * binding cannot be rebound to a different tree.
 */
public final class VipTotalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clWeekBestTag;

  @NonNull
  public final ConstraintLayout clYearBestTag;

  @NonNull
  public final LinearLayoutCompat consBottom;

  @NonNull
  public final FrameLayout flSubmitLayout;

  @NonNull
  public final AppCompatImageView ivAminImg;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Held as a plain ImageView, so only ImageView methods are available on it whatever the field
   * name suggests.
   */
  @NonNull
  public final ImageView loopViewPager;

  /**
   * Same object as the root, taken by cast in bind rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final View navigationBar;

  /**
   * Typed as ShadowLayout, so setting this field's container properties goes through that library
   * class.
   */
  @NonNull
  public final ShadowLayout rlWeekContent;

  @NonNull
  public final ShadowLayout rlYearContent;

  /**
   * Typed as LinearLayout, not as a text view, so setText is not available on this field despite
   * its name.
   */
  @NonNull
  public final LinearLayout tvFunTitle;

  @NonNull
  public final AppCompatTextView tvLicense1;

  @NonNull
  public final AppCompatTextView tvLicense2;

  @NonNull
  public final TextView tvPurchase;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final LimitSizeTextView tvWeekOriginPrice;

  @NonNull
  public final LimitSizeTextView tvWeekPrice;

  @NonNull
  public final LimitSizeTextView tvWeekTitle;

  @NonNull
  public final LimitSizeTextView tvYearAvgPrice;

  @NonNull
  public final LimitSizeTextView tvYearOriginPrice;

  @NonNull
  public final LimitSizeTextView tvYearPrice;

  @NonNull
  public final LimitSizeTextView tvYearTitle;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewNavigationBar;

  public VipTotalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clWeekBestTag, @NonNull ConstraintLayout clYearBestTag,
      @NonNull LinearLayoutCompat consBottom, @NonNull FrameLayout flSubmitLayout,
      @NonNull AppCompatImageView ivAminImg, @NonNull AppCompatImageView ivClose,
      @NonNull ImageView loopViewPager, @NonNull ConstraintLayout main,
      @NonNull View navigationBar, @NonNull ShadowLayout rlWeekContent,
      @NonNull ShadowLayout rlYearContent, @NonNull LinearLayout tvFunTitle,
      @NonNull AppCompatTextView tvLicense1, @NonNull AppCompatTextView tvLicense2,
      @NonNull TextView tvPurchase, @NonNull AppCompatTextView tvTip,
      @NonNull LimitSizeTextView tvWeekOriginPrice, @NonNull LimitSizeTextView tvWeekPrice,
      @NonNull LimitSizeTextView tvWeekTitle, @NonNull LimitSizeTextView tvYearAvgPrice,
      @NonNull LimitSizeTextView tvYearOriginPrice, @NonNull LimitSizeTextView tvYearPrice,
      @NonNull LimitSizeTextView tvYearTitle, @NonNull View viewLine,
      @NonNull View viewNavigationBar) {
    this.rootView = rootView;
    this.clWeekBestTag = clWeekBestTag;
    this.clYearBestTag = clYearBestTag;
    this.consBottom = consBottom;
    this.flSubmitLayout = flSubmitLayout;
    this.ivAminImg = ivAminImg;
    this.ivClose = ivClose;
    this.loopViewPager = loopViewPager;
    this.main = main;
    this.navigationBar = navigationBar;
    this.rlWeekContent = rlWeekContent;
    this.rlYearContent = rlYearContent;
    this.tvFunTitle = tvFunTitle;
    this.tvLicense1 = tvLicense1;
    this.tvLicense2 = tvLicense2;
    this.tvPurchase = tvPurchase;
    this.tvTip = tvTip;
    this.tvWeekOriginPrice = tvWeekOriginPrice;
    this.tvWeekPrice = tvWeekPrice;
    this.tvWeekTitle = tvWeekTitle;
    this.tvYearAvgPrice = tvYearAvgPrice;
    this.tvYearOriginPrice = tvYearOriginPrice;
    this.tvYearPrice = tvYearPrice;
    this.tvYearTitle = tvYearTitle;
    this.viewLine = viewLine;
    this.viewNavigationBar = viewNavigationBar;
  }

  /**
   * Returns the root as ConstraintLayout, a narrower type than the View declared by ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root gets no container layout params and stays detached until the caller
   * adds it somewhere.
   */
  @NonNull
  public static VipTotalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because addView is then called on it.
   */
  @NonNull
  public static VipTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout root itself, while parent
    // still supplies that root's layout params.
    View root = inflater.inflate(R.layout.activity_vip_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout and must contain every id below, or this throws
   * ClassCastException or NullPointerException respectively.
   */
  @NonNull
  public static VipTotalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // All failed lookups leave this block by break, so the statements after it run only on
    // failure, with id naming the view that was not found, for example R.id.rl_week_content if
    // every view before it was found.
    missingId: {
      id = R.id.cl_week_best_tag;
      // Only children of rootView are searched. A match of another class throws ClassCastException
      // on this assignment instead of breaking out.
      ConstraintLayout clWeekBestTag = ViewBindings.findChildViewById(rootView, id);
      if (clWeekBestTag == null) {
        break missingId;
      }

      id = R.id.cl_year_best_tag;
      ConstraintLayout clYearBestTag = ViewBindings.findChildViewById(rootView, id);
      if (clYearBestTag == null) {
        break missingId;
      }

      id = R.id.cons_bottom;
      LinearLayoutCompat consBottom = ViewBindings.findChildViewById(rootView, id);
      if (consBottom == null) {
        break missingId;
      }

      id = R.id.fl_submit_layout;
      FrameLayout flSubmitLayout = ViewBindings.findChildViewById(rootView, id);
      if (flSubmitLayout == null) {
        break missingId;
      }

      id = R.id.iv_amin_img;
      AppCompatImageView ivAminImg = ViewBindings.findChildViewById(rootView, id);
      if (ivAminImg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.loopViewPager;
      ImageView loopViewPager = ViewBindings.findChildViewById(rootView, id);
      if (loopViewPager == null) {
        break missingId;
      }

      // The root is not searched for by id, so it is cast instead; main and rootView end up as the
      // same object.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.navigation_bar;
      View navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.rl_week_content;
      ShadowLayout rlWeekContent = ViewBindings.findChildViewById(rootView, id);
      if (rlWeekContent == null) {
        break missingId;
      }

      id = R.id.rl_year_content;
      ShadowLayout rlYearContent = ViewBindings.findChildViewById(rootView, id);
      if (rlYearContent == null) {
        break missingId;
      }

      id = R.id.tv_fun_title;
      LinearLayout tvFunTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFunTitle == null) {
        break missingId;
      }

      id = R.id.tvLicense1;
      AppCompatTextView tvLicense1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLicense1 == null) {
        break missingId;
      }

      id = R.id.tvLicense2;
      AppCompatTextView tvLicense2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLicense2 == null) {
        break missingId;
      }

      id = R.id.tvPurchase;
      TextView tvPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchase == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_week_origin_price;
      LimitSizeTextView tvWeekOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_week_price;
      LimitSizeTextView tvWeekPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekPrice == null) {
        break missingId;
      }

      id = R.id.tv_week_title;
      LimitSizeTextView tvWeekTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekTitle == null) {
        break missingId;
      }

      id = R.id.tv_year_avg_price;
      LimitSizeTextView tvYearAvgPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvYearAvgPrice == null) {
        break missingId;
      }

      id = R.id.tv_year_origin_price;
      LimitSizeTextView tvYearOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvYearOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_year_price;
      LimitSizeTextView tvYearPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvYearPrice == null) {
        break missingId;
      }

      id = R.id.tv_year_title;
      LimitSizeTextView tvYearTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvYearTitle == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_navigation_bar;
      View viewNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (viewNavigationBar == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly. Several adjacent parameters share one
      // type, such as the two ShadowLayout and seven LimitSizeTextView ones, so a swap would still
      // compile.
      return new VipTotalBinding((ConstraintLayout) rootView, clWeekBestTag, clYearBestTag,
          consBottom, flSubmitLayout, ivAminImg, ivClose, loopViewPager, main, navigationBar,
          rlWeekContent, rlYearContent, tvFunTitle, tvLicense1, tvLicense2, tvPurchase, tvTip,
          tvWeekOriginPrice, tvWeekPrice, tvWeekTitle, tvYearAvgPrice, tvYearOriginPrice,
          tvYearPrice, tvYearTitle, viewLine, viewNavigationBar);
    }
    // getResourceName converts the id that failed into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps bind from ever returning null or a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
