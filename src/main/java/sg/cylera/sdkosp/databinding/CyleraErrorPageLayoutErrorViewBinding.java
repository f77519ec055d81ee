/*
 * Gives the error-page view layout's title bar, icon, error text, and positive and negative views
 * as typed final fields of a ViewDataBinding. Instances come from the static inflate and bind
 * methods, which call DataBindingUtil with R.layout.cylera_error_page_layout_error_view. They can
 * also come from a subclass constructor that locates the seven views and passes them in parameter
 * order.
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
import android.widget.TextView;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.ui.widget.CyleraTextView;
import sg.cylera.sdkosp.ui.widget.TitleBar;

/**
 * Binding for R.layout.cylera_error_page_layout_error_view. All seven view fields are final and set
 * once in the constructor.
 */
public abstract class CyleraErrorPageLayoutErrorViewBinding extends ViewDataBinding {
  /**
   * Taken from slot 6 of the bindings array, the slot CyleraErrorPageLayoutErrorViewBindingImpl
   * gives R.id.card_negative.
   */
  @NonNull
  public final CardView cardNegative;

  /**
   * Declared as FrameLayout, unlike cardNegative, so CardView methods are not available on it.
   */
  @NonNull
  public final FrameLayout cardPositive;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final CyleraTextView tvError;

  @NonNull
  public final TextView tvNegative;

  @NonNull
  public final TextView tvPositive;

  /**
   * The parameter order must match the casts in CyleraErrorPageLayoutErrorViewBindingImpl, which
   * reads the bindings array by slot index.
   */
  protected CyleraErrorPageLayoutErrorViewBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, CardView cardNegative, FrameLayout cardPositive,
      ImageView ivIcon, TitleBar titlebar, CyleraTextView tvError, TextView tvNegative,
      TextView tvPositive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardNegative = cardNegative;
    this.cardPositive = cardPositive;
    this.ivIcon = ivIcon;
    this.titlebar = titlebar;
    this.tvError = tvError;
    // tvNegative and tvPositive are both TextView, so swapping their arguments would compile but
    // store each view in the other's field.
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
  }

  @NonNull
  public static CyleraErrorPageLayoutErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null, and the four-argument overload takes it as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CyleraErrorPageLayoutErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the layout is added to root, while the returned binding still wraps
    // the layout's own root.
    return DataBindingUtil.<CyleraErrorPageLayoutErrorViewBinding>inflate(inflater, R.layout.cylera_error_page_layout_error_view, root, attachToRoot, component);
  }

  @NonNull
  public static CyleraErrorPageLayoutErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller adds the root view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CyleraErrorPageLayoutErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<CyleraErrorPageLayoutErrorViewBinding>inflate(inflater, R.layout.cylera_error_page_layout_error_view, null, false, component);
  }

  public static CyleraErrorPageLayoutErrorViewBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CyleraErrorPageLayoutErrorViewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated cylera_error_page_layout_error_view.
    return (CyleraErrorPageLayoutErrorViewBinding)bind(component, view, R.layout.cylera_error_page_layout_error_view);
  }
}
