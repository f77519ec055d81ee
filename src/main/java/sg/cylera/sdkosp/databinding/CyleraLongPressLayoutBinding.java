/*
 * Gives typed access to the two views of cylera_long_press_layout: a LinearLayout and a
 * CyleraTextView. The inflate overloads all end in DataBindingUtil.inflate with this layout id.
 * The bind overloads end in ViewDataBinding's bind with the same id. Overloads without a component
 * pass DataBindingUtil.getDefaultComponent(), which may be null.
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
import android.widget.LinearLayout;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.ui.widget.CyleraTextView;

/**
 * Binding for cylera_long_press_layout. tvLongPress is typed as CyleraTextView, so the layout must
 * declare that id with that class or the cast in the subclass fails.
 */
public abstract class CyleraLongPressLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLongPress;

  @NonNull
  public final CyleraTextView tvLongPress;

  /**
   * Both views come from the subclass and are stored once in final fields. The declared parameter
   * types here fix what that subclass must pass.
   */
  protected CyleraLongPressLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout linearLongPress, CyleraTextView tvLongPress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLongPress = linearLongPress;
    this.tvLongPress = tvLongPress;
  }

  /**
   * Same as the four-argument form, with the default component filled in.
   */
  @NonNull
  public static CyleraLongPressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root and attachToRoot go unchanged to DataBindingUtil.inflate. The explicit type argument
   * types the result, so a binding of another class registered for this id would fail when it is
   * returned.
   */
  @NonNull
  public static CyleraLongPressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<CyleraLongPressLayoutBinding>inflate(inflater, R.layout.cylera_long_press_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CyleraLongPressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CyleraLongPressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and no attach, so the caller must add the returned root view to its
    // container later.
    return DataBindingUtil.<CyleraLongPressLayoutBinding>inflate(inflater, R.layout.cylera_long_press_layout, null, false, component);
  }

  /**
   * Wraps an already inflated view, using the default component.
   */
  public static CyleraLongPressLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CyleraLongPressLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view has to be the root of cylera_long_press_layout.
    return (CyleraLongPressLayoutBinding)bind(component, view, R.layout.cylera_long_press_layout);
  }
}
