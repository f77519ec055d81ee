/*
 * Maps a FrameLayout-rooted layout to typed view fields, with no data variables or expressions.
 * The public constructor has mapBindings collect the views into an array. The private one then
 * passes slots 1 to 6 to the superclass and keeps slot 0, the root. Dirty flags mark a rebind as
 * pending, but executeBindings only clears them.
 */
package sg.cylera.sdkosp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityCyleraSdkrouteDetailBindingImpl extends ActivityCyleraSdkrouteDetailBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to an array slot. Slot 0 belongs to the root, so these slots start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.container, 1);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.fb_route, 2);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.flow_layout, 3);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.frame, 4);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.linear_route_detail_container, 5);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.tv_route_time, 6);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityCyleraSdkrouteDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 7 is the root plus the six listed ids, and any view not listed gets no slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ActivityCyleraSdkrouteDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.support.design.widget.FloatingActionButton) bindings[2]
            , (org.apmem.tools.layouts.FlowLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the root's layout tag and then calling setRootTag ties this binding to the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
    /**
     * Java runs this initializer after the super constructor and before the rest of the
     * constructor body, where invalidateAll replaces it with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
