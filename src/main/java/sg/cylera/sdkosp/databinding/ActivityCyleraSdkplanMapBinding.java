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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.ui.widget.CustomMapView;
import sg.cylera.sdkosp.ui.widget.CyleraTextView;

/**
 * Abstract binding for the activity_cylera_sdkplan_map layout. layoutHeader, planBottom and
 * progressbarLayout are bindings of included layouts, not plain views. The other fields are views
 * fixed at construction.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityCyleraSdkplanMapBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomMarkerView;

  @NonNull
  public final LinearLayout busContainer;

  @NonNull
  public final CardView cardAdd;

  @NonNull
  public final FrameLayout frameBackgournd;

  @NonNull
  public final FrameLayout framePriceContainer;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final CyleraMapHeaderBinding layoutHeader;

  @NonNull
  public final LinearLayout linearBottom;

  @NonNull
  public final FrameLayout linearFilter2;

  @NonNull
  public final LinearLayout linearRating;

  @NonNull
  public final LinearLayout linearRatingContainer;

  @NonNull
  public final LinearLayout linearRatingContainer2;

  @NonNull
  public final FrameLayout locationBtn;

  @NonNull
  public final CustomMapView mapView;

  @NonNull
  public final CyleraPlanBottomLayoutBinding planBottom;

  @NonNull
  public final CyleraProgressBarLayoutBinding progressbarLayout;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final CyleraTextView tvFrom;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final CyleraTextView tvPrice;

  /**
   * The subclass supplies each argument from a fixed slot of the mapped bindings array. Reordering
   * parameters here means changing that call too.
   */
  protected ActivityCyleraSdkplanMapBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomMarkerView, LinearLayout busContainer,
      CardView cardAdd, FrameLayout frameBackgournd, FrameLayout framePriceContainer,
      ImageView ivCover, ImageView ivFilter, CyleraMapHeaderBinding layoutHeader,
      LinearLayout linearBottom, FrameLayout linearFilter2, LinearLayout linearRating,
      LinearLayout linearRatingContainer, LinearLayout linearRatingContainer2,
      FrameLayout locationBtn, CustomMapView mapView, CyleraPlanBottomLayoutBinding planBottom,
      CyleraProgressBarLayoutBinding progressbarLayout, TextView tvCategory, CyleraTextView tvFrom,
      TextView tvName, CyleraTextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomMarkerView = bottomMarkerView;
    this.busContainer = busContainer;
    this.cardAdd = cardAdd;
    this.frameBackgournd = frameBackgournd;
    this.framePriceContainer = framePriceContainer;
    this.ivCover = ivCover;
    this.ivFilter = ivFilter;
    this.layoutHeader = layoutHeader;
    // Makes this binding the containing binding of layoutHeader, so its rebinds are driven through
    // this one.
    setContainedBinding(this.layoutHeader);
    this.linearBottom = linearBottom;
    this.linearFilter2 = linearFilter2;
    this.linearRating = linearRating;
    this.linearRatingContainer = linearRatingContainer;
    this.linearRatingContainer2 = linearRatingContainer2;
    this.locationBtn = locationBtn;
    this.mapView = mapView;
    this.planBottom = planBottom;
    // Same containment as layoutHeader, for the planBottom include.
    setContainedBinding(this.planBottom);
    this.progressbarLayout = progressbarLayout;
    // Same containment as layoutHeader, for the progressbarLayout include.
    setContainedBinding(this.progressbarLayout);
    this.tvCategory = tvCategory;
    this.tvFrom = tvFrom;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public static ActivityCyleraSdkplanMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCyleraSdkplanMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only because the layout id is activity_cylera_sdkplan_map.
    return DataBindingUtil.<ActivityCyleraSdkplanMapBinding>inflate(inflater, R.layout.activity_cylera_sdkplan_map, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCyleraSdkplanMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCyleraSdkplanMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent and attachToRoot false, the returned root view is not attached anywhere.
    return DataBindingUtil.<ActivityCyleraSdkplanMapBinding>inflate(inflater, R.layout.activity_cylera_sdkplan_map, null, false, component);
  }

  public static ActivityCyleraSdkplanMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCyleraSdkplanMapBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must come from this layout, since the result is cast to this binding type.
    return (ActivityCyleraSdkplanMapBinding)bind(component, view, R.layout.activity_cylera_sdkplan_map);
  }
}
