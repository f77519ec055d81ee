/*
 * Wraps the views of cylera_layout_vertical_plan_layout so callers reach them through typed fields
 * instead of looking them up by id. Each inflate overload ends in DataBindingUtil.inflate with
 * this layout id, and each bind overload ends in ViewDataBinding's bind with the same id. The
 * overloads that take no component fill it in from DataBindingUtil.getDefaultComponent(). The
 * class is abstract, so an instance is always a subclass that hands the seven views to the
 * protected constructor, which stores them once.
 */
package sg.cylera.sdkosp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import sg.cylera.sdkosp.R;

/**
 * Binding for cylera_layout_vertical_plan_layout, holding its seven views by id. Every field is
 * final and marked non-null, so each id is expected in the layout.
 */
public abstract class CyleraLayoutVerticalPlanLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout linearDrag;

  @NonNull
  public final TextView tvArrivalTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlaytime;

  /**
   * The views arrive already resolved and are only stored here. Argument order must match what the
   * subclass passes: two ImageViews and three TextViews share types, so a swapped pair would still
   * compile and only misbehave at runtime.
   */
  protected CyleraLayoutVerticalPlanLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CardView cardContainer, ImageView ivCover, ImageView ivDelete,
      LinearLayout linearDrag, TextView tvArrivalTime, TextView tvName, TextView tvPlaytime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContainer = cardContainer;
    this.ivCover = ivCover;
    this.ivDelete = ivDelete;
    this.linearDrag = linearDrag;
    this.tvArrivalTime = tvArrivalTime;
    this.tvName = tvName;
    this.tvPlaytime = tvPlaytime;
  }

  /**
   * Delegates to the four-argument overload with the process-wide default component. That
   * component is null unless DataBindingUtil.setDefaultComponent was called.
   */
  @NonNull
  public static CyleraLayoutVerticalPlanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root and attachToRoot pass straight through. With attachToRoot true the inflated tree is added
   * to root. With false, root only supplies layout params for the inflated root view. With a null
   * root, neither happens.
   */
  @NonNull
  public static CyleraLayoutVerticalPlanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<CyleraLayoutVerticalPlanLayoutBinding>inflate(inflater, R.layout.cylera_layout_vertical_plan_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CyleraLayoutVerticalPlanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CyleraLayoutVerticalPlanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null root with attachToRoot false means the root view's layout_* attributes from the XML
    // are not turned into layout params. The caller must provide them when adding the view to a
    // parent.
    return DataBindingUtil.<CyleraLayoutVerticalPlanLayoutBinding>inflate(inflater, R.layout.cylera_layout_vertical_plan_layout, null, false, component);
  }

  /**
   * Binds an existing view instead of inflating a new one, using the default component as the
   * inflate overloads do.
   */
  public static CyleraLayoutVerticalPlanLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CyleraLayoutVerticalPlanLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast relies on bind returning the binding class registered for this layout id.
    return (CyleraLayoutVerticalPlanLayoutBinding)bind(component, view, R.layout.cylera_layout_vertical_plan_layout);
  }
}
