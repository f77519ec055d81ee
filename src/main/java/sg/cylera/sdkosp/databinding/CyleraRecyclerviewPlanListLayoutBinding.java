/*
 * Binds cylera_recyclerview_plan_list_layout, exposing fourteen views as final typed fields. These
 * include an add card, a remove frame, the cover image, five LinearLayouts for location, rating
 * and price areas, and text views for name, category, location, map link and price. An instance
 * comes either from the static inflate overloads, which inflate the layout, or from bind on a root
 * that was already inflated. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the overload that takes one, which calls
 * DataBindingUtil or ViewDataBinding with this layout's id.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.ui.widget.CyleraTextView;

/**
 * Binding for cylera_recyclerview_plan_list_layout, with handles to fourteen views. These cover the
 * cover image, name, location, rating, dining category, price and the add/remove controls.
 */
public abstract class CyleraRecyclerviewPlanListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardAdd;

  @NonNull
  public final FrameLayout frameRemove;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout linearDining;

  @NonNull
  public final LinearLayout linearLocation;

  @NonNull
  public final LinearLayout linearPriceContainer;

  @NonNull
  public final LinearLayout linearRating;

  @NonNull
  public final LinearLayout linearRatingContainer;

  @NonNull
  public final TextView tvDiningCategory;

  @NonNull
  public final CyleraTextView tvFrom;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOnmap;

  @NonNull
  public final CyleraTextView tvPrice;

  /**
   * The argument order must match the subclass exactly. Five LinearLayouts, four TextViews and two
   * CyleraTextViews repeat their types, so a swap such as linearRating for linearRatingContainer
   * would compile and bind the wrong view without any error. The superclass is initialised first,
   * and each handle is then set once.
   */
  protected CyleraRecyclerviewPlanListLayoutBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, CardView cardAdd, FrameLayout frameRemove, ImageView ivCover,
      LinearLayout linearDining, LinearLayout linearLocation, LinearLayout linearPriceContainer,
      LinearLayout linearRating, LinearLayout linearRatingContainer, TextView tvDiningCategory,
      CyleraTextView tvFrom, TextView tvLocation, TextView tvName, TextView tvOnmap,
      CyleraTextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardAdd = cardAdd;
    this.frameRemove = frameRemove;
    this.ivCover = ivCover;
    this.linearDining = linearDining;
    this.linearLocation = linearLocation;
    this.linearPriceContainer = linearPriceContainer;
    this.linearRating = linearRating;
    this.linearRatingContainer = linearRatingContainer;
    this.tvDiningCategory = tvDiningCategory;
    this.tvFrom = tvFrom;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvOnmap = tvOnmap;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public static CyleraRecyclerviewPlanListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component; attachToRoot true adds the new root to the parent before it
    // is returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CyleraRecyclerviewPlanListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The parent, if given, supplies layout params, so a list item inflated here gets the parent's
    // params even when it is not attached.
    return DataBindingUtil.<CyleraRecyclerviewPlanListLayoutBinding>inflate(inflater, R.layout.cylera_recyclerview_plan_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CyleraRecyclerviewPlanListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CyleraRecyclerviewPlanListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the root lacks layout params from a container; callers adding it to a list
    // may see default sizing.
    return DataBindingUtil.<CyleraRecyclerviewPlanListLayoutBinding>inflate(inflater, R.layout.cylera_recyclerview_plan_list_layout, null, false, component);
  }

  public static CyleraRecyclerviewPlanListLayoutBinding bind(@NonNull View view) {
    // Wraps an existing root with the default component, reusing the inflated views instead of
    // inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CyleraRecyclerviewPlanListLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Expects the root view of cylera_recyclerview_plan_list_layout. The cast assumes that layout's
    // binding type comes back.
    return (CyleraRecyclerviewPlanListLayoutBinding)bind(component, view, R.layout.cylera_recyclerview_plan_list_layout);
  }
}
