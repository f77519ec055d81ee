/*
 * Exposes the eight views of card_place_info_layout as typed final fields: a FlowLayout from
 * org.apmem.tools.layouts, a CardView, a FrameLayout, an ImageView, two LinearLayouts and two
 * TextViews. No bindable variable or setter is declared, so callers set text, images and click
 * handlers directly through these fields. Static inflate methods build the layout through
 * DataBindingUtil, and bind methods attach to a root that is already inflated. Overloads that take
 * no component pass DataBindingUtil.getDefaultComponent().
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

import org.apmem.tools.layouts.FlowLayout;

import sg.cylera.sdkosp.R;

/**
 * Being abstract, it can only be instantiated through a concrete subclass. The factory methods
 * return this type, so callers depend only on the fields declared here.
 */
public abstract class CardPlaceInfoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FlowLayout busContainer;

  @NonNull
  public final CardView cardviewDetail;

  @NonNull
  public final FrameLayout goBtn;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final LinearLayout linearRating;

  @NonNull
  public final LinearLayout linearRatingContainer;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvName;

  protected CardPlaceInfoLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FlowLayout busContainer, CardView cardviewDetail, FrameLayout goBtn,
      ImageView ivBackground, LinearLayout linearRating, LinearLayout linearRatingContainer,
      TextView tvCategory, TextView tvName) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.busContainer = busContainer;
    this.cardviewDetail = cardviewDetail;
    this.goBtn = goBtn;
    this.ivBackground = ivBackground;
    this.linearRating = linearRating;
    this.linearRatingContainer = linearRatingContainer;
    this.tvCategory = tvCategory;
    this.tvName = tvName;
  }

  @NonNull
  public static CardPlaceInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout parameters. attachToRoot true also adds the inflated card to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardPlaceInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<CardPlaceInfoLayoutBinding>inflate(inflater, R.layout.card_place_info_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CardPlaceInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which passes no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardPlaceInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The returned card root is detached, and the caller must add getRoot() to a container to
    // display it.
    return DataBindingUtil.<CardPlaceInfoLayoutBinding>inflate(inflater, R.layout.card_place_info_layout, null, false, component);
  }

  public static CardPlaceInfoLayoutBinding bind(@NonNull View view) {
    // The default component stays null unless one was registered with
    // DataBindingUtil.setDefaultComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CardPlaceInfoLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of a layout inflated from card_place_info_layout, since the result
    // is cast to this type.
    return (CardPlaceInfoLayoutBinding)bind(component, view, R.layout.card_place_info_layout);
  }
}
