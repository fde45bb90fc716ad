/*
 * Binds the view_sale_vip layout, exposing its root and two children looked up by the ids
 * vsv_month and vsv_year, both of type SaleVipSkuView. inflate inflates detached, attaches on
 * request and delegates to bind. bind casts the root, then checks month before year, and throws
 * with the resource name of whichever is absent first.
 */
package app.billing.vip;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.billing.R;
import com.cydalin.billing.view.SaleVipSkuView;

public final class SaleVipBinding implements ViewBinding 
{
	/**
	 * Same object as llRoot; getRoot returns it.
	 */
	private final LinearLayoutCompat rootView;

	public final LinearLayoutCompat llRoot;
	public final SaleVipSkuView vsvMonth;
	public final SaleVipSkuView vsvYear;

	public SaleVipBinding(LinearLayoutCompat rootView, LinearLayoutCompat llRoot,
	                      SaleVipSkuView vsvMonth, SaleVipSkuView vsvYear) {
		this.rootView = rootView;
		this.llRoot = llRoot;
		this.vsvMonth = vsvMonth;
		this.vsvYear = vsvYear;
	}

	@Override
	public LinearLayoutCompat getRoot() {
		return rootView;
	}

	public static SaleVipBinding inflate(LayoutInflater inflater, ViewGroup parent,
	                                     boolean attachToParent) {
		// Inflating detached keeps root as the layout itself; parent must be non-null when
		// attachToParent is true because addView is called on it.
		View root = inflater.inflate(R.layout.view_sale_vip, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static SaleVipBinding bind(View rootView) {
		// Leaves the block with the id of the first missing view.
		int id;
		missingId:
		{
			// The cast happens before any lookup, so a root of the wrong type fails with
			// ClassCastException before either id is checked.
			LinearLayoutCompat llRoot = (LinearLayoutCompat) rootView;

			id = R.id.vsv_month;
			SaleVipSkuView vsvMonth = ViewBindings.findChildViewById(rootView, id);
			if (vsvMonth == null) {
				break missingId;
			}

			id = R.id.vsv_year;
			SaleVipSkuView vsvYear = ViewBindings.findChildViewById(rootView, id);
			if (vsvYear == null) {
				break missingId;
			}

			return new SaleVipBinding((LinearLayoutCompat) rootView, llRoot, vsvMonth, vsvYear);
		}
		// Reached only by break; e.g. if vsv_month is absent, id is R.id.vsv_month and that
		// resource name goes into the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
