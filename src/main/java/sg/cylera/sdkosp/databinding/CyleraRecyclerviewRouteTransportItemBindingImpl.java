/*
 * Binds a LinearLayout root with eleven views: two LinearLayouts, two FlowLayouts from
 * org.apmem.tools.layouts and seven TextViews. No data is bound. The public constructor builds a
 * twelve-slot array with mapBindings. The private one casts slots 1 to 11 in id order for the base
 * class, keeps slot 0 as the root and marks the binding dirty. mDirtyFlags is shared by
 * invalidateAll, hasPendingBindings and executeBindings under the instance lock, and
 * executeBindings only clears it.
 */
package sg.cylera.sdkosp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class CyleraRecyclerviewRouteTransportItemBindingImpl extends CyleraRecyclerviewRouteTransportItemBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The eleven ids are numbered 1 to 11 in alphabetical order, so tv_recommended_hint1 and
        // tv_recommended_hint2 get the adjacent slots 7 and 8.
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.linear_grab, 1);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.linear_parent_container, 2);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.linear_route_container, 3);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.linear_route_container2, 4);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.tv_distance, 5);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.tv_reach_time, 6);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.tv_recommended_hint1, 7);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.tv_recommended_hint2, 8);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.tv_route_type_name, 9);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.tv_route_type_time, 10);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.tv_time, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CyleraRecyclerviewRouteTransportItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the root slot plus eleven ids, and every slot in sViewsWithIds must be below this
        // count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private CyleraRecyclerviewRouteTransportItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // linear_route_container and linear_route_container2 (slots 3 and 4) must be FlowLayouts
        // in the layout, or the cast fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (org.apmem.tools.layouts.FlowLayout) bindings[3]
            , (org.apmem.tools.layouts.FlowLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so the dirty flag is set only after every view field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
