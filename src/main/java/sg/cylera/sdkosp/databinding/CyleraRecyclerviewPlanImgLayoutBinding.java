/*
 * Binds cylera_recyclerview_plan_img_layout and exposes only its cover image. Static inflate
 * overloads create the view tree from the layout id, and bind overloads wrap a root that already
 * exists. Each overload without a component argument passes the default component from
 * DataBindingUtil to the overload that takes one.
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
import android.widget.ImageView;

import sg.cylera.sdkosp.R;

/**
 * Binding for cylera_recyclerview_plan_img_layout. It exposes only the cover image.
 */
public abstract class CyleraRecyclerviewPlanImgLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  /**
   * The root and count go to ViewDataBinding; the single handle is final and set once.
   */
  protected CyleraRecyclerviewPlanImgLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
  }

  @NonNull
  public static CyleraRecyclerviewPlanImgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CyleraRecyclerviewPlanImgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Passes the caller's parent and attach choice through to DataBindingUtil together with this
    // layout's id.
    return DataBindingUtil.<CyleraRecyclerviewPlanImgLayoutBinding>inflate(inflater, R.layout.cylera_recyclerview_plan_img_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CyleraRecyclerviewPlanImgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CyleraRecyclerviewPlanImgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the root comes back detached and without parent layout params.
    return DataBindingUtil.<CyleraRecyclerviewPlanImgLayoutBinding>inflate(inflater, R.layout.cylera_recyclerview_plan_img_layout, null, false, component);
  }

  public static CyleraRecyclerviewPlanImgLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CyleraRecyclerviewPlanImgLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be this layout's root, or the cast of the returned binding fails.
    return (CyleraRecyclerviewPlanImgLayoutBinding)bind(component, view, R.layout.cylera_recyclerview_plan_img_layout);
  }
}
