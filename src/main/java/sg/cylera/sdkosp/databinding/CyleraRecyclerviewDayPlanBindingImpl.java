/*
 * Binds a FrameLayout root holding two ImageViews and a TextView, with no data variables. The
 * public constructor maps the tree into four slots. The private one casts slots 1 to 3 for the
 * base class and marks the binding dirty. Rebinding only resets mDirtyFlags, so hasPendingBindings
 * is true from invalidateAll until the next executeBindings.
 */
package sg.cylera.sdkosp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class CyleraRecyclerviewDayPlanBindingImpl extends CyleraRecyclerviewDayPlanBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.iv_cover, 1);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.iv_select, 2);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.tv_name, 3);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public CyleraRecyclerviewDayPlanBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private CyleraRecyclerviewDayPlanBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows sViewsWithIds: iv_cover is slot 1, iv_select slot 2 and tv_name slot
        // 3. Reordering one side without the other hands the wrong view to a field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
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
        // Accepts every variable id and stores nothing, as there are no variable fields to store
        // into.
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
