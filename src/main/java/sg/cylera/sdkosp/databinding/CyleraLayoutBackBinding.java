package sg.cylera.sdkosp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import sg.cylera.sdkosp.R;

/**
 * Binding for the cylera_layout_back layout. linearBack holds the view with that id and is set once
 * in the constructor, so it cannot be swapped later.
 */
public abstract class CyleraLayoutBackBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout linearBack;

  protected CyleraLayoutBackBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout linearBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearBack = linearBack;
  }

  @NonNull
  public static CyleraLayoutBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CyleraLayoutBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The cast holds only while R.layout.cylera_layout_back is bound to this class. Pointing the id
    // at another layout makes it throw ClassCastException.
    return DataBindingUtil.<CyleraLayoutBackBinding>inflate(inflater, R.layout.cylera_layout_back, root, attachToRoot, component);
  }

  @NonNull
  public static CyleraLayoutBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CyleraLayoutBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and no attach, the root is added nowhere and gets no layout params from a
    // parent.
    return DataBindingUtil.<CyleraLayoutBackBinding>inflate(inflater, R.layout.cylera_layout_back, null, false, component);
  }

  public static CyleraLayoutBackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CyleraLayoutBackBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of an already inflated cylera_layout_back.
    return (CyleraLayoutBackBinding)bind(component, view, R.layout.cylera_layout_back);
  }
}
