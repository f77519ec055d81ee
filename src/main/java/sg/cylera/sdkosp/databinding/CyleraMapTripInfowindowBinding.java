/*
 * Makes the tvStartHere text view of cylera_map_trip_infowindow available as a typed field. Every
 * inflate overload ends in DataBindingUtil.inflate with this layout id. Every bind overload ends
 * in ViewDataBinding's bind with the same id. A missing component is replaced by
 * DataBindingUtil.getDefaultComponent().
 */
package sg.cylera.sdkosp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import sg.cylera.sdkosp.R;

/**
 * Binding for cylera_map_trip_infowindow, which exposes only tvStartHere. It is separate from the
 * "2" variant, which exposes tvAdd.
 */
public abstract class CyleraMapTripInfowindowBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvStartHere;

  /**
   * Keeps the view supplied by the subclass in a final field, fixed for the life of this binding.
   */
  protected CyleraMapTripInfowindowBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView tvStartHere) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvStartHere = tvStartHere;
  }

  /**
   * Uses the default component, which is null unless one was set globally.
   */
  @NonNull
  public static CyleraMapTripInfowindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated views are added to root. With false, root only supplies
   * layout params for the inflated root view.
   */
  @NonNull
  public static CyleraMapTripInfowindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<CyleraMapTripInfowindowBinding>inflate(inflater, R.layout.cylera_map_trip_infowindow, root, attachToRoot, component);
  }

  @NonNull
  public static CyleraMapTripInfowindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CyleraMapTripInfowindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return DataBindingUtil.<CyleraMapTripInfowindowBinding>inflate(inflater, R.layout.cylera_map_trip_infowindow, null, false, component);
  }

  /**
   * Wraps an existing view using the default component.
   */
  public static CyleraMapTripInfowindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CyleraMapTripInfowindowBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of cylera_map_trip_infowindow, not a child of it.
    return (CyleraMapTripInfowindowBinding)bind(component, view, R.layout.cylera_map_trip_infowindow);
  }
}
