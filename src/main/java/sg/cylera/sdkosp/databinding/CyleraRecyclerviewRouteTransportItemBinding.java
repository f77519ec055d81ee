/*
 * Gives typed fields for the views of cylera_recyclerview_route_transport_item, plus static entry
 * points that produce the binding. All four inflate overloads end in DataBindingUtil.inflate with
 * this layout id. Those without a component fill in DataBindingUtil.getDefaultComponent(). The two
 * bind overloads attach to a view that already holds the layout, and a subclass passes the views
 * in through the protected constructor.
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
import android.widget.TextView;

import org.apmem.tools.layouts.FlowLayout;

import sg.cylera.sdkosp.R;

/**
 * Typed access to the views of cylera_recyclerview_route_transport_item. It has no bindable
 * variables, and every field is set once in the constructor.
 */
public abstract class CyleraRecyclerviewRouteTransportItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout linearGrab;
    @NonNull
    public final LinearLayout linearParentContainer;
    /**
     * Both route containers are typed as FlowLayout rather than LinearLayout, so callers that add
     * children get FlowLayout's API without a cast.
     */
    @NonNull
    public final FlowLayout linearRouteContainer;
    @NonNull
    public final FlowLayout linearRouteContainer2;
    @NonNull
    public final TextView tvDistance;
    @NonNull
    public final TextView tvReachTime;
    @NonNull
    public final TextView tvRecommendedHint1;
    @NonNull
    public final TextView tvRecommendedHint2;
    @NonNull
    public final TextView tvRouteTypeName;
    @NonNull
    public final TextView tvRouteTypeTime;
    @NonNull
    public final TextView tvTime;

    /**
     * _localFieldCount goes straight to ViewDataBinding as the number of observable fields to
     * track. Each view argument is stored as given in its final field, so the fields never change
     * after construction.
     */
    protected CyleraRecyclerviewRouteTransportItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, LinearLayout linearGrab, LinearLayout linearParentContainer, FlowLayout linearRouteContainer, FlowLayout linearRouteContainer2, TextView tvDistance, TextView tvReachTime, TextView tvRecommendedHint1, TextView tvRecommendedHint2, TextView tvRouteTypeName, TextView tvRouteTypeTime, TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearGrab = linearGrab;
        this.linearParentContainer = linearParentContainer;
        this.linearRouteContainer = linearRouteContainer;
        this.linearRouteContainer2 = linearRouteContainer2;
        this.tvDistance = tvDistance;
        this.tvReachTime = tvReachTime;
        this.tvRecommendedHint1 = tvRecommendedHint1;
        this.tvRecommendedHint2 = tvRecommendedHint2;
        this.tvRouteTypeName = tvRouteTypeName;
        this.tvRouteTypeTime = tvRouteTypeTime;
        this.tvTime = tvTime;
    }

    /**
     * Uses the default DataBindingComponent, which stays null unless the app has set one through
     * DataBindingUtil.setDefaultComponent.
     */
    @NonNull
    public static CyleraRecyclerviewRouteTransportItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * When attachToRoot is true the inflated layout is added to root. When it is false, root only
     * supplies layout params and may be null.
     */
    @NonNull
    public static CyleraRecyclerviewRouteTransportItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<CyleraRecyclerviewRouteTransportItemBinding>inflate(inflater, R.layout.cylera_recyclerview_route_transport_item, root, attachToRoot, component);
    }
    @NonNull
    public static CyleraRecyclerviewRouteTransportItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent with attachToRoot false, so the returned root has no parent and no
     * container layout params, and the caller must add it to a hierarchy.
     */
    @NonNull
    public static CyleraRecyclerviewRouteTransportItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<CyleraRecyclerviewRouteTransportItemBinding>inflate(inflater, R.layout.cylera_recyclerview_route_transport_item, null, false, component);
    }
    /**
     * Binds through the default component, the same way the inflate overloads that take no
     * component do.
     */
    public static CyleraRecyclerviewRouteTransportItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static CyleraRecyclerviewRouteTransportItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view must be the root of an already inflated
        // cylera_recyclerview_route_transport_item.
        return (CyleraRecyclerviewRouteTransportItemBinding)bind(component, view, R.layout.cylera_recyclerview_route_transport_item);
    }
}
