/*
 * Builds the concrete binding for cylera_recyclerview_plan_layout. A static table maps each of ten
 * view ids to a slot from 1 to 10. The public constructor has mapBindings fill an eleven-slot
 * array from the view tree, with slot 0 for the root FrameLayout, and then hands the typed slots
 * to the superclass. The binding declares no variables and observes no fields. Its dirty flags are
 * set by invalidateAll and cleared by executeBindings, and both take the same lock.
 */
package sg.cylera.sdkosp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import sg.cylera.sdkosp.R;

public class CyleraRecyclerviewPlanLayoutBindingImpl extends CyleraRecyclerviewPlanLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id's value is its slot in the bindings array; for example, R.id.iv_Action maps to
        // 10, and bindings[10] becomes ivAction. Adding a view means adding an entry here, raising
        // the count of 11 passed to mapBindings and extending the super call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear_container, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_desc, 3);
        sViewsWithIds.put(R.id.recyclerview2, 4);
        sViewsWithIds.put(R.id.tv_ticket, 5);
        sViewsWithIds.put(R.id.tv_view_ticket, 6);
        sViewsWithIds.put(R.id.card_book_now, 7);
        sViewsWithIds.put(R.id.tv_book_now, 8);
        sViewsWithIds.put(R.id.linear_grab, 9);
        sViewsWithIds.put(R.id.iv_Action, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public CyleraRecyclerviewPlanLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size: slot 0 for the root plus ten id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CyleraRecyclerviewPlanLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.CardView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[5]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[6]
            );
        // The root's tag is cleared, and setRootTag then records this binding on the root view so
        // that a later bind call on it can find the binding.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so the first pass of executeBindings
        // runs once the views are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag bit is used, so setting it to 1 marks all of this binding dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is still owed; the check is made under the same lock
            // that invalidateAll and executeBindings use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId; the value is not stored anywhere.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so a change in any observed field never marks this binding
        // dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them atomically; nothing else follows, so a rebind only
        // resets the dirty state. The initial all-ones value is replaced by 1 when the constructor
        // calls invalidateAll.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
