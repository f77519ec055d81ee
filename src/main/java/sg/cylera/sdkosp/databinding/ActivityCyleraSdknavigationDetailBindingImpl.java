/*
 * Concrete binding for the navigation detail layout. mapBindings gathers the seven id'd views and
 * the root FrameLayout into one array, and the constructor passes them to the typed superclass. A
 * single dirty flag drives the binding cycle. With no variables or observed fields, that flag is
 * only set by invalidateAll, tested by hasPendingBindings and cleared by executeBindings.
 */
package sg.cylera.sdkosp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityCyleraSdknavigationDetailBindingImpl extends ActivityCyleraSdknavigationDetailBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view id -> index in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.linear_instruction, 1);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.iv_alert, 2);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.tv_distance, 3);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.tv_alert, 4);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.linear_bottom_handler, 5);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.card_recenter, 6);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.card_exit, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityCyleraSdknavigationDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 8 covers the root at index 0 plus the seven ids mapped to 1..7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityCyleraSdknavigationDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not the array order. cardExit comes
        // from index 7 and cardRecenter from index 6, as the id map above sets.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.CardView) bindings[7]
            , (android.support.v7.widget.CardView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag. setRootTag then links this binding to root so that bind on that
        // view can find it, and invalidateAll schedules the first pass.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with the single dirty bit.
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
        // Accepts any id and stores nothing, since the layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered (the count passed up is 0), so no change notice asks
        // for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clears the flags under the lock, so an invalidateAll on another thread is either
            // seen here or kept for the next pass. No expressions run afterward.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
