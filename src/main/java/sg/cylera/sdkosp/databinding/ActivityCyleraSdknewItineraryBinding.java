/*
 * Gives typed access to the views of the itinerary layout through Android data binding. The
 * inflate overloads without a component pass DataBindingUtil's default component to the overloads
 * that take one, and those call DataBindingUtil.inflate with this layout's id. The bind overloads
 * do the same for a view that is already inflated. Both routes rely on the data binding library to
 * build the binding and cast it to this type. The only state is the view references, which the
 * constructor fills and which, being final, never change afterward.
 */
package sg.cylera.sdkosp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.ui.widget.TitleBar;

/**
 * Abstract binding for the activity_cylera_sdknew_itinerary layout. Each public field holds one
 * view from that layout and is set once, in the constructor. Instances come from the static
 * inflate and bind methods, which return the layout's implementation subclass.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityCyleraSdknewItineraryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnAutoPlan;

  @NonNull
  public final CardView btnCreatePlan;

  @NonNull
  public final CardView btnSave;

  /**
   * Although named with the et prefix, etArrivalTime, etBudget, etLeaveTime and etTime are
   * declared TextView. Only etTitle is declared EditText, so getText on the other four returns a
   * CharSequence, not an Editable.
   */
  @NonNull
  public final TextView etArrivalTime;

  @NonNull
  public final TextView etBudget;

  @NonNull
  public final TextView etLeaveTime;

  @NonNull
  public final TextView etTime;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final LinearLayout linearBottom;

  @NonNull
  public final LinearLayout linearHowlongLayout;

  @NonNull
  public final RelativeLayout relaDetailTime;

  @NonNull
  public final Switch switchView;

  /**
   * TitleBar is a widget class of this app, not a framework view, so the layout must use that
   * exact class at this position for the cast in the implementation to succeed.
   */
  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView tvAfternoon;

  @NonNull
  public final TextView tvArrivalTime;

  @NonNull
  public final TextView tvBudget;

  @NonNull
  public final TextView tvFullday;

  @NonNull
  public final TextView tvLeaveTime;

  @NonNull
  public final TextView tvMorning;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitles;

  /**
   * The parameter order must match the order in which the implementation passes its slots.
   * Swapping two arguments of the same type, such as two TextViews, would still compile but would
   * wire the wrong view to a field. _localFieldCount goes straight to ViewDataBinding, which uses
   * it to size its tracking of observed fields.
   */
  protected ActivityCyleraSdknewItineraryBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout btnAutoPlan, CardView btnCreatePlan, CardView btnSave,
      TextView etArrivalTime, TextView etBudget, TextView etLeaveTime, TextView etTime,
      EditText etTitle, LinearLayout linearBottom, LinearLayout linearHowlongLayout,
      RelativeLayout relaDetailTime, Switch switchView, TitleBar titlebar, TextView tvAfternoon,
      TextView tvArrivalTime, TextView tvBudget, TextView tvFullday, TextView tvLeaveTime,
      TextView tvMorning, TextView tvSave, TextView tvTime, TextView tvTitles) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAutoPlan = btnAutoPlan;
    this.btnCreatePlan = btnCreatePlan;
    this.btnSave = btnSave;
    this.etArrivalTime = etArrivalTime;
    this.etBudget = etBudget;
    this.etLeaveTime = etLeaveTime;
    this.etTime = etTime;
    this.etTitle = etTitle;
    this.linearBottom = linearBottom;
    this.linearHowlongLayout = linearHowlongLayout;
    this.relaDetailTime = relaDetailTime;
    this.switchView = switchView;
    this.titlebar = titlebar;
    this.tvAfternoon = tvAfternoon;
    this.tvArrivalTime = tvArrivalTime;
    this.tvBudget = tvBudget;
    this.tvFullday = tvFullday;
    this.tvLeaveTime = tvLeaveTime;
    this.tvMorning = tvMorning;
    this.tvSave = tvSave;
    this.tvTime = tvTime;
    this.tvTitles = tvTitles;
  }

  /**
   * Parents the inflated tree under root only if attachToRoot is true. Otherwise root only
   * supplies layout parameters.
   */
  @NonNull
  public static ActivityCyleraSdknewItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCyleraSdknewItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only because the layout id is activity_cylera_sdknew_itinerary. Pointing this
    // at another layout would make the cast fail at runtime.
    return DataBindingUtil.<ActivityCyleraSdknewItineraryBinding>inflate(inflater, R.layout.activity_cylera_sdknew_itinerary, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment. The layout's root view gets no parent-derived
   * layout parameters until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityCyleraSdknewItineraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCyleraSdknewItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityCyleraSdknewItineraryBinding>inflate(inflater, R.layout.activity_cylera_sdknew_itinerary, null, false, component);
  }

  /**
   * View must be the root of a tree inflated from this layout. Passing another layout's view makes
   * the cast in the two-argument overload fail.
   */
  public static ActivityCyleraSdknewItineraryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCyleraSdknewItineraryBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The static ViewDataBinding.bind returns the base type, so this cast is what yields the
    // specific binding. It holds only for views of this layout id.
    return (ActivityCyleraSdknewItineraryBinding)bind(component, view, R.layout.activity_cylera_sdknew_itinerary);
  }
}
