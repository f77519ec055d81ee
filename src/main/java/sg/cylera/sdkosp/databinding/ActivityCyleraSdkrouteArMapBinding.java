/*
 * Abstract binding that exposes the views of the AR route-map layout as final fields, including a
 * nested binding for the progress bar. A subclass gathers the views and passes them through the
 * protected constructor, which stores each one in parameter order.
 */
package sg.cylera.sdkosp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ar.sceneform.ArSceneView;

import sg.cylera.sdkosp.ui.widget.RoundCutMapView;

public abstract class ActivityCyleraSdkrouteArMapBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout arSafetyTips;

  @NonNull
  public final ArSceneView arSceneView;

  @NonNull
  public final FrameLayout arSuccessTips;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout linearFooter;

  @NonNull
  public final LinearLayout linearHeader;

  @NonNull
  public final FrameLayout locationBtn;

  @NonNull
  public final RoundCutMapView mapView;

  @NonNull
  public final CyleraProgressBarLayoutBinding progressbarLayout;

  @NonNull
  public final CardView resetBtn;

  @NonNull
  public final ImageView resetIv;

  @NonNull
  public final TextView tvRest;

  /**
   * Parameters follow the field order. _localFieldCount goes straight to ViewDataBinding as the
   * number of observable fields the subclass tracks.
   */
  protected ActivityCyleraSdkrouteArMapBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout arSafetyTips, ArSceneView arSceneView,
      FrameLayout arSuccessTips, ImageView closeBtn, LinearLayout linearFooter,
      LinearLayout linearHeader, FrameLayout locationBtn, RoundCutMapView mapView,
      CyleraProgressBarLayoutBinding progressbarLayout, CardView resetBtn, ImageView resetIv,
      TextView tvRest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arSafetyTips = arSafetyTips;
    this.arSceneView = arSceneView;
    this.arSuccessTips = arSuccessTips;
    this.closeBtn = closeBtn;
    this.linearFooter = linearFooter;
    this.linearHeader = linearHeader;
    this.locationBtn = locationBtn;
    this.mapView = mapView;
    this.progressbarLayout = progressbarLayout;
    // Links the included progress-bar binding as a child of this one, so its pending bindings run
    // when this binding's bindings run.
    setContainedBinding(this.progressbarLayout);
    this.resetBtn = resetBtn;
    this.resetIv = resetIv;
    this.tvRest = tvRest;
  }
}
