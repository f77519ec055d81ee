/*
 * Binding for the filter layout that caches the root LinearLayout and three views found by id, and
 * evaluates nothing. The public constructor gathers the views into four slots, and the private
 * constructor casts them to their types in parent-parameter order. invalidateAll marks a rebind as
 * pending and hasPendingBindings reports it, until executeBindings resets the flags to zero.
 */
package sg.cylera.sdkosp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityCyleraSdkfilterBindingImpl extends ActivityCyleraSdkfilterBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // cancel takes slot 1, recyclerview slot 2 and tv_cancel slot 3; slot 0 is the root
        // LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.cancel, 1);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.recyclerview, 2);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.tv_cancel, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCyleraSdkfilterBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 4 is the root plus three ids, so it covers the highest slot, 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ActivityCyleraSdkfilterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.CardView) bindings[1]
            , (sg.cylera.sdkosp.ui.widget.MaxHeightRecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout marker on the root after the mapper's tag check.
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
        // Accepts any variable id but keeps nothing, so the return value does not depend on the
        // id.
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
     * All ones until the constructor's invalidateAll sets it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
