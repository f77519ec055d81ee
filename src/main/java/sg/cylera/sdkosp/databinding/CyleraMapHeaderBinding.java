/*
 * Exposes the etSearch text view, the ivDelete and ivFilter image views and the linearFilter
 * FrameLayout of cylera_map_header as typed fields. Callers either inflate the layout through the
 * inflate overloads, which end in DataBindingUtil.inflate, or wrap an existing root view with the
 * bind overloads. Both routes use the same layout id. Both fall back to
 * DataBindingUtil.getDefaultComponent() when no component is given.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import sg.cylera.sdkosp.R;

/**
 * Binding for cylera_map_header. etSearch is declared as TextView, so any TextView subclass at that
 * id fits this field.
 */
public abstract class CyleraMapHeaderBinding extends ViewDataBinding {
  /**
   * Only TextView methods are reachable through this field. Anything specific to a subclass placed
   * at this id needs a cast by the caller.
   */
  @NonNull
  public final TextView etSearch;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final FrameLayout linearFilter;

  /**
   * Stores the four views passed by the subclass. Each field is final, so pointing at different
   * views needs a new binding instance.
   */
  protected CyleraMapHeaderBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView etSearch, ImageView ivDelete, ImageView ivFilter,
      FrameLayout linearFilter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.ivDelete = ivDelete;
    this.ivFilter = ivFilter;
    this.linearFilter = linearFilter;
  }

  /**
   * Shorthand for the four-argument inflate with the default component.
   */
  @NonNull
  public static CyleraMapHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root and attachToRoot pass unchanged to DataBindingUtil.inflate, so LayoutInflater's usual
   * rules on parent and attachment apply as they are.
   */
  @NonNull
  public static CyleraMapHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<CyleraMapHeaderBinding>inflate(inflater, R.layout.cylera_map_header, root, attachToRoot, component);
  }

  @NonNull
  public static CyleraMapHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so nothing is attached and the caller places the root view itself.
   */
  @NonNull
  public static CyleraMapHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<CyleraMapHeaderBinding>inflate(inflater, R.layout.cylera_map_header, null, false, component);
  }

  /**
   * Wraps an existing view with the default component instead of inflating a new one.
   */
  public static CyleraMapHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CyleraMapHeaderBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Only valid for a view that is the root of cylera_map_header.
    return (CyleraMapHeaderBinding)bind(component, view, R.layout.cylera_map_header);
  }
}
