/*
 * Gives typed, final access to twelve views of the activity_cylera_create_plan layout. Static
 * inflate methods create the layout through DataBindingUtil.inflate, and bind methods wrap a view
 * of that layout through ViewDataBinding's static bind. Overloads without a DataBindingComponent
 * use DataBindingUtil's default and forward to the overload that takes one. The concrete subclass
 * finds the views and passes them to the protected constructor in a fixed order.
 */
package sg.cylera.sdkosp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.ui.widget.CyleraCustomViewPager;
import sg.cylera.sdkosp.ui.widget.CyleraErrorPageLayout;
import sg.cylera.sdkosp.ui.widget.CyleraTextView;

/**
 * Views of activity_cylera_create_plan. It has two right-menu containers, and tvCancel is a
 * CyleraTextView while tvTitle is a plain TextView.
 */
public abstract class ActivityCyleraCreatePlanBinding extends ViewDataBinding {

  @NonNull
  public final CyleraErrorPageLayout errorLayout;

  @NonNull
  public final FrameLayout frameMore;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout linearMore;

  @NonNull
  public final LinearLayout linearRightMenu1;

  @NonNull
  public final LinearLayout linearRightMenu2;

  @NonNull
  public final LinearLayout linearShare;

  @NonNull
  public final LinearLayout linearSuggestion;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CyleraTextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CyleraCustomViewPager viewpager;

  /**
   * Parameters follow the fields in alphabetical order, not layout order.
   * ActivityCyleraCreatePlanBindingImpl casts its table indices into this order, so the two must
   * change together.
   */
  protected ActivityCyleraCreatePlanBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CyleraErrorPageLayout errorLayout, FrameLayout frameMore,
      ImageView ivBack, LinearLayout linearMore, LinearLayout linearRightMenu1,
      LinearLayout linearRightMenu2, LinearLayout linearShare, LinearLayout linearSuggestion,
      TabLayout tabLayout, CyleraTextView tvCancel, TextView tvTitle,
      CyleraCustomViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorLayout = errorLayout;
    this.frameMore = frameMore;
    this.ivBack = ivBack;
    this.linearMore = linearMore;
    this.linearRightMenu1 = linearRightMenu1;
    this.linearRightMenu2 = linearRightMenu2;
    this.linearShare = linearShare;
    this.linearSuggestion = linearSuggestion;
    this.tabLayout = tabLayout;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivityCyleraCreatePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Use this form when a parent is known, so the inflated root gets that parent's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCyleraCreatePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityCyleraCreatePlanBinding>inflate(inflater, R.layout.activity_cylera_create_plan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCyleraCreatePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCyleraCreatePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent means the view is returned unattached, for callers that add it to a container
    // themselves.
    return DataBindingUtil.<ActivityCyleraCreatePlanBinding>inflate(inflater, R.layout.activity_cylera_create_plan, null, false, component);
  }

  public static ActivityCyleraCreatePlanBinding bind(@NonNull View view) {
    // Resolves the default component first, then follows the same path as the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCyleraCreatePlanBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated activity_cylera_create_plan layout.
    return (ActivityCyleraCreatePlanBinding)bind(component, view, R.layout.activity_cylera_create_plan);
  }
}
