/*
 * Wraps the view_origin_vip_sku_month layout, giving typed access to its hot icon, limited label
 * and original price text alongside the root. inflate creates the view unattached, adds it to the
 * parent only on request, and passes the root to bind. bind checks the children in a fixed order
 * and throws on the first one absent, so the constructor only ever receives found views.
 */
package app.billing.vip;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.cydalin.billing.R;

public final class OriginVipSkuMonthBinding implements ViewBinding 
{
	/**
	 * Returned by getRoot; bind sets it to the same object it stores in llRoot.
	 */
	private final LinearLayoutCompat rootView;

	public final AppCompatImageView ivHot;
	public final LinearLayoutCompat llRoot;
	public final ShapeTextView tvLimited;
	public final AppCompatTextView tvOriginPrice;

	public OriginVipSkuMonthBinding(LinearLayoutCompat rootView, AppCompatImageView ivHot,
	                                LinearLayoutCompat llRoot, ShapeTextView tvLimited,
	                                AppCompatTextView tvOriginPrice) {
		this.rootView = rootView;
		this.ivHot = ivHot;
		this.llRoot = llRoot;
		this.tvLimited = tvLimited;
		this.tvOriginPrice = tvOriginPrice;
	}

	@Override
	public LinearLayoutCompat getRoot() {
		return rootView;
	}

	public static OriginVipSkuMonthBinding inflate(LayoutInflater inflater,
	                                               ViewGroup parent, boolean attachToParent) {
		// Passing false and calling addView afterwards keeps root pointing at the inflated layout
		// even when a parent is given; parent must be non-null if attachToParent is true, since
		// addView is called on it.
		View root = inflater.inflate(R.layout.view_origin_vip_sku_month, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static OriginVipSkuMonthBinding bind(View rootView) {
		// Leaves the block with the id of the first missing view.
		int id;
		missingId:
		{
			id = R.id.iv_hot;
			AppCompatImageView ivHot = ViewBindings.findChildViewById(rootView, id);
			if (ivHot == null) {
				break missingId;
			}

			// This cast sits after the iv_hot lookup, so a root of the wrong type only fails with
			// ClassCastException once iv_hot was found, not with the missing-view message.
			LinearLayoutCompat llRoot = (LinearLayoutCompat) rootView;

			id = R.id.tv_limited;
			ShapeTextView tvLimited = ViewBindings.findChildViewById(rootView, id);
			if (tvLimited == null) {
				break missingId;
			}

			id = R.id.tv_origin_price;
			AppCompatTextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
			if (tvOriginPrice == null) {
				break missingId;
			}

			return new OriginVipSkuMonthBinding((LinearLayoutCompat) rootView, ivHot, llRoot, tvLimited,
					tvOriginPrice);
		}
		// Reached only through a break; if tv_limited is absent, id is R.id.tv_limited and its
		// resource name goes into the exception text.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
