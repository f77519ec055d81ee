/*
 * Exposes typed references to the views of the cylera_plan_bottom_layout layout and creates them
 * either by inflating that layout or by wrapping a root that is already inflated. Each inflate
 * overload without a component fills in DataBindingUtil's default component and delegates to the
 * overload that takes one, which hands the layout id to DataBindingUtil; bind does the same for an
 * existing view. The constructor receives every view already resolved, so a subclass must locate
 * them all before calling it. longPress is the binding of an included layout, and this binding
 * holds it as a child.
 */
package sg.cylera.sdkosp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import sg.cylera.sdkosp.R;

/**
 * Binding for cylera_plan_bottom_layout. Each final field holds one view of that layout and is
 * fixed once the constructor runs.
 */
public abstract class CyleraPlanBottomLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final FrameLayout frameOptimize;

  @NonNull
  public final FrameLayout frameSwitch;

  @NonNull
  public final ImageView ivOptimize;

  @NonNull
  public final ImageView ivRedo;

  @NonNull
  public final LinearLayout linearRecyclerview2;

  @NonNull
  public final CyleraLongPressLayoutBinding longPress;

  @NonNull
  public final FrameLayout planLayout;

  @NonNull
  public final ViewPager recyclerview;

  @NonNull
  public final RecyclerView recyclerview2;

  /**
   * Stores the views in the order the subclass resolved them; _localFieldCount tells the base
   * class how many observables to track, which is one in CyleraPlanBottomLayoutBindingImpl, for
   * longPress.
   */
  protected CyleraPlanBottomLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameContainer, FrameLayout frameOptimize,
      FrameLayout frameSwitch, ImageView ivOptimize, ImageView ivRedo,
      LinearLayout linearRecyclerview2, CyleraLongPressLayoutBinding longPress,
      FrameLayout planLayout, ViewPager recyclerview, RecyclerView recyclerview2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.frameOptimize = frameOptimize;
    this.frameSwitch = frameSwitch;
    this.ivOptimize = ivOptimize;
    this.ivRedo = ivRedo;
    this.linearRecyclerview2 = linearRecyclerview2;
    this.longPress = longPress;
    // Registers longPress as a child of this binding so the included layout rebinds together with
    // its parent.
    setContainedBinding(this.longPress);
    this.planLayout = planLayout;
    this.recyclerview = recyclerview;
    this.recyclerview2 = recyclerview2;
  }

  @NonNull
  public static CyleraPlanBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CyleraPlanBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout params and the returned binding's root is
    // not yet added to it.
    return DataBindingUtil.<CyleraPlanBottomLayoutBinding>inflate(inflater, R.layout.cylera_plan_bottom_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CyleraPlanBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CyleraPlanBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the root view gets no layout params from a container until it is added to
    // one.
    return DataBindingUtil.<CyleraPlanBottomLayoutBinding>inflate(inflater, R.layout.cylera_plan_bottom_layout, null, false, component);
  }

  public static CyleraPlanBottomLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CyleraPlanBottomLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // view must be the root of cylera_plan_bottom_layout.
    return (CyleraPlanBottomLayoutBinding)bind(component, view, R.layout.cylera_plan_bottom_layout);
  }
}
