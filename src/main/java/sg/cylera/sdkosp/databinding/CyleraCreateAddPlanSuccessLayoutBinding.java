/*
 * Provides typed access to the add-plan success layout's card and two text views through a
 * ViewDataBinding subclass. Callers get an instance by inflating the layout or by binding an
 * already inflated root, both through DataBindingUtil with this layout's resource id. Overloads
 * that lack a component argument use the default one.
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
import android.widget.TextView;

import sg.cylera.sdkosp.R;

/**
 * Binding for R.layout.cylera_create_add_plan_success_layout. It holds cardDone and the text views
 * tv and tv2, all set once in the constructor.
 */
public abstract class CyleraCreateAddPlanSuccessLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardDone;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv2;

  protected CyleraCreateAddPlanSuccessLayoutBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, CardView cardDone, TextView tv, TextView tv2) {
    // The base constructor runs first with the component, root and observable-field count, and
    // only then are the three views kept. A concrete subclass must locate the views and pass them
    // in this order.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardDone = cardDone;
    this.tv = tv;
    this.tv2 = tv2;
  }

  @NonNull
  public static CyleraCreateAddPlanSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, which may be null, and defers to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CyleraCreateAddPlanSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true, DataBindingUtil inflates the layout into root, but it still
    // returns the binding of the inflated layout, not of root.
    return DataBindingUtil.<CyleraCreateAddPlanSuccessLayoutBinding>inflate(inflater, R.layout.cylera_create_add_plan_success_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CyleraCreateAddPlanSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to an inflate with no parent, so no container's layout params are applied and the
    // caller must attach the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CyleraCreateAddPlanSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<CyleraCreateAddPlanSuccessLayoutBinding>inflate(inflater, R.layout.cylera_create_add_plan_success_layout, null, false, component);
  }

  public static CyleraCreateAddPlanSuccessLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CyleraCreateAddPlanSuccessLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated cylera_create_add_plan_success_layout.
    return (CyleraCreateAddPlanSuccessLayoutBinding)bind(component, view, R.layout.cylera_create_add_plan_success_layout);
  }
}
