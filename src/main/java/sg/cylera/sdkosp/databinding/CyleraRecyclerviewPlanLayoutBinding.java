/*
 * Binds cylera_recyclerview_plan_layout and exposes ten of its views as final typed fields,
 * including a nested RecyclerView and three CyleraTextView handles. Instances come from the four
 * static inflate overloads or from bind on a root that was already inflated. Every overload
 * without a component argument forwards DataBindingUtil.getDefaultComponent().
 * CyleraRecyclerviewPlanLayoutBindingImpl builds an instance by mapping the inflated tree into an
 * array of eleven slots and passing ten of them to this constructor.
 */
package sg.cylera.sdkosp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.ui.widget.CyleraTextView;

/**
 * Binding for cylera_recyclerview_plan_layout, with handles to ten views.
 */
public abstract class CyleraRecyclerviewPlanLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardBookNow;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final LinearLayout linearGrab;

  @NonNull
  public final RecyclerView recyclerview2;

  @NonNull
  public final CyleraTextView tvBookNow;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final CyleraTextView tvTicket;

  @NonNull
  public final CyleraTextView tvViewTicket;

  /**
   * Parameters of the same type sit next to each other: two LinearLayouts, two TextViews and
   * CyleraTextViews. The subclass passes slots 7, 10, 1, 9, 4, 8, 3, 2, 5, 6 in that order; for
   * example, slot 2 holds tv_name and arrives as tvName, while slot 3 holds tv_desc and arrives as
   * tvDesc.
   */
  protected CyleraRecyclerviewPlanLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CardView cardBookNow, ImageView ivAction, LinearLayout linearContainer,
      LinearLayout linearGrab, RecyclerView recyclerview2, CyleraTextView tvBookNow, TextView tvDesc,
      TextView tvName, CyleraTextView tvTicket, CyleraTextView tvViewTicket) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardBookNow = cardBookNow;
    this.ivAction = ivAction;
    this.linearContainer = linearContainer;
    this.linearGrab = linearGrab;
    this.recyclerview2 = recyclerview2;
    this.tvBookNow = tvBookNow;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvTicket = tvTicket;
    this.tvViewTicket = tvViewTicket;
  }

  @NonNull
  public static CyleraRecyclerviewPlanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the parent and attach flag behave as in the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CyleraRecyclerviewPlanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<CyleraRecyclerviewPlanLayoutBinding>inflate(inflater, R.layout.cylera_recyclerview_plan_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CyleraRecyclerviewPlanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CyleraRecyclerviewPlanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent and attachToRoot false give a detached root, and the caller adds it to a
    // hierarchy.
    return DataBindingUtil.<CyleraRecyclerviewPlanLayoutBinding>inflate(inflater, R.layout.cylera_recyclerview_plan_layout, null, false, component);
  }

  public static CyleraRecyclerviewPlanLayoutBinding bind(@NonNull View view) {
    // Wraps an existing root without inflating, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CyleraRecyclerviewPlanLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of cylera_recyclerview_plan_layout.
    return (CyleraRecyclerviewPlanLayoutBinding)bind(component, view, R.layout.cylera_recyclerview_plan_layout);
  }
}
