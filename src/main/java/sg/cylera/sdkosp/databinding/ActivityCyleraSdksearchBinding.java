/*
 * Holds typed references to the search screen's views and one bindable variable, a
 * CyleraSDKSearchActivity kept in mListener. Static inflate methods build the layout through
 * DataBindingUtil, and bind methods attach to a root that is already inflated. Overloads that take
 * no component pass DataBindingUtil.getDefaultComponent(). setListener is abstract, so a subclass
 * stores the listener and wires it to views, while getListener only reads the stored field.
 */
package sg.cylera.sdkosp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.ui.activity.CyleraSDKSearchActivity;
import sg.cylera.sdkosp.ui.widget.CyleraTextView;

/**
 * Typed access to the views of activity_cylera_sdksearch. The view fields are fixed at
 * construction. The listener is the only state that changes afterwards.
 */
public abstract class ActivityCyleraSdksearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout linearCurrentLocation;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final CyleraTextView tvCancel;

  @Bindable
  protected CyleraSDKSearchActivity mListener;

  protected ActivityCyleraSdksearchBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditText etSearch, LinearLayout linearCurrentLocation,
      RecyclerView recyclerview, CyleraTextView tvCancel) {
    // _localFieldCount is the number of observable fields ViewDataBinding tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.linearCurrentLocation = linearCurrentLocation;
    this.recyclerview = recyclerview;
    this.tvCancel = tvCancel;
  }

  public abstract void setListener(@Nullable CyleraSDKSearchActivity Listener);

  @Nullable
  public CyleraSDKSearchActivity getListener() {
    // Returns null until setListener has run, or after it was passed null.
    return mListener;
  }

  @NonNull
  public static ActivityCyleraSdksearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout parameters. attachToRoot true also adds the inflated layout
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCyleraSdksearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityCyleraSdksearchBinding>inflate(inflater, R.layout.activity_cylera_sdksearch, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCyleraSdksearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCyleraSdksearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and the
    // caller must add it to a hierarchy to show it.
    return DataBindingUtil.<ActivityCyleraSdksearchBinding>inflate(inflater, R.layout.activity_cylera_sdksearch, null, false, component);
  }

  public static ActivityCyleraSdksearchBinding bind(@NonNull View view) {
    // The default component stays null unless one was registered with
    // DataBindingUtil.setDefaultComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCyleraSdksearchBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of a layout inflated from activity_cylera_sdksearch.
    return (ActivityCyleraSdksearchBinding)bind(component, view, R.layout.activity_cylera_sdksearch);
  }
}
