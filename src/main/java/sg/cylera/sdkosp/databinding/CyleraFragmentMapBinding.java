/*
 * Declares typed access to the views of the cylera_fragment_map layout, plus one bindable variable
 * that holds the CyleraSDKMapFragment receiving clicks. The constructor stores each view and
 * registers the three included-layout bindings as contained bindings of this one. The concrete
 * subclass sets the variable through setClickListener, and getClickListener reads the protected
 * field that the subclass writes. Instances come from the inflate overloads or from bind on an
 * existing root, and each of these resolves the concrete class through DataBindingUtil by layout
 * id.
 */
package sg.cylera.sdkosp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.ui.CyleraSDKMapFragment;

/**
 * Base binding for cylera_fragment_map. cardPlan, linearBacks and progressbarLayout are nested
 * bindings of included layouts, not plain views.
 */
public abstract class CyleraFragmentMapBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final ImageView arBtnBg;
  @NonNull
  public final FrameLayout btnAR;
  @NonNull
  public final CyleraCardviewTodayplanLayoutBinding cardPlan;
  @NonNull
  public final CircleProgressBar circleProgressbar;
  @NonNull
  public final sg.cylera.sdkosp.ui.widget.CyleraErrorPageLayout errorLayout;
  @NonNull
  public final TextView etSearch;
  @NonNull
  public final FloatingActionButton fbRoute;
  @NonNull
  public final FrameLayout frameBackgournd;
  @NonNull
  public final FrameLayout frameRoute;
  @NonNull
  public final FrameLayout goBtn;
  @NonNull
  public final ImageView ivDelete;
  @NonNull
  public final ImageView ivFilter;
  @NonNull
  public final CyleraLayoutBackBinding linearBacks;
  @NonNull
  public final FrameLayout linearFilter;
  @NonNull
  public final FrameLayout locationBtn;
  @NonNull
  public final sg.cylera.sdkosp.ui.widget.CustomMapView mapView;
  @NonNull
  public final CyleraProgressBarLayoutBinding progressbarLayout;
  @NonNull
  public final TextView routeName;
  @NonNull
  public final LinearLayout topContainer;
  @NonNull
  public final TextView tvRouteTime;
  @Bindable
  protected CyleraSDKMapFragment mClickListener;
  /**
   * The binding passed for each included layout must already be built, because the constructor
   * stores it and registers it as contained right away.
   */
  protected CyleraFragmentMapBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView arBtnBg,
      FrameLayout btnAR, CyleraCardviewTodayplanLayoutBinding cardPlan,
      CircleProgressBar circleProgressbar,
      sg.cylera.sdkosp.ui.widget.CyleraErrorPageLayout errorLayout, TextView etSearch,
      FloatingActionButton fbRoute, FrameLayout frameBackgournd, FrameLayout frameRoute,
      FrameLayout goBtn, ImageView ivDelete, ImageView ivFilter,
      CyleraLayoutBackBinding linearBacks, FrameLayout linearFilter, FrameLayout locationBtn,
      sg.cylera.sdkosp.ui.widget.CustomMapView mapView,
      CyleraProgressBarLayoutBinding progressbarLayout, TextView routeName,
      LinearLayout topContainer, TextView tvRouteTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arBtnBg = arBtnBg;
    this.btnAR = btnAR;
    this.cardPlan = cardPlan;
    // Marks this binding as the container of the included one, so a rebind requested by the
    // included binding is routed through this binding.
    setContainedBinding(this.cardPlan);
    this.circleProgressbar = circleProgressbar;
    this.errorLayout = errorLayout;
    this.etSearch = etSearch;
    this.fbRoute = fbRoute;
    this.frameBackgournd = frameBackgournd;
    this.frameRoute = frameRoute;
    this.goBtn = goBtn;
    this.ivDelete = ivDelete;
    this.ivFilter = ivFilter;
    this.linearBacks = linearBacks;
    setContainedBinding(this.linearBacks);
    this.linearFilter = linearFilter;
    this.locationBtn = locationBtn;
    this.mapView = mapView;
    this.progressbarLayout = progressbarLayout;
    setContainedBinding(this.progressbarLayout);
    this.routeName = routeName;
    this.topContainer = topContainer;
    this.tvRouteTime = tvRouteTime;
  }
  /**
   * In CyleraFragmentMapBindingImpl a null argument is accepted, and the click handlers are
   * cleared on the next bind.
   */
  public abstract void setClickListener(@Nullable CyleraSDKMapFragment ClickListener);
  @Nullable
  public CyleraSDKMapFragment getClickListener() {
    // Returns whatever was last stored, which is null until a listener is set.
    return mClickListener;
  }
  @NonNull
  public static CyleraFragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static CyleraFragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // DataBindingUtil creates the concrete binding registered for cylera_fragment_map and runs its
    // constructor with the views it found.
    return android.databinding.DataBindingUtil.<CyleraFragmentMapBinding>inflate(inflater, R.layout.cylera_fragment_map, root, attachToRoot, component);
  }
  @NonNull
  public static CyleraFragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static CyleraFragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and no attach: the caller must add the returned root view itself.
    return android.databinding.DataBindingUtil.<CyleraFragmentMapBinding>inflate(inflater, R.layout.cylera_fragment_map, null, false, component);
  }
  public static CyleraFragmentMapBinding bind(@NonNull View view) {
    // Uses the default component; the view must meet the same requirement as the two-argument
    // bind.
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * The view must be the root of an inflated cylera_fragment_map, or the lookup by layout id will
   * not yield this type.
   */
  public static CyleraFragmentMapBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (CyleraFragmentMapBinding)bind(component, view, R.layout.cylera_fragment_map);
  }
}
