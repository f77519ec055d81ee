/*
 * Binds a layout whose root is itself a CyleraErrorPageLayout holding a RecyclerView and a
 * TextView, and binds no data. There is no separate root field here: slot 0 goes to the base class
 * as errorLayout. Construction maps three slots, clears errorLayout's tag, attaches the binding to
 * the root and calls invalidateAll.
 */
package sg.cylera.sdkosp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentCyleraRouteLayoutBindingImpl extends FragmentCyleraRouteLayoutBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the two children are listed; the root takes slot 0 through mapBindings, not through
        // an id.
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.recyclerview, 1);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.tv_empty, 2);
    }

    public FragmentCyleraRouteLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private FragmentCyleraRouteLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is cast to CyleraErrorPageLayout, so the layout's root must be that widget.
        super(bindingComponent, root, 0
            , (sg.cylera.sdkosp.ui.widget.CyleraErrorPageLayout) bindings[0]
            , (android.support.v7.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // errorLayout is the root view, so this clears the root's tag before setRootTag.
        this.errorLayout.setTag(null);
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
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
