/*
 * Creates a binding for cylera_progress_bar_layout, either by inflating the layout or by wrapping
 * a root already inflated from it. The overloads without a component pass DataBindingUtil's
 * default component to the overloads that take one, and those pass the layout id on to
 * DataBindingUtil.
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
import android.widget.ProgressBar;

import sg.cylera.sdkosp.R;

/**
 * Binding for cylera_progress_bar_layout, which exposes a single ProgressBar.
 */
public abstract class CyleraProgressBarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressbar;

  /**
   * progressbar is final and set here only once, so a subclass must resolve it before calling this
   * constructor.
   */
  protected CyleraProgressBarLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ProgressBar progressbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressbar = progressbar;
  }

  @NonNull
  public static CyleraProgressBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CyleraProgressBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false the returned root is not yet a child of root, which only supplies
    // layout params.
    return DataBindingUtil.<CyleraProgressBarLayoutBinding>inflate(inflater, R.layout.cylera_progress_bar_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CyleraProgressBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CyleraProgressBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the root has no container layout params until it is added to
    // one.
    return DataBindingUtil.<CyleraProgressBarLayoutBinding>inflate(inflater, R.layout.cylera_progress_bar_layout, null, false, component);
  }

  public static CyleraProgressBarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CyleraProgressBarLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // view must be the root of cylera_progress_bar_layout.
    return (CyleraProgressBarLayoutBinding)bind(component, view, R.layout.cylera_progress_bar_layout);
  }
}
