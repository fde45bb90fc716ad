/*
 * Binds the views of the activity_vip layout to typed fields, so callers reach them without
 * repeated lookups. Callers either inflate the layout through inflate or inflateWithParent, which
 * both end in bind, or pass an already inflated root to bind directly. bind looks up eleven
 * descendants by id in a fixed order and builds the object only when every one is found. Otherwise
 * it throws an exception naming the first missing id. The root must be a FrameLayout, and getRoot
 * returns that same view.
 */
package app.billing.vip;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.cydalin.billing.R;
import com.cydalin.billing.view.SaleVipView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("ALL")
public final class VipActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose narrower return type lets callers use it as a
   * FrameLayout without a cast.
   */
  private final FrameLayout rootView;

  public final LinearLayoutCompat consBottom;

  public final AppCompatImageView ivClose;

  public final AppCompatImageView ivOff80;

  public final View navigationBar;

  public final View spaceView;

  public final View statusBar;

  /**
   * Typed as a FrameLayout, unlike the text views beside it. If the view with this id is another
   * type, the generic lookup in bind fails with a ClassCastException at the assignment rather than
   * returning null.
   */
  public final FrameLayout tvPurchase;

  public final AppCompatTextView tvRestore;

  public final AppCompatTextView tvTip;

  public final AppCompatTextView tvVipPrivacy;

  public final SaleVipView vipSaleView;

  /**
   * Stores the references as given, with no null checks; only bind guarantees that every argument
   * is non-null.
   */
  public VipActivityBinding(FrameLayout rootView, LinearLayoutCompat consBottom,
      AppCompatImageView ivClose, AppCompatImageView ivOff80, View navigationBar, View spaceView,
      View statusBar, FrameLayout tvPurchase, AppCompatTextView tvRestore,
      AppCompatTextView tvTip, AppCompatTextView tvVipPrivacy, SaleVipView vipSaleView) {
    this.rootView = rootView;
    this.consBottom = consBottom;
    this.ivClose = ivClose;
    this.ivOff80 = ivOff80;
    this.navigationBar = navigationBar;
    this.spaceView = spaceView;
    this.statusBar = statusBar;
    this.tvPurchase = tvPurchase;
    this.tvRestore = tvRestore;
    this.tvTip = tvTip;
    this.tvVipPrivacy = tvVipPrivacy;
    this.vipSaleView = vipSaleView;
  }

  public static VipActivityBinding bind(View view) {
      int id;
      // Each failed check falls out of this labelled block to the throw below. Because id is set
      // before every lookup, it still holds the id of the view that just failed, so the message
      // names exactly the first missing one.
      missingId: {
          id = R.id.cons_bottom;
          LinearLayoutCompat consBottom = ViewBindings.findChildViewById(view, id);
          if (consBottom != null) {
              id = R.id.iv_close;
              AppCompatImageView ivClose = ViewBindings.findChildViewById(view, id);
              if (ivClose != null) {
                  id = R.id.iv_off80;
                  AppCompatImageView ivOff80 = ViewBindings.findChildViewById(view, id);
                  if (ivOff80 != null) {
                      id = R.id.navigation_bar;
                      View navigationBar = ViewBindings.findChildViewById(view, id);
                      if (navigationBar != null) {
                          id = R.id.space_view;
                          View spaceView = ViewBindings.findChildViewById(view, id);
                          if (spaceView != null) {
                              id = R.id.status_bar;
                              View statusBar = ViewBindings.findChildViewById(view, id);
                              if (statusBar != null) {
                                  id = R.id.tv_purchase;
                                  FrameLayout tvPurchase = ViewBindings.findChildViewById(view, id);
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
                                                      // Reached only when all eleven lookups succeeded.
                                                      // The root itself is cast, so a root that is not a
                                                      // FrameLayout throws ClassCastException here.
                                                      return new VipActivityBinding((FrameLayout) view, consBottom, ivClose, ivOff80, navigationBar, spaceView, statusBar, tvPurchase, tvRestore, tvTip, tvVipPrivacy, vipSaleView);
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
      // Turns the numeric id into its package-qualified resource name, so the exception text names
      // the view readably.
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so the root's own layout attributes are not turned into layout params
   * and the view is left unattached.
   */
  public static VipActivityBinding inflate(LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  public static VipActivityBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The attach flag is never passed to the inflater. The parent only supplies layout params for
    // the root, and attaching is done by hand below, so bind always receives the layout root
    // rather than the parent.
    View view = inflater.inflate(R.layout.activity_vip, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly before bind runs.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
