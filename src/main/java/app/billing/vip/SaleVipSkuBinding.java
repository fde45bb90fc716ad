/*
 * Binds the view_sale_vip_sku layout: a hot icon, the tv_left_time text, a limited label, an
 * original price and a sale price, held as final fields beside the root. inflate inflates
 * unattached, adds the view to the parent on request and returns bind's result. bind fetches each
 * child by id in field order and stops at the first absent one, so the constructor runs only after
 * all five lookups succeed.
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

public final class SaleVipSkuBinding implements ViewBinding 
{
	/**
	 * Returned by getRoot; bind stores this same view in llRoot.
	 */
	private final LinearLayoutCompat rootView;

	public final AppCompatImageView ivHot;
	public final LinearLayoutCompat llRoot;
	public final AppCompatTextView tvLeftTime;
	public final ShapeTextView tvLimited;
	public final AppCompatTextView tvOriginPrice;
	public final AppCompatTextView tvSalePrice;

	public SaleVipSkuBinding(LinearLayoutCompat rootView, AppCompatImageView ivHot,
	                         LinearLayoutCompat llRoot, AppCompatTextView tvLeftTime,
	                         ShapeTextView tvLimited, AppCompatTextView tvOriginPrice,
	                         AppCompatTextView tvSalePrice) {
		this.rootView = rootView;
		this.ivHot = ivHot;
		this.llRoot = llRoot;
		this.tvLeftTime = tvLeftTime;
		this.tvLimited = tvLimited;
		this.tvOriginPrice = tvOriginPrice;
		this.tvSalePrice = tvSalePrice;
	}

	@Override
	public LinearLayoutCompat getRoot() {
		return rootView;
	}

	public static SaleVipSkuBinding inflate(LayoutInflater inflater, ViewGroup parent,
	                                        boolean attachToParent) {
		// attachToRoot is false so the returned view is the layout root and not the parent; the
		// addView that follows needs a non-null parent whenever attachToParent is true.
		View root = inflater.inflate(R.layout.view_sale_vip_sku, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static SaleVipSkuBinding bind(View rootView) {
		// Leaves the block with the id of the first missing view.
		int id;
		missingId:
		{
			id = R.id.iv_hot;
			AppCompatImageView ivHot = ViewBindings.findChildViewById(rootView, id);
			if (ivHot == null) {
				break missingId;
			}

			// Assumes the layout root is a LinearLayoutCompat; since this comes after the iv_hot
			// lookup, a wrong root type raises ClassCastException only once iv_hot was found.
			LinearLayoutCompat llRoot = (LinearLayoutCompat) rootView;

			id = R.id.tv_left_time;
			AppCompatTextView tvLeftTime = ViewBindings.findChildViewById(rootView, id);
			if (tvLeftTime == null) {
				break missingId;
			}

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

			id = R.id.tv_sale_price;
			AppCompatTextView tvSalePrice = ViewBindings.findChildViewById(rootView, id);
			if (tvSalePrice == null) {
				break missingId;
			}

			return new SaleVipSkuBinding((LinearLayoutCompat) rootView, ivHot, llRoot, tvLeftTime, tvLimited,
					tvOriginPrice, tvSalePrice);
		}
		// id names whichever lookup failed; if tv_sale_price alone is missing, the four earlier
		// lookups succeed and the message carries tv_sale_price's resource name.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
