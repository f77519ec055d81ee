/*
 * Holds the views of the edit-plan list row as final fields, each typed as the layout declares it,
 * so callers reach them without findViewById or casts. A subclass constructor receives the
 * fourteen views already located and stores each one once. The static inflate and bind methods get
 * an instance through DataBindingUtil using R.layout.cylera_edit_viewplan_list_layout, and fall
 * back to the default component when none is passed.
 */
package sg.cylera.sdkosp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.ui.widget.CyleraTextView;

/**
 * Binding for R.layout.cylera_edit_viewplan_list_layout. Each field's type matches its view in the
 * layout. Changing a view's type needs a matching change to the field and to the cast in
 * CyleraEditViewplanListLayoutBindingImpl.
 */
public abstract class CyleraEditViewplanListLayoutBinding extends ViewDataBinding {
  /**
   * Filled from slot 11 of the bindings array, which is the slot
   * CyleraEditViewplanListLayoutBindingImpl assigns to R.id.frame_delete.
   */
  @NonNull
  public final FrameLayout frameDelete;

  @NonNull
  public final FrameLayout frameNavi;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivTraffic;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View lineBottom;

  @NonNull
  public final LinearLayout lineBottom2;

  @NonNull
  public final View lineTop;

  @NonNull
  public final FrameLayout linearRightHandler;

  @NonNull
  public final LinearLayout linearRoute;

  @NonNull
  public final CyleraTextView tvArrivalTime;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final CyleraTextView tvName;

  @NonNull
  public final CyleraTextView tvStayTime;

  /**
   * Filled from slot 14, the last of the fourteen mapped ids.
   */
  @NonNull
  public final TextView tvTime;

  /**
   * The parameter order must match the argument order in CyleraEditViewplanListLayoutBindingImpl,
   * which passes entries of the mapped bindings array by slot index.
   */
  protected CyleraEditViewplanListLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameDelete, FrameLayout frameNavi, ImageView ivCover,
      ImageView ivTraffic, View lineBottom, LinearLayout lineBottom2, View lineTop,
      FrameLayout linearRightHandler, LinearLayout linearRoute, CyleraTextView tvArrivalTime,
      TextView tvIndex, CyleraTextView tvName, CyleraTextView tvStayTime, TextView tvTime) {
    // Several parameters share a type, for example frameDelete and frameNavi, or ivCover and
    // ivTraffic. Swapping two of them would still compile but would store the wrong views.
    super(_bindingComponent, _root, _localFieldCount);
    this.frameDelete = frameDelete;
    this.frameNavi = frameNavi;
    this.ivCover = ivCover;
    this.ivTraffic = ivTraffic;
    this.lineBottom = lineBottom;
    this.lineBottom2 = lineBottom2;
    this.lineTop = lineTop;
    this.linearRightHandler = linearRightHandler;
    this.linearRoute = linearRoute;
    this.tvArrivalTime = tvArrivalTime;
    this.tvIndex = tvIndex;
    this.tvName = tvName;
    this.tvStayTime = tvStayTime;
    this.tvTime = tvTime;
  }

  @NonNull
  public static CyleraEditViewplanListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which may be null, to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CyleraEditViewplanListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // If attachToRoot is true, the inflated row is added to root, and the returned binding still
    // belongs to the row, not to root.
    return DataBindingUtil.<CyleraEditViewplanListLayoutBinding>inflate(inflater, R.layout.cylera_edit_viewplan_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CyleraEditViewplanListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view gets no parent layout params until a container
    // adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CyleraEditViewplanListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<CyleraEditViewplanListLayoutBinding>inflate(inflater, R.layout.cylera_edit_viewplan_list_layout, null, false, component);
  }

  public static CyleraEditViewplanListLayoutBinding bind(@NonNull View view) {
    // Takes the default component, matching the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CyleraEditViewplanListLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated cylera_edit_viewplan_list_layout.
    return (CyleraEditViewplanListLayoutBinding)bind(component, view, R.layout.cylera_edit_viewplan_list_layout);
  }
}
