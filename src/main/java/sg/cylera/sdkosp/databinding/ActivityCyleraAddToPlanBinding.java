/*
 * Holds the views of the activity_cylera_add_to_plan layout as final fields and gives static entry
 * points to inflate that layout or wrap a view already inflated from it. The overloads that take
 * no DataBindingComponent fill in DataBindingUtil's default and delegate to the fuller overload.
 * For inflate, that overload passes the layout id to DataBindingUtil.inflate; for bind, it goes to
 * ViewDataBinding's static bind. The concrete subclass calls the protected constructor with the
 * views it found, and the fields stay fixed from then on.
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
import android.widget.LinearLayout;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.ui.widget.MaxHeightRecyclerView;

/**
 * Views of activity_cylera_add_to_plan. cardClose and cardClose1, and cardCreatePlan and
 * cardCreatePlan1, are separate views with separate fields.
 */
public abstract class ActivityCyleraAddToPlanBinding extends ViewDataBinding {

  @NonNull
  public final CardView cardClose;

  @NonNull
  public final CardView cardClose1;

  @NonNull
  public final FrameLayout cardCreatePlan;

  @NonNull
  public final FrameLayout cardCreatePlan1;

  @NonNull
  public final CardView cardviewEmptyPlan;

  @NonNull
  public final CardView cardviewExistPlan;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout linearOutside;

  @NonNull
  public final MaxHeightRecyclerView recyclerview;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sets how many observable fields the
   * subclass can watch; the views arrive already located and cast by the subclass.
   */
  protected ActivityCyleraAddToPlanBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CardView cardClose, CardView cardClose1, FrameLayout cardCreatePlan,
      FrameLayout cardCreatePlan1, CardView cardviewEmptyPlan, CardView cardviewExistPlan,
      LinearLayout container, FrameLayout linearOutside, MaxHeightRecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardClose = cardClose;
    this.cardClose1 = cardClose1;
    this.cardCreatePlan = cardCreatePlan;
    this.cardCreatePlan1 = cardCreatePlan1;
    this.cardviewEmptyPlan = cardviewEmptyPlan;
    this.cardviewExistPlan = cardviewExistPlan;
    this.container = container;
    this.linearOutside = linearOutside;
    this.recyclerview = recyclerview;
  }

  @NonNull
  public static ActivityCyleraAddToPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root, if given, only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCyleraAddToPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityCyleraAddToPlanBinding>inflate(inflater, R.layout.activity_cylera_add_to_plan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCyleraAddToPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCyleraAddToPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent the root view comes back detached and without parent layout parameters, so
    // the caller places it.
    return DataBindingUtil.<ActivityCyleraAddToPlanBinding>inflate(inflater, R.layout.activity_cylera_add_to_plan, null, false, component);
  }

  public static ActivityCyleraAddToPlanBinding bind(@NonNull View view) {
    // Uses the default component, so a component set as default on DataBindingUtil also applies
    // here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCyleraAddToPlanBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated activity_cylera_add_to_plan layout.
    return (ActivityCyleraAddToPlanBinding)bind(component, view, R.layout.activity_cylera_add_to_plan);
  }
}
