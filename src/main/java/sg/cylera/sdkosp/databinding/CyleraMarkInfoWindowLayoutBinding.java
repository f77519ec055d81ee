/*
 * Gives typed access to eight views of cylera_mark_info_window_layout: a FlowLayout, a CardView, a
 * FrameLayout, an ImageView, two LinearLayouts and two TextViews. The inflate overloads lead to
 * DataBindingUtil.inflate with this layout id, and the bind overloads lead to ViewDataBinding's
 * bind with the same id. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). The protected constructor stores the views a subclass
 * supplies, once, in final fields.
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
 * Binding for cylera_mark_info_window_layout, holding eight views by id. busContainer is a
 * FlowLayout from org.apmem.tools.layouts, so the layout must use that class at that id.
 */
public abstract class CyleraMarkInfoWindowLayoutBinding extends ViewDataBinding {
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

  /**
   * linearRating and linearRatingContainer are both LinearLayouts, and tvCategory and tvName are
   * both TextViews. Swapping either pair in the argument list would still compile, so order has to
   * match what the subclass passes.
   */
  protected CyleraMarkInfoWindowLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FlowLayout busContainer, CardView cardviewDetail, FrameLayout goBtn,
      ImageView ivBackground, LinearLayout linearRating, LinearLayout linearRatingContainer,
      TextView tvCategory, TextView tvName) {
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

  /**
   * Shortcut to the four-argument inflate with the default component.
   */
  @NonNull
  public static CyleraMarkInfoWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CyleraMarkInfoWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast depends on cylera_mark_info_window_layout being bound to this class.
    return DataBindingUtil.<CyleraMarkInfoWindowLayoutBinding>inflate(inflater, R.layout.cylera_mark_info_window_layout, root, attachToRoot, component);
  }

  /**
   * Shortcut to the two-argument inflate with the default component.
   */
  @NonNull
  public static CyleraMarkInfoWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CyleraMarkInfoWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null root and attachToRoot false, the root view's XML layout_* values are dropped. A
    // parent that adds it later gives it default params unless the caller supplies some.
    return DataBindingUtil.<CyleraMarkInfoWindowLayoutBinding>inflate(inflater, R.layout.cylera_mark_info_window_layout, null, false, component);
  }

  /**
   * Binds an existing view using the default component.
   */
  public static CyleraMarkInfoWindowLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CyleraMarkInfoWindowLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of cylera_mark_info_window_layout.
    return (CyleraMarkInfoWindowLayoutBinding)bind(component, view, R.layout.cylera_mark_info_window_layout);
  }
}
