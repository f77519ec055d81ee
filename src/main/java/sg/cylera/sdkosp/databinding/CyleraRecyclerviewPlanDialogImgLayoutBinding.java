/*
 * Binds the cylera_recyclerview_plan_dialog_img_layout layout and exposes its single cover
 * ImageView. The inflate overloads build the view tree, and the bind overloads wrap a root that
 * already exists. Every overload without a component argument forwards the default component from
 * DataBindingUtil to its counterpart that takes one.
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
 * Binding for cylera_recyclerview_plan_dialog_img_layout. Its only handle is the cover image.
 */
public abstract class CyleraRecyclerviewPlanDialogImgLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  /**
   * The count and root go to ViewDataBinding first; ivCover is set once here and never reassigned.
   */
  protected CyleraRecyclerviewPlanDialogImgLayoutBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, ImageView ivCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
  }

  @NonNull
  public static CyleraRecyclerviewPlanDialogImgLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, the inflated root is added to the given parent before the binding
    // is returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CyleraRecyclerviewPlanDialogImgLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<CyleraRecyclerviewPlanDialogImgLayoutBinding>inflate(inflater, R.layout.cylera_recyclerview_plan_dialog_img_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CyleraRecyclerviewPlanDialogImgLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CyleraRecyclerviewPlanDialogImgLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // A null parent means the returned root has no layout params from a parent, so the caller
    // supplies them when adding it.
    return DataBindingUtil.<CyleraRecyclerviewPlanDialogImgLayoutBinding>inflate(inflater, R.layout.cylera_recyclerview_plan_dialog_img_layout, null, false, component);
  }

  public static CyleraRecyclerviewPlanDialogImgLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be this layout's root; a root from another layout would make the cast fail at
   * run time.
   */
  public static CyleraRecyclerviewPlanDialogImgLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (CyleraRecyclerviewPlanDialogImgLayoutBinding)bind(component, view, R.layout.cylera_recyclerview_plan_dialog_img_layout);
  }
}
