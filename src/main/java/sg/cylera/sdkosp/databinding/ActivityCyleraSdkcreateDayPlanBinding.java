/*
 * Static inflate overloads build the activity_cylera_sdkcreate_day_plan layout through
 * DataBindingUtil, and bind overloads attach to a view already built from it. In both cases the
 * concrete subclass that is created looks up the three views and passes them to the protected
 * constructor. Overloads without a DataBindingComponent substitute DataBindingUtil's default and
 * forward, so the work happens in the two inflate methods that call DataBindingUtil.inflate and
 * the bind method that calls ViewDataBinding.bind.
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

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.ui.widget.TitleBar;

/**
 * Views of activity_cylera_sdkcreate_day_plan: a button card, a list and a title bar.
 */
public abstract class ActivityCyleraSdkcreateDayPlanBinding extends ViewDataBinding {

  @NonNull
  public final CardView btnManualGeneration;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TitleBar titlebar;

  /**
   * Stores the views the subclass located; _localFieldCount is handed to ViewDataBinding to size
   * its table of observed fields.
   */
  protected ActivityCyleraSdkcreateDayPlanBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CardView btnManualGeneration, RecyclerView recyclerview,
      TitleBar titlebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnManualGeneration = btnManualGeneration;
    this.recyclerview = recyclerview;
    this.titlebar = titlebar;
  }

  @NonNull
  public static ActivityCyleraSdkcreateDayPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCyleraSdkcreateDayPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Passing a parent with attachToRoot false still gives the root the parent's layout parameters
    // without adding it.
    return DataBindingUtil.<ActivityCyleraSdkcreateDayPlanBinding>inflate(inflater, R.layout.activity_cylera_sdkcreate_day_plan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCyleraSdkcreateDayPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCyleraSdkcreateDayPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Null parent: the root is returned detached.
    return DataBindingUtil.<ActivityCyleraSdkcreateDayPlanBinding>inflate(inflater, R.layout.activity_cylera_sdkcreate_day_plan, null, false, component);
  }

  public static ActivityCyleraSdkcreateDayPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCyleraSdkcreateDayPlanBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated activity_cylera_sdkcreate_day_plan layout.
    return (ActivityCyleraSdkcreateDayPlanBinding)bind(component, view, R.layout.activity_cylera_sdkcreate_day_plan);
  }
}
