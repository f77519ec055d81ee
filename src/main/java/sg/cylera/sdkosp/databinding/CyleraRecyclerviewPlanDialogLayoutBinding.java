/*
 * Binds cylera_recyclerview_plan_dialog_layout, exposing a name TextView, a description TextView
 * and a nested RecyclerView. Callers either inflate the layout through the four inflate overloads
 * or wrap an existing root with bind. Overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent(), so both paths end in a DataBindingUtil or ViewDataBinding
 * call with the layout id.
 */
package sg.cylera.sdkosp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import sg.cylera.sdkosp.R;

/**
 * Binding for cylera_recyclerview_plan_dialog_layout: a name, a description and a nested
 * RecyclerView.
 */
public abstract class CyleraRecyclerviewPlanDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  /**
   * Both TextViews share a type, so tvDesc and tvName must be passed in this order; a swap would
   * compile and show each text in the other view.
   */
  protected CyleraRecyclerviewPlanDialogLayoutBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, RecyclerView recyclerview, TextView tvDesc, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerview = recyclerview;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @NonNull
  public static CyleraRecyclerviewPlanDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CyleraRecyclerviewPlanDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Inflates this layout's id into the given parent, attaching it only when attachToRoot is
    // true.
    return DataBindingUtil.<CyleraRecyclerviewPlanDialogLayoutBinding>inflate(inflater, R.layout.cylera_recyclerview_plan_dialog_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CyleraRecyclerviewPlanDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CyleraRecyclerviewPlanDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Produces a detached root with no parent layout params; the nested recyclerview still needs
    // an adapter and layout manager set by the caller.
    return DataBindingUtil.<CyleraRecyclerviewPlanDialogLayoutBinding>inflate(inflater, R.layout.cylera_recyclerview_plan_dialog_layout, null, false, component);
  }

  public static CyleraRecyclerviewPlanDialogLayoutBinding bind(@NonNull View view) {
    // Wraps an inflated root using the default component, so no inflation happens here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CyleraRecyclerviewPlanDialogLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Expects the root view of cylera_recyclerview_plan_dialog_layout.
    return (CyleraRecyclerviewPlanDialogLayoutBinding)bind(component, view, R.layout.cylera_recyclerview_plan_dialog_layout);
  }
}
