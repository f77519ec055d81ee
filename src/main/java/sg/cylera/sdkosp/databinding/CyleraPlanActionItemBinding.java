/*
 * Exposes the cancel CardView, the recyclerview RecyclerView and the tvCancel TextView of
 * cylera_plan_action_item as typed fields. Inflate overloads end in DataBindingUtil.inflate and
 * bind overloads in ViewDataBinding's bind, both with this layout id. A component left out is
 * taken from DataBindingUtil.getDefaultComponent().
 */
package sg.cylera.sdkosp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import sg.cylera.sdkosp.R;

/**
 * Binding for cylera_plan_action_item. cancel is a CardView and tvCancel a TextView, both reached
 * by id like recyclerview.
 */
public abstract class CyleraPlanActionItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cancel;

  /**
   * Nothing in this class sets an adapter or layout manager on this RecyclerView. The caller that
   * inflates or binds the layout has to arrange them.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvCancel;

  /**
   * Stores the three views from the subclass. All three differ in type, so the compiler rejects
   * any swap among them.
   */
  protected CyleraPlanActionItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CardView cancel, RecyclerView recyclerview, TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.recyclerview = recyclerview;
    this.tvCancel = tvCancel;
  }

  /**
   * Uses the default component for the four-argument inflate.
   */
  @NonNull
  public static CyleraPlanActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CyleraPlanActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Only succeeds while cylera_plan_action_item maps to this binding class. Otherwise it throws
    // ClassCastException.
    return DataBindingUtil.<CyleraPlanActionItemBinding>inflate(inflater, R.layout.cylera_plan_action_item, root, attachToRoot, component);
  }

  /**
   * Uses the default component for the two-argument inflate.
   */
  @NonNull
  public static CyleraPlanActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CyleraPlanActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent, so the caller must attach the root view and set its layout
    // params.
    return DataBindingUtil.<CyleraPlanActionItemBinding>inflate(inflater, R.layout.cylera_plan_action_item, null, false, component);
  }

  /**
   * Wraps an already inflated view using the default component.
   */
  public static CyleraPlanActionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CyleraPlanActionItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Only a view inflated from cylera_plan_action_item, passed as its root, can be bound here.
    return (CyleraPlanActionItemBinding)bind(component, view, R.layout.cylera_plan_action_item);
  }
}
