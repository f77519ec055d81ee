/*
 * Holds typed references to the icon, the container and the two CyleraTextView views of
 * cylera_route_detail_start_layout, and has no bindable variables. Callers get an instance either
 * from an inflate overload, which inflates the layout through DataBindingUtil, or from bind on a
 * view that already contains it. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.ui.widget.CyleraTextView;

public abstract class CyleraRouteDetailStartLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final LinearLayout linear;
    /**
     * The location and time are CyleraTextView, so callers get the custom widget type without a
     * cast.
     */
    @NonNull
    public final CyleraTextView tvLocation;
    @NonNull
    public final CyleraTextView tvTime;

    /**
     * Each view argument goes into its matching final field, and _localFieldCount is handed to
     * ViewDataBinding unchanged.
     */
    protected CyleraRouteDetailStartLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon, LinearLayout linear, CyleraTextView tvLocation, CyleraTextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.linear = linear;
        this.tvLocation = tvLocation;
        this.tvTime = tvTime;
    }

    /**
     * Fills in the default component and delegates to the four-argument overload.
     */
    @NonNull
    public static CyleraRouteDetailStartLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CyleraRouteDetailStartLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast requires the inflated layout to be cylera_route_detail_start_layout, or it
        // throws ClassCastException.
        return DataBindingUtil.<CyleraRouteDetailStartLayoutBinding>inflate(inflater, R.layout.cylera_route_detail_start_layout, root, attachToRoot, component);
    }
    @NonNull
    public static CyleraRouteDetailStartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so container layout params are not applied
     * and the caller must place the returned root in a hierarchy.
     */
    @NonNull
    public static CyleraRouteDetailStartLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<CyleraRouteDetailStartLayoutBinding>inflate(inflater, R.layout.cylera_route_detail_start_layout, null, false, component);
    }
    /**
     * Works the same as the two-argument bind, using the default component.
     */
    public static CyleraRouteDetailStartLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static CyleraRouteDetailStartLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view must be the root of an already inflated cylera_route_detail_start_layout.
        return (CyleraRouteDetailStartLayoutBinding)bind(component, view, R.layout.cylera_route_detail_start_layout);
    }
}
