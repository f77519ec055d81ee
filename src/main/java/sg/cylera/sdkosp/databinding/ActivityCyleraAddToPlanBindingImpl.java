/*
 * Binding for the add-to-plan layout that only caches view references; it has no variables or
 * expressions to evaluate. The public constructor collects nine views, the root plus eight found
 * by id, and the private constructor casts each slot to its field type. Dirty flags record whether
 * a rebind is pending: invalidateAll marks one and schedules it, and executeBindings clears it.
 */
package sg.cylera.sdkosp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityCyleraAddToPlanBindingImpl extends ActivityCyleraAddToPlanBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so card_close
        // lands in slot 1 and recyclerview in slot 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.card_close, 1);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.card_close1, 2);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.card_create_plan, 3);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.card_create_plan1, 4);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.cardview_empty_plan, 5);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.cardview_exist_plan, 6);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.container, 7);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.recyclerview, 8);
    }

    public ActivityCyleraAddToPlanBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 9 must equal one plus the largest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ActivityCyleraAddToPlanBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.CardView) bindings[1]
            , (android.support.v7.widget.CardView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.support.v7.widget.CardView) bindings[5]
            , (android.support.v7.widget.CardView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[0]
            , (sg.cylera.sdkosp.ui.widget.MaxHeightRecyclerView) bindings[8]
            );
        // The root is the FrameLayout in slot 0, exposed as linearOutside. Clearing its tag drops
        // the layout marker, which DataBinderMapperImpl has already checked by this point.
        this.linearOutside.setTag(null);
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
        // Reports any variable as accepted but stores nothing, so setting a BR id has no visible
        // effect.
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
     * The initializer runs after the superclass constructor and before the body, so the body's
     * invalidateAll then narrows this value to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
