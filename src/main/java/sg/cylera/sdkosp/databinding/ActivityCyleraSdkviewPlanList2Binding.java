/*
 * Gives typed access to the plan-list screen's search field, tab bar, cancel text and view pager.
 * Static inflate methods create the layout through DataBindingUtil, and bind methods attach to a
 * root that is already inflated. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). The constructor only copies the four views it is given,
 * so a subclass must locate them and supply each one.
 */
package sg.cylera.sdkosp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.ui.widget.CyleraTextView;

/**
 * Typed access to the four views of activity_cylera_sdkview_plan_list2. No bindable variable is
 * declared, so clicks and content must be wired in code.
 */
public abstract class ActivityCyleraSdkviewPlanList2Binding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CyleraTextView tvCancel;

  @NonNull
  public final ViewPager viewpager;

  protected ActivityCyleraSdkviewPlanList2Binding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, EditText etSearch, TabLayout tabLayout,
      CyleraTextView tvCancel, ViewPager viewpager) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.tabLayout = tabLayout;
    this.tvCancel = tvCancel;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivityCyleraSdkviewPlanList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, root only supplies layout parameters. With
    // attachToRoot true the layout is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCyleraSdkviewPlanList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only if activity_cylera_sdkview_plan_list2 maps to this binding class;
    // otherwise it throws ClassCastException.
    return DataBindingUtil.<ActivityCyleraSdkviewPlanList2Binding>inflate(inflater, R.layout.activity_cylera_sdkview_plan_list2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCyleraSdkviewPlanList2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCyleraSdkviewPlanList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The returned root is detached, and the caller must add getRoot() to a hierarchy to display
    // it.
    return DataBindingUtil.<ActivityCyleraSdkviewPlanList2Binding>inflate(inflater, R.layout.activity_cylera_sdkview_plan_list2, null, false, component);
  }

  public static ActivityCyleraSdkviewPlanList2Binding bind(@NonNull View view) {
    // The default component stays null unless one was registered with
    // DataBindingUtil.setDefaultComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCyleraSdkviewPlanList2Binding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of a layout inflated from activity_cylera_sdkview_plan_list2.
    return (ActivityCyleraSdkviewPlanList2Binding)bind(component, view, R.layout.activity_cylera_sdkview_plan_list2);
  }
}
