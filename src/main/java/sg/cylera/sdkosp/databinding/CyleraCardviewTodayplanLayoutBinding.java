/*
 * Wraps the today-plan card layout in a binding whose final fields reach its CardView and its text
 * view directly. Every static factory ends in DataBindingUtil with
 * R.layout.cylera_cardview_todayplan_layout. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() instead.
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

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.ui.widget.CyleraTextView;

/**
 * Binding for R.layout.cylera_cardview_todayplan_layout. Both view fields are final and set only in
 * the constructor, so they point at the same views for the life of the binding.
 */
public abstract class CyleraCardviewTodayplanLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardTodayPlan;

  @NonNull
  public final CyleraTextView tvTodayplan;

  protected CyleraCardviewTodayplanLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CardView cardTodayPlan, CyleraTextView tvTodayplan) {
    // _localFieldCount tells ViewDataBinding how many observable fields the binding tracks. The
    // two views are stored only after the base class is set up.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardTodayPlan = cardTodayPlan;
    this.tvTodayplan = tvTodayplan;
  }

  @NonNull
  public static CyleraCardviewTodayplanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none was registered, and the four-argument overload
    // accepts that, as its @Nullable parameter shows.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CyleraCardviewTodayplanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true and a non-null root, the new views join root, yet the returned
    // binding still wraps the card layout rather than root.
    return DataBindingUtil.<CyleraCardviewTodayplanLayoutBinding>inflate(inflater, R.layout.cylera_cardview_todayplan_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CyleraCardviewTodayplanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add binding.getRoot() to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CyleraCardviewTodayplanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<CyleraCardviewTodayplanLayoutBinding>inflate(inflater, R.layout.cylera_cardview_todayplan_layout, null, false, component);
  }

  public static CyleraCardviewTodayplanLayoutBinding bind(@NonNull View view) {
    // Falls back to the default component, the same choice the inflate overloads make.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CyleraCardviewTodayplanLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated cylera_cardview_todayplan_layout.
    return (CyleraCardviewTodayplanLayoutBinding)bind(component, view, R.layout.cylera_cardview_todayplan_layout);
  }
}
