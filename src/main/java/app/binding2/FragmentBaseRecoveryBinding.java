/*
 * Binds the fragment_base_recovery layout, giving typed access to fourteen child views, among them
 * a RecyclerView, a SwipeRefreshLayout and the app classes LabelsView and
 * LinearLayoutCompatVisibility. Only the three-argument inflate is offered, so callers always pass
 * a parent and an attach flag; it inflates the layout and hands the root to bind. bind looks the
 * views up in a fixed order and casts each one. It returns a fully populated binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obterio.app.R;
import com.obterio.app.recoverymodule.view.LabelsView;
import com.obterio.app.recoverymodule.view.LinearLayoutCompatVisibility;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentBaseRecoveryBinding implements ViewBinding {
  /**
   * Private; getRoot returns it, and bind gets it by casting the view passed in to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameCycleInDate;

  @NonNull
  public final FrameLayout frameFromType;

  @NonNull
  public final FrameLayout frameSize;

  /**
   * Typed with an app class, so the cast in bind fails with ClassCastException if the layout uses
   * another class for the labels id; llLabels has the same requirement for
   * LinearLayoutCompatVisibility.
   */
  @NonNull
  public final LabelsView labels;

  @NonNull
  public final LinearLayoutCompat llFilterBar;

  @NonNull
  public final LinearLayoutCompatVisibility llLabels;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppCompatTextView tvCycleInDate;

  /**
   * Declared as plain TextView, unlike the AppCompatTextView fields, so the cast in bind accepts
   * any TextView subclass here and for tvSelectAll.
   */
  @NonNull
  public final TextView tvFileInfo;

  @NonNull
  public final AppCompatTextView tvFromType;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final AppCompatTextView tvSize;

  /**
   * Plain View type: bind assigns it without a cast, so only its presence is checked.
   */
  @NonNull
  public final View viewLabels;

  /**
   * Fields are set straight from the arguments with no checks; the order of the many FrameLayout
   * and AppCompatTextView parameters must match the call in bind, since a swap would still
   * compile.
   */
  public FragmentBaseRecoveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameCycleInDate, @NonNull FrameLayout frameFromType,
      @NonNull FrameLayout frameSize, @NonNull LabelsView labels,
      @NonNull LinearLayoutCompat llFilterBar, @NonNull LinearLayoutCompatVisibility llLabels,
      @NonNull RecyclerView rvList, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull AppCompatTextView tvCycleInDate, @NonNull TextView tvFileInfo,
      @NonNull AppCompatTextView tvFromType, @NonNull TextView tvSelectAll,
      @NonNull AppCompatTextView tvSize, @NonNull View viewLabels) {
    this.rootView = rootView;
    this.frameCycleInDate = frameCycleInDate;
    this.frameFromType = frameFromType;
    this.frameSize = frameSize;
    this.labels = labels;
    this.llFilterBar = llFilterBar;
    this.llLabels = llLabels;
    this.rvList = rvList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvCycleInDate = tvCycleInDate;
    this.tvFileInfo = tvFileInfo;
    this.tvFromType = tvFromType;
    this.tvSelectAll = tvSelectAll;
    this.tvSize = tvSize;
    this.viewLabels = viewLabels;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params and never lets inflate attach, so the returned view is
    // the layout root; a true attachToParent with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_base_recovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseRecoveryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Checks run through the three frames, labels, the filter bar, the labels container, the list
    // and the refresh layout, then the text views and viewLabels. For example, if rv_list and
    // tv_size were both missing, only rv_list is reported because its check comes first.
    missingId: {
      id = R.id.frame_cycle_in_date;
      FrameLayout frameCycleInDate = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameCycleInDate == null) {
        break missingId;
      }

      id = R.id.frame_from_type;
      FrameLayout frameFromType = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameFromType == null) {
        break missingId;
      }

      id = R.id.frame_size;
      FrameLayout frameSize = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameSize == null) {
        break missingId;
      }

      id = R.id.labels;
      LabelsView labels = (LabelsView) ViewBindings.findChildViewById(rootView, id);
      if (labels == null) {
        break missingId;
      }

      id = R.id.ll_filter_bar;
      LinearLayoutCompat llFilterBar = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llFilterBar == null) {
        break missingId;
      }

      id = R.id.ll_labels;
      LinearLayoutCompatVisibility llLabels = (LinearLayoutCompatVisibility) ViewBindings.findChildViewById(rootView, id);
      if (llLabels == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_cycle_in_date;
      AppCompatTextView tvCycleInDate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCycleInDate == null) {
        break missingId;
      }

      id = R.id.tv_file_info;
      TextView tvFileInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileInfo == null) {
        break missingId;
      }

      id = R.id.tv_from_type;
      AppCompatTextView tvFromType = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFromType == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_size;
      AppCompatTextView tvSize = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.view_labels;
      View viewLabels = ViewBindings.findChildViewById(rootView, id);
      if (viewLabels == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed, so every view passed here is non-null.
      return new FragmentBaseRecoveryBinding((ConstraintLayout) rootView, frameCycleInDate,
          frameFromType, frameSize, labels, llFilterBar, llLabels, rvList, swipeRefreshLayout,
          tvCycleInDate, tvFileInfo, tvFromType, tvSelectAll, tvSize, viewLabels);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with a null field; the message carries the
    // full resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
