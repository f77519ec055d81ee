/*
 * Exposes the views of the activity_arannotation layout as final fields and gives static ways to
 * inflate that layout or attach to a view already inflated from it. The inflate overloads that
 * take no DataBindingComponent fill in DataBindingUtil's default and pass the layout id to
 * DataBindingUtil.inflate, which builds the concrete subclass. The bind overloads use
 * ViewDataBinding's static bind in the same way. The constructor stores the views handed in by
 * that subclass and registers the included card layout as a child binding.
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
import android.widget.LinearLayout;

import com.google.ar.sceneform.ArSceneView;

import sg.cylera.sdkosp.R;

public abstract class ActivityArannotationBinding extends ViewDataBinding {

  @NonNull
  public final ArSceneView arSceneView;

  @NonNull
  public final FrameLayout arSuccessTips;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final CardPlaceInfoLayoutBinding cardSite;

  @NonNull
  public final CardView directoryButton;

  @NonNull
  public final FrameLayout frameBackground;

  @NonNull
  public final LinearLayout linearReset;

  protected ActivityArannotationBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ArSceneView arSceneView, FrameLayout arSuccessTips, FrameLayout back,
      CardPlaceInfoLayoutBinding cardSite, CardView directoryButton, FrameLayout frameBackground,
      LinearLayout linearReset) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arSceneView = arSceneView;
    this.arSuccessTips = arSuccessTips;
    this.back = back;
    this.cardSite = cardSite;
    // Registers the included card layout's binding as a child of this one; cardSite must be
    // assigned before this call because the field is what gets passed.
    setContainedBinding(this.cardSite);
    this.directoryButton = directoryButton;
    this.frameBackground = frameBackground;
    this.linearReset = linearReset;
  }

  @NonNull
  public static ActivityArannotationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityArannotationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityArannotationBinding>inflate(inflater, R.layout.activity_arannotation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityArannotationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityArannotationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with attachToRoot false returns the layout unattached, so the caller adds the
    // root view where it needs it.
    return DataBindingUtil.<ActivityArannotationBinding>inflate(inflater, R.layout.activity_arannotation, null, false, component);
  }

  public static ActivityArannotationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityArannotationBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The inherited static bind looks up the binding by layout id; the cast holds only when the
    // view was inflated from activity_arannotation.
    return (ActivityArannotationBinding)bind(component, view, R.layout.activity_arannotation);
  }
}
