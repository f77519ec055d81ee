/*
 * Exposes the views of cylera_route_detail_traffic_layout as final typed fields: a CardView, an
 * ImageView and four CyleraTextView instances, with no bindable variables. The static inflate
 * overloads create the layout through DataBindingUtil, and the bind overloads wrap a view that
 * already holds it. Overloads that take no component pass DataBindingUtil.getDefaultComponent() to
 * the full form.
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
import android.widget.ImageView;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.ui.widget.CyleraTextView;

public abstract class CyleraRouteDetailTrafficLayoutBinding extends ViewDataBinding {
    /**
     * Typed as the support-library CardView, so card-specific setters such as
     * setCardBackgroundColor are reachable without a cast.
     */
    @NonNull
    public final CardView cardTrafficColor;
    @NonNull
    public final ImageView ivTraffic;
    @NonNull
    public final CyleraTextView tvLocationOne;
    @NonNull
    public final CyleraTextView tvLocationTwo;
    @NonNull
    public final CyleraTextView tvTrafficName;
    @NonNull
    public final CyleraTextView tvTrafficTime;

    /**
     * Stores each view as given and hands _localFieldCount to ViewDataBinding unchanged.
     */
    protected CyleraRouteDetailTrafficLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, CardView cardTrafficColor, ImageView ivTraffic, CyleraTextView tvLocationOne, CyleraTextView tvLocationTwo, CyleraTextView tvTrafficName, CyleraTextView tvTrafficTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardTrafficColor = cardTrafficColor;
        this.ivTraffic = ivTraffic;
        this.tvLocationOne = tvLocationOne;
        this.tvLocationTwo = tvLocationTwo;
        this.tvTrafficName = tvTrafficName;
        this.tvTrafficTime = tvTrafficTime;
    }

    @NonNull
    public static CyleraRouteDetailTrafficLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot true the new views join root. With false, root only supplies layout params
     * and may be null.
     */
    @NonNull
    public static CyleraRouteDetailTrafficLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<CyleraRouteDetailTrafficLayoutBinding>inflate(inflater, R.layout.cylera_route_detail_traffic_layout, root, attachToRoot, component);
    }
    @NonNull
    public static CyleraRouteDetailTrafficLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes null and false, so the returned root is detached and the caller must add it to a
     * hierarchy.
     */
    @NonNull
    public static CyleraRouteDetailTrafficLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<CyleraRouteDetailTrafficLayoutBinding>inflate(inflater, R.layout.cylera_route_detail_traffic_layout, null, false, component);
    }
    /**
     * Delegates with the default component.
     */
    public static CyleraRouteDetailTrafficLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static CyleraRouteDetailTrafficLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view must be the root of an already inflated cylera_route_detail_traffic_layout.
        return (CyleraRouteDetailTrafficLayoutBinding)bind(component, view, R.layout.cylera_route_detail_traffic_layout);
    }
}
