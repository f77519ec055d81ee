/*
 * Provides a binding type for cylera_route_detail_walk_layout that has no view fields and no
 * variables, so it only inflates or attaches to that layout through ViewDataBinding. The inflate
 * overloads call DataBindingUtil.inflate with this layout id, and the bind overloads call
 * ViewDataBinding.bind. Overloads without a component use DataBindingUtil.getDefaultComponent().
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

import sg.cylera.sdkosp.R;

public abstract class CyleraRouteDetailWalkLayoutBinding extends ViewDataBinding {
    /**
     * Only forwards to ViewDataBinding, because there are no view fields to store.
     */
    protected CyleraRouteDetailWalkLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Since there are no typed fields, callers reach the layout through getRoot().
     */
    @NonNull
    public static CyleraRouteDetailWalkLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CyleraRouteDetailWalkLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast requires cylera_route_detail_walk_layout to be inflated, or it throws
        // ClassCastException.
        return DataBindingUtil.<CyleraRouteDetailWalkLayoutBinding>inflate(inflater, R.layout.cylera_route_detail_walk_layout, root, attachToRoot, component);
    }
    @NonNull
    public static CyleraRouteDetailWalkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Uses no parent and does not attach, so the caller must add the returned root to a hierarchy.
     */
    @NonNull
    public static CyleraRouteDetailWalkLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<CyleraRouteDetailWalkLayoutBinding>inflate(inflater, R.layout.cylera_route_detail_walk_layout, null, false, component);
    }
    public static CyleraRouteDetailWalkLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of an inflated cylera_route_detail_walk_layout, or the cast fails.
     */
    public static CyleraRouteDetailWalkLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (CyleraRouteDetailWalkLayoutBinding)bind(component, view, R.layout.cylera_route_detail_walk_layout);
    }
}
