/*
 * Wraps the view_origin_vip_sku_year layout the same way as the month binding: a root plus the hot
 * icon, limited label and original price text. inflate inflates the layout detached, attaches it
 * when asked and delegates to bind. bind fetches iv_hot, tv_limited and tv_origin_price in that
 * order and throws on the first missing one, so every public field of a returned binding is
 * non-null.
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

public final class OriginVipSkuYearBinding implements ViewBinding 
{
	/**
	 * getRoot returns this; it is the same view bind passes as llRoot.
	 */
	private final LinearLayoutCompat rootView;

	public final AppCompatImageView ivHot;
	public final LinearLayoutCompat llRoot;
	public final ShapeTextView tvLimited;
	public final AppCompatTextView tvOriginPrice;

	public OriginVipSkuYearBinding(LinearLayoutCompat rootView, AppCompatImageView ivHot,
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

	public static OriginVipSkuYearBinding inflate(LayoutInflater inflater,
	                                              ViewGroup parent, boolean attachToParent) {
		// attachToRoot is false so inflate returns the layout itself; the manual addView that
		// follows needs a non-null parent when attachToParent is true.
		View root = inflater.inflate(R.layout.view_origin_vip_sku_year, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static OriginVipSkuYearBinding bind(View rootView) {
		// Leaves the block with the id of the first missing view.
		int id;
		missingId:
		{
			id = R.id.iv_hot;
			AppCompatImageView ivHot = ViewBindings.findChildViewById(rootView, id);
			if (ivHot == null) {
				break missingId;
			}

			// Assumes the layout root is a LinearLayoutCompat; because this runs after the iv_hot
			// lookup, a wrong root type surfaces only when iv_hot exists.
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

			return new OriginVipSkuYearBinding((LinearLayoutCompat) rootView, ivHot, llRoot, tvLimited,
					tvOriginPrice);
		}
		// id holds the lookup that failed; with iv_hot and tv_limited present but tv_origin_price
		// absent, the message carries tv_origin_price's resource name.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
