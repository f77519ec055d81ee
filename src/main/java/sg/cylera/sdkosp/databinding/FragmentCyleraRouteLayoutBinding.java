/*
 * Abstract data-binding class for the route fragment layout that holds its error page, recycler
 * list and empty-state text views. It offers four inflate overloads and two bind overloads to
 * create an instance. The overloads without a DataBindingComponent fill in DataBindingUtil's
 * default component and delegate to the ones that take one. All creation therefore goes through
 * DataBindingUtil.inflate or ViewDataBinding.bind with the same layout id.
 */
package sg.cylera.sdkosp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.ui.widget.CyleraErrorPageLayout;

/**
 * Binding for R.layout.fragment_cylera_route_layout. The three view fields are supplied by the
 * subclass constructor and are fixed for the binding's lifetime.
 */
public abstract class FragmentCyleraRouteLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CyleraErrorPageLayout errorLayout;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Called by the concrete binding once it has located the three views; _localFieldCount is passed
   * unchanged to ViewDataBinding.
   */
  protected FragmentCyleraRouteLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CyleraErrorPageLayout errorLayout, RecyclerView recyclerview,
      TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorLayout = errorLayout;
    this.recyclerview = recyclerview;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static FragmentCyleraRouteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCyleraRouteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true the inflated layout is added to root; the binding returned is
    // still the one for the layout's own root view.
    return DataBindingUtil.<FragmentCyleraRouteLayoutBinding>inflate(inflater, R.layout.fragment_cylera_route_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCyleraRouteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCyleraRouteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent and attachToRoot false, the root view comes back unattached, and its XML
    // layout parameters are not applied until the caller adds it to a parent.
    return DataBindingUtil.<FragmentCyleraRouteLayoutBinding>inflate(inflater, R.layout.fragment_cylera_route_layout, null, false, component);
  }

  /**
   * The view must be the root of fragment_cylera_route_layout. The result is cast to this binding
   * type.
   */
  public static FragmentCyleraRouteLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCyleraRouteLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Delegates to ViewDataBinding's protected bind with this layout id; the component may be
    // null, as the annotation allows.
    return (FragmentCyleraRouteLayoutBinding)bind(component, view, R.layout.fragment_cylera_route_layout);
  }
}
