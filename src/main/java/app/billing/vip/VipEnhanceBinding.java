/*
 * Binds the activity_vip_enhance layout to typed public fields: a ConstraintLayout root whose
 * descendants include an app bar, a collapsing toolbar, a banner and the purchase controls.
 * inflate and inflateWithParent build the view tree and pass it to bind. bind looks up eighteen
 * descendants by id in a fixed order, checks each for null, and constructs the binding only once
 * all are present. The first absent view stops the chain and is reported by its resource name in a
 * NullPointerException. Field names mostly match the other VIP binding, but some types differ.
 */
package app.billing.vip;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.stx.xhb.xbanner.XBanner;
import com.cydalin.billing.R;
import com.cydalin.billing.view.SaleVipView;
import com.cydalin.common.view.XCollapsingToolbarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("ALL")
public final class VipEnhanceBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it with the narrower ConstraintLayout type, so no cast is
   * needed.
   */
  private final ConstraintLayout rootView;

  public final AppBarLayout appBar;

  public final LinearLayoutCompat consBottom;

  public final XCollapsingToolbarLayout ctlHomeBar;

  public final AppCompatImageView ivClose;

  public final AppCompatImageView ivOff80;

  public final View line;

  public final View navigationBar;

  public final View spaceView;

  public final View statusBar;

  public final Toolbar toolbar;

  public final AppCompatTextView tvAiImg;

  public final AppCompatTextView tvAiImgSub;

  /**
   * A text view here, whereas the other VIP binding types its tv_purchase as a FrameLayout. Code
   * shared between the two screens cannot treat this field as one type.
   */
  public final AppCompatTextView tvPurchase;

  public final AppCompatTextView tvRestore;

  public final AppCompatTextView tvTip;

  public final AppCompatTextView tvVipPrivacy;

  public final SaleVipView vipSaleView;

  public final XBanner xbanner;

  /**
   * Assigns the nineteen references as given. No argument is checked, so callers that bypass bind
   * must supply every view themselves.
   */
  public VipEnhanceBinding(ConstraintLayout rootView, AppBarLayout appBar,
      LinearLayoutCompat consBottom, XCollapsingToolbarLayout ctlHomeBar, AppCompatImageView ivClose,
      AppCompatImageView ivOff80, View line, View navigationBar, View spaceView, View statusBar,
      Toolbar toolbar, AppCompatTextView tvAiImg, AppCompatTextView tvAiImgSub,
      AppCompatTextView tvPurchase, AppCompatTextView tvRestore, AppCompatTextView tvTip,
      AppCompatTextView tvVipPrivacy, SaleVipView vipSaleView, XBanner xbanner) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.consBottom = consBottom;
    this.ctlHomeBar = ctlHomeBar;
    this.ivClose = ivClose;
    this.ivOff80 = ivOff80;
    this.line = line;
    this.navigationBar = navigationBar;
    this.spaceView = spaceView;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvAiImg = tvAiImg;
    this.tvAiImgSub = tvAiImgSub;
    this.tvPurchase = tvPurchase;
    this.tvRestore = tvRestore;
    this.tvTip = tvTip;
    this.tvVipPrivacy = tvVipPrivacy;
    this.vipSaleView = vipSaleView;
    this.xbanner = xbanner;
  }

  public static VipEnhanceBinding bind(View view) {
      int id;
      // The labelled block is left by falling off its end whenever a lookup returns null. Because
      // id is set before each lookup, after the block it holds the id of the view that failed.
      missingId: {
          // The order of lookups decides which id is reported when several are missing. For
          // example, with both toolbar and xbanner absent, the chain stops at toolbar and the
          // message names it, never reaching xbanner.
          id = R.id.app_bar;
          AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
          if (appBar != null) {
              id = R.id.cons_bottom;
              LinearLayoutCompat consBottom = ViewBindings.findChildViewById(view, id);
              if (consBottom != null) {
                  id = R.id.ctl_home_bar;
                  XCollapsingToolbarLayout ctlHomeBar = ViewBindings.findChildViewById(view, id);
                  if (ctlHomeBar != null) {
                      id = R.id.iv_close;
                      AppCompatImageView ivClose = ViewBindings.findChildViewById(view, id);
                      if (ivClose != null) {
                          id = R.id.iv_off80;
                          AppCompatImageView ivOff80 = ViewBindings.findChildViewById(view, id);
                          if (ivOff80 != null) {
                              id = R.id.line;
                              View line = ViewBindings.findChildViewById(view, id);
                              if (line != null) {
                                  id = R.id.navigation_bar;
                                  View navigationBar = ViewBindings.findChildViewById(view, id);
                                  if (navigationBar != null) {
                                      id = R.id.space_view;
                                      View spaceView = ViewBindings.findChildViewById(view, id);
                                      if (spaceView != null) {
                                          id = R.id.status_bar;
                                          View statusBar = ViewBindings.findChildViewById(view, id);
                                          if (statusBar != null) {
                                              id = R.id.toolbar;
                                              Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                                              if (toolbar != null) {
                                                  id = R.id.tv_ai_img;
                                                  AppCompatTextView tvAiImg = ViewBindings.findChildViewById(view, id);
                                                  if (tvAiImg != null) {
                                                      id = R.id.tv_ai_img_sub;
                                                      AppCompatTextView tvAiImgSub = ViewBindings.findChildViewById(view, id);
                                                      if (tvAiImgSub != null) {
                                                          id = R.id.tv_purchase;
                                                          AppCompatTextView tvPurchase = ViewBindings.findChildViewById(view, id);
                                                          if (tvPurchase != null) {
                                                              id = R.id.tv_restore;
                                                              AppCompatTextView tvRestore = ViewBindings.findChildViewById(view, id);
                                                              if (tvRestore != null) {
                                                                  id = R.id.tv_tip;
                                                                  AppCompatTextView tvTip = ViewBindings.findChildViewById(view, id);
                                                                  if (tvTip != null) {
                                                                      id = R.id.tv_vip_privacy;
                                                                      AppCompatTextView tvVipPrivacy = ViewBindings.findChildViewById(view, id);
                                                                      if (tvVipPrivacy != null) {
                                                                          id = R.id.vip_sale_view;
                                                                          SaleVipView vipSaleView = ViewBindings.findChildViewById(view, id);
                                                                          if (vipSaleView != null) {
                                                                              id = R.id.xbanner;
                                                                              // Last of the eighteen checks. Adding a view to this
                                                                              // binding means nesting one more lookup and check,
                                                                              // and passing the result to the constructor in
                                                                              // parameter order.
                                                                              XBanner xbanner = ViewBindings.findChildViewById(view, id);
                                                                              if (xbanner != null) {
                                                                                  // Casts the root, so bind must be given the layout
                                                                                  // root itself, a ConstraintLayout. Passing a child
                                                                                  // or a parent of a different type throws
                                                                                  // ClassCastException.
                                                                                  return new VipEnhanceBinding((ConstraintLayout) view, appBar, consBottom, ctlHomeBar, ivClose, ivOff80, line, navigationBar, spaceView, statusBar, toolbar, tvAiImg, tvAiImgSub, tvPurchase, tvRestore, tvTip, tvVipPrivacy, vipSaleView, xbanner);
                                                                              }
                                                                          }
                                                                      }
                                                                  }
                                                              }
                                                          }
                                                      }
                                                  }
                                              }
                                          }
                                      }
                                  }
                              }
                          }
                      }
                  }
              }
          }
      }
      // For an id from R, getResourceName returns the package-qualified name used in the message.
      // For an id these resources do not know, it throws Resources.NotFoundException instead.
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Same as inflateWithParent with no parent and no attach, so the root gets no layout params from
   * a container.
   */
  public static VipEnhanceBinding inflate(LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  public static VipEnhanceBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The flag given to the inflater is always false. With a non-null parent this only generates
    // layout params for the root, and the returned view stays the layout root that bind needs.
    View view = inflater.inflate(R.layout.activity_vip_enhance, parent, false);
    // attachToParent true needs a non-null parent. The root is added before bind checks its
    // children, so a bind that throws leaves the view attached.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
