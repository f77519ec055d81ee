/*
 * Gives typed access to the error page, tab strip, background view and pager of
 * cylera_layout_all_plan. Instances come from inflating the layout with an inflate overload or
 * from bind on an existing root. Both paths resolve the concrete binding through DataBindingUtil
 * by layout id, and the overloads without a component use the default one.
 */
package sg.cylera.sdkosp.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import sg.cylera.sdkosp.R;

/**
 * Binding for cylera_layout_all_plan. Its fields are set once in the constructor and never
 * reassigned.
 */
public abstract class CyleraLayoutAllPlanBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final sg.cylera.sdkosp.ui.widget.CyleraErrorPageLayout errorLayout;
  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final View viewBackground;
  @NonNull
  public final ViewPager viewpager;
  /**
   * Called only by the concrete binding; viewBackground is typed as a plain View, so callers need
   * a cast for any subtype-specific method.
   */
  protected CyleraLayoutAllPlanBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      sg.cylera.sdkosp.ui.widget.CyleraErrorPageLayout errorLayout, TabLayout tabLayout,
      View viewBackground, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorLayout = errorLayout;
    this.tabLayout = tabLayout;
    this.viewBackground = viewBackground;
    this.viewpager = viewpager;
  }
  @NonNull
  public static CyleraLayoutAllPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static CyleraLayoutAllPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With a non-null root and attachToRoot false, the root supplies only layout parameters and
    // the caller must add the returned view.
    return android.databinding.DataBindingUtil.<CyleraLayoutAllPlanBinding>inflate(inflater, R.layout.cylera_layout_all_plan, root, attachToRoot, component);
  }
  @NonNull
  public static CyleraLayoutAllPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static CyleraLayoutAllPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the inflated root is returned unattached.
    return android.databinding.DataBindingUtil.<CyleraLayoutAllPlanBinding>inflate(inflater, R.layout.cylera_layout_all_plan, null, false, component);
  }
  public static CyleraLayoutAllPlanBinding bind(@NonNull View view) {
    // Default-component form of the two-argument bind below.
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * The view must be the root of an inflated cylera_layout_all_plan, or the lookup by layout id
   * will not yield this type.
   */
  public static CyleraLayoutAllPlanBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (CyleraLayoutAllPlanBinding)bind(component, view, R.layout.cylera_layout_all_plan);
  }
}
