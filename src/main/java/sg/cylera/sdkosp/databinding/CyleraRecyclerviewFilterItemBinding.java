/*
 * Wraps the inflated cylera_recyclerview_filter_item layout in a binding that exposes eight of its
 * views as typed fields. An instance comes either from one of the four static inflate overloads,
 * which inflate the layout, or from bind, which attaches to a root that was already inflated. Each
 * overload without a component argument passes DataBindingUtil.getDefaultComponent() to the
 * overload that takes one. The constructor is protected, so instances come from a subclass
 * produced through DataBindingUtil.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import sg.cylera.sdkosp.R;

/**
 * Holds typed references to the views of cylera_recyclerview_filter_item. A concrete subclass
 * passes each view to the constructor, so every field is set once and never reassigned.
 */
public abstract class CyleraRecyclerviewFilterItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCategory;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final LinearLayout linearBack;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvName;

  /**
   * The root view and the observable field count go to ViewDataBinding before the handles are
   * stored. Two ImageView and two LinearLayout parameters share types, so swapped arguments would
   * still compile and silently swap those handles.
   */
  protected CyleraRecyclerviewFilterItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, ImageView ivCategory, RelativeLayout layoutBottom,
      LinearLayout layoutTop, LinearLayout linearBack, ImageView rightArrow, TextView tvCategory,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivCategory = ivCategory;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.linearBack = linearBack;
    this.rightArrow = rightArrow;
    this.tvCategory = tvCategory;
    this.tvName = tvName;
  }

  @NonNull
  public static CyleraRecyclerviewFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout params, and the returned root is
    // not yet added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CyleraRecyclerviewFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<CyleraRecyclerviewFilterItemBinding>inflate(inflater, R.layout.cylera_recyclerview_filter_item, root, attachToRoot, component);
  }

  @NonNull
  public static CyleraRecyclerviewFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CyleraRecyclerviewFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The parent is null and attachToRoot is false, so the new root has no parent and no layout
    // params from one; the caller must place it in a hierarchy.
    return DataBindingUtil.<CyleraRecyclerviewFilterItemBinding>inflate(inflater, R.layout.cylera_recyclerview_filter_item, null, false, component);
  }

  /**
   * Use this when the layout was inflated elsewhere, to get the same typed handles without
   * inflating it again.
   */
  public static CyleraRecyclerviewFilterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CyleraRecyclerviewFilterItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of cylera_recyclerview_filter_item. The cast assumes that layout's
    // binding comes back.
    return (CyleraRecyclerviewFilterItemBinding)bind(component, view, R.layout.cylera_recyclerview_filter_item);
  }
}
