/*
 * Gives typed access to the views of the cylera_fragment_allplan_layout layout through Android
 * data binding. A caller gets an instance either by inflating the layout with one of the inflate
 * overloads or by attaching to an already inflated root with bind. Every route ends in
 * DataBindingUtil, which builds the concrete binding registered for this layout id. The overloads
 * without a DataBindingComponent fill in the default component before they delegate.
 */
package sg.cylera.sdkosp.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import sg.cylera.sdkosp.R;

/**
 * Base binding for cylera_fragment_allplan_layout. Each public field is one view with an id, set
 * once in the constructor and never reassigned.
 */
public abstract class CyleraFragmentAllplanLayoutBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final CardView cardCreatePlan;
  @NonNull
  public final sg.cylera.sdkosp.ui.widget.CyleraErrorPageLayout errorLayout;
  @NonNull
  public final RecyclerView recyclerview;
  @NonNull
  public final SwipeRefreshLayout refreshLayout;
  @NonNull
  public final TextView tvCreatePlan;
  /**
   * Called only by the concrete binding, which passes the views it found in the inflated tree;
   * _localFieldCount is the number of observed fields the data binding base class tracks for this
   * layout.
   */
  protected CyleraFragmentAllplanLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, CardView cardCreatePlan,
      sg.cylera.sdkosp.ui.widget.CyleraErrorPageLayout errorLayout, RecyclerView recyclerview,
      SwipeRefreshLayout refreshLayout,
      TextView tvCreatePlan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardCreatePlan = cardCreatePlan;
    this.errorLayout = errorLayout;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.tvCreatePlan = tvCreatePlan;
  }
  @NonNull
  public static CyleraFragmentAllplanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so both overloads
    // inflate the same layout the same way.
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static CyleraFragmentAllplanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot true the inflated tree is added to root; with a null root, LayoutInflater
    // does not apply the layout's own root layout parameters.
    return android.databinding.DataBindingUtil.<CyleraFragmentAllplanLayoutBinding>inflate(inflater, R.layout.cylera_fragment_allplan_layout, root, attachToRoot, component);
  }
  @NonNull
  public static CyleraFragmentAllplanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static CyleraFragmentAllplanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return android.databinding.DataBindingUtil.<CyleraFragmentAllplanLayoutBinding>inflate(inflater, R.layout.cylera_fragment_allplan_layout, null, false, component);
  }
  public static CyleraFragmentAllplanLayoutBinding bind(@NonNull View view) {
    // Binds with the default component; the same root-view requirement as the two-argument bind
    // applies.
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * The view must be the root of an inflated cylera_fragment_allplan_layout, because the binding is
   * looked up by that layout id before the cast.
   */
  public static CyleraFragmentAllplanLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (CyleraFragmentAllplanLayoutBinding)bind(component, view, R.layout.cylera_fragment_allplan_layout);
  }
}
