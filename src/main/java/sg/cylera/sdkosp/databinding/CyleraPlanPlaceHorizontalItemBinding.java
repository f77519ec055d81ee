/*
 * Holds typed references to the fifteen views of the cylera_plan_place_horizontal_item layout and
 * creates such a holder either by inflating the layout or by wrapping an existing root. The
 * overloads without a component pass DataBindingUtil's default one and defer to the overloads that
 * take one, which pass the layout id to DataBindingUtil. Every field is final and set once in the
 * constructor, so a subclass must resolve all fifteen views before calling it, and callers fill
 * the views themselves.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.ui.widget.CyleraTextView;

/**
 * Binding for cylera_plan_place_horizontal_item. It holds the views of one place card and observes
 * no fields.
 */
public abstract class CyleraPlanPlaceHorizontalItemBinding extends ViewDataBinding {
  /**
   * The root of the layout, which is slot 0 in CyleraPlanPlaceHorizontalItemBindingImpl.
   */
  @NonNull
  public final FrameLayout bottomMarkerView;

  @NonNull
  public final CardView cardPlaceInfo;

  @NonNull
  public final FrameLayout frameDelete;

  @NonNull
  public final FrameLayout frameNavi;

  @NonNull
  public final FrameLayout frameRouteInfo;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivRoute;

  @NonNull
  public final LinearLayout linearEnd;

  /**
   * Held as a FrameLayout, so the layout must declare a FrameLayout at this id for the cast during
   * binding to succeed.
   */
  @NonNull
  public final FrameLayout linearRightHandler;

  @NonNull
  public final LinearLayout linearRoute;

  @NonNull
  public final TextView tvArrivalTime;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRouteTime;

  /**
   * tvStayTime is typed CyleraTextView, so the layout must declare that class or the cast when
   * binding fails.
   */
  @NonNull
  public final CyleraTextView tvStayTime;

  /**
   * Arguments arrive in field order, which differs from the slot order the subclass reads them in;
   * _localFieldCount is zero in CyleraPlanPlaceHorizontalItemBindingImpl.
   */
  protected CyleraPlanPlaceHorizontalItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout bottomMarkerView, CardView cardPlaceInfo,
      FrameLayout frameDelete, FrameLayout frameNavi, FrameLayout frameRouteInfo,
      ImageView ivCover, ImageView ivRoute, LinearLayout linearEnd,
      FrameLayout linearRightHandler, LinearLayout linearRoute, TextView tvArrivalTime,
      TextView tvEnd, TextView tvName, TextView tvRouteTime, CyleraTextView tvStayTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomMarkerView = bottomMarkerView;
    this.cardPlaceInfo = cardPlaceInfo;
    this.frameDelete = frameDelete;
    this.frameNavi = frameNavi;
    this.frameRouteInfo = frameRouteInfo;
    this.ivCover = ivCover;
    this.ivRoute = ivRoute;
    this.linearEnd = linearEnd;
    this.linearRightHandler = linearRightHandler;
    this.linearRoute = linearRoute;
    this.tvArrivalTime = tvArrivalTime;
    this.tvEnd = tvEnd;
    this.tvName = tvName;
    this.tvRouteTime = tvRouteTime;
    this.tvStayTime = tvStayTime;
  }

  @NonNull
  public static CyleraPlanPlaceHorizontalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CyleraPlanPlaceHorizontalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true the inflated root is added to root at once; when it is false, root
    // only supplies layout params.
    return DataBindingUtil.<CyleraPlanPlaceHorizontalItemBinding>inflate(inflater, R.layout.cylera_plan_place_horizontal_item, root, attachToRoot, component);
  }

  @NonNull
  public static CyleraPlanPlaceHorizontalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CyleraPlanPlaceHorizontalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the root gets container layout params only when a caller adds it
    // to one.
    return DataBindingUtil.<CyleraPlanPlaceHorizontalItemBinding>inflate(inflater, R.layout.cylera_plan_place_horizontal_item, null, false, component);
  }

  public static CyleraPlanPlaceHorizontalItemBinding bind(@NonNull View view) {
    // DataBindingUtil.getDefaultComponent may return null when no default is set, and the
    // component overload accepts null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CyleraPlanPlaceHorizontalItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // view must be the root of cylera_plan_place_horizontal_item.
    return (CyleraPlanPlaceHorizontalItemBinding)bind(component, view, R.layout.cylera_plan_place_horizontal_item);
  }
}
