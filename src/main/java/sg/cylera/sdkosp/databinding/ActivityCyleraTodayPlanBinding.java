/*
 * Exposes the today-plan screen as typed fields: three CardViews, three FrameLayouts, three
 * LinearLayouts, an ImageView, a RecyclerView and three CyleraTextViews. It also holds a bindable
 * CyleraTodayPlanActivity used as the click handler. Static inflate methods create the layout
 * through DataBindingUtil and bind attaches to a root that is already inflated, and both return
 * this abstract type. setClickListener is abstract: the subclass stores the activity and attaches
 * it to views, and getClickListener reads the stored field back. The constructor only copies the
 * views it receives, so locating them is the caller's job.
 */
package sg.cylera.sdkosp.databinding;

import android.databinding.Bindable;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.ui.activity.CyleraTodayPlanActivity;
import sg.cylera.sdkosp.ui.widget.CyleraTextView;

/**
 * Typed access to the fourteen views of activity_cylera_today_plan. mClickListener is the only
 * state that changes after construction.
 */
public abstract class ActivityCyleraTodayPlanBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardClose;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final CardView cardPlan;

  @NonNull
  public final FrameLayout frameOutside;

  @NonNull
  public final FrameLayout frameVisited;

  @NonNull
  public final ImageView ivNextIcon;

  @NonNull
  public final LinearLayout linearFinished;

  @NonNull
  public final LinearLayout linearGo;

  @NonNull
  public final LinearLayout linearNext;

  @NonNull
  public final FrameLayout parentContainer;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final CyleraTextView tvNextName;

  @NonNull
  public final CyleraTextView tvPlanName;

  @NonNull
  public final CyleraTextView tvTodayplan;

  @Bindable
  protected CyleraTodayPlanActivity mClickListener;

  protected ActivityCyleraTodayPlanBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CardView cardClose, CardView cardContainer, CardView cardPlan,
      FrameLayout frameOutside, FrameLayout frameVisited, ImageView ivNextIcon,
      LinearLayout linearFinished, LinearLayout linearGo, LinearLayout linearNext,
      FrameLayout parentContainer, RecyclerView recyclerview, CyleraTextView tvNextName,
      CyleraTextView tvPlanName, CyleraTextView tvTodayplan) {
    // Each @NonNull view field depends on the caller passing a real view for that argument,
    // because nothing here checks them.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardClose = cardClose;
    this.cardContainer = cardContainer;
    this.cardPlan = cardPlan;
    this.frameOutside = frameOutside;
    this.frameVisited = frameVisited;
    this.ivNextIcon = ivNextIcon;
    this.linearFinished = linearFinished;
    this.linearGo = linearGo;
    this.linearNext = linearNext;
    this.parentContainer = parentContainer;
    this.recyclerview = recyclerview;
    this.tvNextName = tvNextName;
    this.tvPlanName = tvPlanName;
    this.tvTodayplan = tvTodayplan;
  }

  /**
   * An implementation must assign mClickListener, since getClickListener reads only that field.
   */
  public abstract void setClickListener(@Nullable CyleraTodayPlanActivity ClickListener);

  @Nullable
  public CyleraTodayPlanActivity getClickListener() {
    // Null until a listener is set, or after null was set.
    return mClickListener;
  }

  @NonNull
  public static ActivityCyleraTodayPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout parameters. attachToRoot true also adds the inflated layout
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCyleraTodayPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only if activity_cylera_today_plan maps to this binding class; otherwise it
    // throws ClassCastException.
    return DataBindingUtil.<ActivityCyleraTodayPlanBinding>inflate(inflater, R.layout.activity_cylera_today_plan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCyleraTodayPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which passes no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCyleraTodayPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The returned root is detached, and the caller must attach getRoot() somewhere to show it.
    return DataBindingUtil.<ActivityCyleraTodayPlanBinding>inflate(inflater, R.layout.activity_cylera_today_plan, null, false, component);
  }

  public static ActivityCyleraTodayPlanBinding bind(@NonNull View view) {
    // The default component stays null unless one was registered with
    // DataBindingUtil.setDefaultComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCyleraTodayPlanBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of a layout inflated from activity_cylera_today_plan.
    return (ActivityCyleraTodayPlanBinding)bind(component, view, R.layout.activity_cylera_today_plan);
  }
}
