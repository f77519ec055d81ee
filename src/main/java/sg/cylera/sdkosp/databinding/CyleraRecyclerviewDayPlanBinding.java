/*
 * Creates a binding for the cylera_recyclerview_day_plan layout, either by inflating it or by
 * wrapping an already inflated root, and exposes its views as final fields. The overloads without
 * a component fill in DataBindingUtil's default component, and the overloads with one pass the
 * layout id to DataBindingUtil, which returns the concrete binding for that layout.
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
import android.widget.ImageView;
import android.widget.TextView;

import sg.cylera.sdkosp.R;

/**
 * Binding for cylera_recyclerview_day_plan, with a cover image, a selection image and a name.
 */
public abstract class CyleraRecyclerviewDayPlanBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvName;

  /**
   * All three views are stored only once, here; a subclass must resolve them before calling, and
   * _localFieldCount is the number of observables it tracks.
   */
  protected CyleraRecyclerviewDayPlanBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCover, ImageView ivSelect, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivSelect = ivSelect;
    this.tvName = tvName;
  }

  @NonNull
  public static CyleraRecyclerviewDayPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CyleraRecyclerviewDayPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true the root is added to root at once; otherwise root supplies only
    // layout params.
    return DataBindingUtil.<CyleraRecyclerviewDayPlanBinding>inflate(inflater, R.layout.cylera_recyclerview_day_plan, root, attachToRoot, component);
  }

  @NonNull
  public static CyleraRecyclerviewDayPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CyleraRecyclerviewDayPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the root starts detached, with no container layout params.
    return DataBindingUtil.<CyleraRecyclerviewDayPlanBinding>inflate(inflater, R.layout.cylera_recyclerview_day_plan, null, false, component);
  }

  public static CyleraRecyclerviewDayPlanBinding bind(@NonNull View view) {
    // getDefaultComponent may return null when no default is set, and the component overload
    // accepts null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CyleraRecyclerviewDayPlanBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // view must be the root of cylera_recyclerview_day_plan.
    return (CyleraRecyclerviewDayPlanBinding)bind(component, view, R.layout.cylera_recyclerview_day_plan);
  }
}
