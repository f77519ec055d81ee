/*
 * Gives typed access to the TextViews of cylera_funshop_layout, obtained either by inflating the
 * layout or by binding an existing root. Every route ends in DataBindingUtil, which creates the
 * concrete binding for that layout id, and the overloads without a component use the default one.
 */
package sg.cylera.sdkosp.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import sg.cylera.sdkosp.R;

/**
 * Binding for cylera_funshop_layout. It has nine TextViews, no variables and no included layouts.
 */
public abstract class CyleraFunshopLayoutBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final TextView tv1;
  @NonNull
  public final TextView tv2;
  @NonNull
  public final TextView tv3;
  @NonNull
  public final TextView tvClose;
  @NonNull
  public final TextView tvGetThere;
  @NonNull
  public final TextView tvGettingThere;
  @NonNull
  public final TextView tvName;
  @NonNull
  public final TextView tvNearestCarpark;
  @NonNull
  public final TextView tvOperationTime;
  /**
   * Invoked only from the concrete binding with views it has already found in the tree; the fields
   * are final, so none can be swapped after construction.
   */
  protected CyleraFunshopLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView tv1,
      TextView tv2, TextView tv3, TextView tvClose, TextView tvGetThere, TextView tvGettingThere,
      TextView tvName, TextView tvNearestCarpark, TextView tvOperationTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvClose = tvClose;
    this.tvGetThere = tvGetThere;
    this.tvGettingThere = tvGettingThere;
    this.tvName = tvName;
    this.tvNearestCarpark = tvNearestCarpark;
    this.tvOperationTime = tvOperationTime;
  }
  @NonNull
  public static CyleraFunshopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates, so both overloads share one inflation path.
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static CyleraFunshopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // DataBindingUtil creates the concrete subclass for this layout id; with attachToRoot true the
    // inflated tree is added to root.
    return android.databinding.DataBindingUtil.<CyleraFunshopLayoutBinding>inflate(inflater, R.layout.cylera_funshop_layout, root, attachToRoot, component);
  }
  @NonNull
  public static CyleraFunshopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static CyleraFunshopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes no parent and false, so the returned root is not attached anywhere and the caller
    // must add it.
    return android.databinding.DataBindingUtil.<CyleraFunshopLayoutBinding>inflate(inflater, R.layout.cylera_funshop_layout, null, false, component);
  }
  public static CyleraFunshopLayoutBinding bind(@NonNull View view) {
    // Binds with the default component; the same root-view requirement as the two-argument bind
    // applies.
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * The view must be the root of an inflated cylera_funshop_layout, because the binding is looked
   * up by that layout id before the cast.
   */
  public static CyleraFunshopLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (CyleraFunshopLayoutBinding)bind(component, view, R.layout.cylera_funshop_layout);
  }
}
