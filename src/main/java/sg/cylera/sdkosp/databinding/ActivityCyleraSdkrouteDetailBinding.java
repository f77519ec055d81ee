/*
 * Gives typed access to six views of the route detail layout, along with static entry points that
 * create a binding for it or attach one to an existing root. Each inflate overload without a
 * DataBindingComponent passes DataBindingUtil's default component to the overload that takes one.
 * That overload hands R.layout.activity_cylera_sdkroute_detail to DataBindingUtil.inflate, and the
 * two bind overloads follow the same pairing. The fields are final and set only in the
 * constructor, so for the binding's whole life they refer to the views it was given.
 */
package sg.cylera.sdkosp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.apmem.tools.layouts.FlowLayout;

import sg.cylera.sdkosp.R;

/**
 * Holds the id-bearing views of activity_cylera_sdkroute_detail. A concrete subclass supplies each
 * one from the inflated hierarchy.
 */
public abstract class ActivityCyleraSdkrouteDetailBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final FloatingActionButton fbRoute;
    @NonNull
    public final FlowLayout flowLayout;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final LinearLayout linearRouteDetailContainer;
    @NonNull
    public final TextView tvRouteTime;
    /**
     * _localFieldCount goes to ViewDataBinding unchanged; each view is stored as given, with no
     * null check.
     */
    protected ActivityCyleraSdkrouteDetailBinding(DataBindingComponent _bindingComponent,
            View _root,
            int _localFieldCount,
            LinearLayout container,
            FloatingActionButton fbRoute,
            FlowLayout flowLayout,
            FrameLayout frame,
            LinearLayout linearRouteDetailContainer,
            TextView tvRouteTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.fbRoute = fbRoute;
        this.flowLayout = flowLayout;
        this.frame = frame;
        this.linearRouteDetailContainer = linearRouteDetailContainer;
        this.tvRouteTime = tvRouteTime;
    }
    @NonNull
    public static ActivityCyleraSdkrouteDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCyleraSdkrouteDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true and root is not null, the inflated view is added to root;
        // otherwise root only supplies layout params, or nothing when it is null.
        return DataBindingUtil.<ActivityCyleraSdkrouteDetailBinding>inflate(inflater, R.layout.activity_cylera_sdkroute_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCyleraSdkrouteDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the two-argument form, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCyleraSdkrouteDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // No parent is passed, so the inflated root is not attached anywhere and the caller must
        // add getRoot() to a container itself.
        return DataBindingUtil.<ActivityCyleraSdkrouteDetailBinding>inflate(inflater, R.layout.activity_cylera_sdkroute_detail, null, false, bindingComponent);
    }

    public static ActivityCyleraSdkrouteDetailBinding bind(@NonNull View view) {
        // Uses the default component; the rules noted on the two-argument bind apply here too.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * view must be the root of activity_cylera_sdkroute_detail. The cast assumes the binding found
     * for it is of this type.
     */
    public static ActivityCyleraSdkrouteDetailBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCyleraSdkrouteDetailBinding)bind(bindingComponent, view, R.layout.activity_cylera_sdkroute_detail);
    }
}
