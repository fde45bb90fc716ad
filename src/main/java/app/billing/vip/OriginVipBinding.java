/*
 * Wraps the inflated view_origin_vip layout so callers reach its root and its two plan views,
 * month and year, as typed fields. inflate builds the layout, adds it to the parent only when
 * asked, then hands the root to bind. bind looks up each child by id and builds the binding only
 * when every lookup succeeds, otherwise it throws, so a returned binding never holds a null child.
 */
package app.billing.vip;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.billing.R;
import com.cydalin.billing.view.OriginVipSkuMonthView;
import com.cydalin.billing.view.OriginVipSkuYearView;

public final class OriginVipBinding implements ViewBinding 
{
	/**
	 * Returned by getRoot; bind passes the same cast root for both this field and llRoot.
	 */
	private final LinearLayoutCompat rootView;

	public final LinearLayoutCompat llRoot;
	public final OriginVipSkuMonthView vsvMonth;
	public final OriginVipSkuYearView vsvYear;

	public OriginVipBinding(LinearLayoutCompat rootView, LinearLayoutCompat llRoot,
	                        OriginVipSkuMonthView vsvMonth, OriginVipSkuYearView vsvYear) {
		this.rootView = rootView;
		this.llRoot = llRoot;
		this.vsvMonth = vsvMonth;
		this.vsvYear = vsvYear;
	}

	@Override
	public LinearLayoutCompat getRoot() {
		return rootView;
	}

	public static OriginVipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// Inflating with attach set to false keeps the returned view the layout root instead of
		// the parent, so bind receives the right view; attaching is then done by hand, which
		// requires a non-null parent when attachToParent is true.
		View root = inflater.inflate(R.layout.view_origin_vip, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static OriginVipBinding bind(View rootView) {
		// Leaves the block with the id of the first missing view.
		int id;
		missingId:
		{
			// The cast assumes the layout's top element is a LinearLayoutCompat; any other type
			// throws ClassCastException here, before any id check runs.
			LinearLayoutCompat llRoot = (LinearLayoutCompat) rootView;

			id = R.id.vsv_month;
			OriginVipSkuMonthView vsvMonth = ViewBindings.findChildViewById(rootView, id);
			if (vsvMonth == null) {
				break missingId;
			}

			id = R.id.vsv_year;
			OriginVipSkuYearView vsvYear = ViewBindings.findChildViewById(rootView, id);
			if (vsvYear == null) {
				break missingId;
			}

			return new OriginVipBinding((LinearLayoutCompat) rootView, llRoot, vsvMonth, vsvYear)
;
		}
		// id still holds the id tried last, so the message names the first view not found, e.g.
		// vsv_year when only the month view exists.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
