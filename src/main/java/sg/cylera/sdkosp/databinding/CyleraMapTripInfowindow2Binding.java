/*
 * Holds the tvAdd text view of cylera_map_trip_infowindow2 behind a typed field. The inflate
 * overloads lead to DataBindingUtil.inflate with this layout id, and the bind overloads lead to
 * ViewDataBinding's bind with the same id. When a caller gives no component,
 * DataBindingUtil.getDefaultComponent() is used, which is null unless one was set globally.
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
 * Binding for cylera_map_trip_infowindow2, which exposes a single view, tvAdd.
 */
public abstract class CyleraMapTripInfowindow2Binding extends ViewDataBinding {
  @NonNull
  public final TextView tvAdd;

  /**
   * Stores the single view handed over by the subclass. _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  protected CyleraMapTripInfowindow2Binding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView tvAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAdd = tvAdd;
  }

  /**
   * Forwards to the four-argument version with the default component.
   */
  @NonNull
  public static CyleraMapTripInfowindow2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CyleraMapTripInfowindow2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast to this class succeeds only while cylera_map_trip_infowindow2 is bound to it.
    return DataBindingUtil.<CyleraMapTripInfowindow2Binding>inflate(inflater, R.layout.cylera_map_trip_infowindow2, root, attachToRoot, component);
  }

  /**
   * Forwards to the two-argument version with the default component, so no parent is involved.
   */
  @NonNull
  public static CyleraMapTripInfowindow2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached, with a null root and attachToRoot false. Placing the view and giving it
   * layout params is left to the caller.
   */
  @NonNull
  public static CyleraMapTripInfowindow2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<CyleraMapTripInfowindow2Binding>inflate(inflater, R.layout.cylera_map_trip_infowindow2, null, false, component);
  }

  /**
   * Binds a view that already exists, using the default component.
   */
  public static CyleraMapTripInfowindow2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CyleraMapTripInfowindow2Binding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a view already inflated from cylera_map_trip_infowindow2, which must be its root.
    return (CyleraMapTripInfowindow2Binding)bind(component, view, R.layout.cylera_map_trip_infowindow2);
  }
}
