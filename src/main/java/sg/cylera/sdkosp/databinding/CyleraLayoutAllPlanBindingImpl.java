/*
 * Binds an error-page root that contains a tab layout, a background view and a view pager, with no
 * variables or expressions. The root and the three id-mapped views come from a four-slot array
 * built by mapBindings. All of them go to the superclass, which exposes the root as errorLayout.
 */
package sg.cylera.sdkosp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class CyleraLayoutAllPlanBindingImpl extends CyleraLayoutAllPlanBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.tabLayout, 1);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.view_background, 2);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.viewpager, 3);
    }

    public CyleraLayoutAllPlanBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, then tabLayout, view_background and viewpager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private CyleraLayoutAllPlanBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (sg.cylera.sdkosp.ui.widget.CyleraErrorPageLayout) bindings[0]
            , (android.support.design.widget.TabLayout) bindings[1]
            , (android.view.View) bindings[2]
            , (android.support.v4.view.ViewPager) bindings[3]
            );
        this.errorLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests a rebind, so the binding starts with work pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock keeps this write from racing with executeBindings or hasPendingBindings
                // on another thread.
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
        // No observable fields are registered here, so this always returns false.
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
