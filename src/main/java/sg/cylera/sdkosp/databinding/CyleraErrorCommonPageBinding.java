/*
 * Exposes the common error page's CyleraErrorPageLayout as a binding field. The static factories
 * inflate the page or bind an existing root through DataBindingUtil with
 * R.layout.cylera_error_common_page. Those without a component argument pass the default
 * component.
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

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.ui.widget.CyleraErrorPageLayout;

/**
 * Binding for R.layout.cylera_error_common_page. Its one field, errorLayout, is set only in the
 * constructor.
 */
public abstract class CyleraErrorCommonPageBinding extends ViewDataBinding {
  @NonNull
  public final CyleraErrorPageLayout errorLayout;

  protected CyleraErrorCommonPageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CyleraErrorPageLayout errorLayout) {
    // Sets up ViewDataBinding with the component, root and observable-field count before
    // errorLayout is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.errorLayout = errorLayout;
  }

  @NonNull
  public static CyleraErrorCommonPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null, and the overload below accepts null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CyleraErrorCommonPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true the page joins root, but the binding returned still wraps the page
    // itself.
    return DataBindingUtil.<CyleraErrorCommonPageBinding>inflate(inflater, R.layout.cylera_error_common_page, root, attachToRoot, component);
  }

  @NonNull
  public static CyleraErrorCommonPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches an inflate with no parent, so the caller must place the returned root in a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CyleraErrorCommonPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<CyleraErrorCommonPageBinding>inflate(inflater, R.layout.cylera_error_common_page, null, false, component);
  }

  public static CyleraErrorCommonPageBinding bind(@NonNull View view) {
    // Falls back to the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CyleraErrorCommonPageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated cylera_error_common_page.
    return (CyleraErrorCommonPageBinding)bind(component, view, R.layout.cylera_error_common_page);
  }
}
