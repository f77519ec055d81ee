/*
 * Builds the concrete binding for fragment_create_plan_list by mapping the inflated tree into a
 * 9-slot array and casting each slot to the view that the parent constructor expects. sIncludes
 * marks slot 1 as the included long-press layout inside the root at slot 0, and sViewsWithIds
 * places the id-bearing views in slots 2 to 8. Those slot numbers must match the indices read in
 * the private constructor. The dirty-flag word is shared by onChangeLongPress and executeBindings.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to
 * longPress.
 */
package sg.cylera.sdkosp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Implementation class of the FragmentCreatePlanListBinding databinding class.
 */
public class FragmentCreatePlanListBindingImpl extends FragmentCreatePlanListBinding  {

    /**
     * Shared by all instances; read only when the public constructor calls mapBindings.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 9 slots, which must equal the 9 passed to mapBindings: slot 0 is the root LinearLayout,
        // slot 1 the include, and slots 2 to 8 come from sViewsWithIds.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"cylera_long_press_layout"},
            new int[] {1},
            new int[] {sg.cylera.sdkosp.R.layout.cylera_long_press_layout});
        // Maps view ids to slots that the constructor reads back by index: R.id.frame_add maps to
        // 8, and bindings[8] becomes frameAdd.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.recyclerview, 2);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.card_single_place_handler, 3);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.tv_create_plan, 4);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.linear_multi_place_handler, 5);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.card_optimize, 6);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.tv_optimize, 7);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.frame_add, 8);
    }
    /**
     * Root LinearLayout from slot 0, kept here because the parent class declares no field for it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Pending-change bits: 0x1 for a longPress change, 0x2 for a full invalidation. It is guarded
     * by synchronized(this), and the initial -1 is replaced by 0x2 in the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentCreatePlanListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 9-entry array from root using both tables and passes it to the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentCreatePlanListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field, id 0, which onFieldChange maps to longPress.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[6]
            , (CardView) bindings[3]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (sg.cylera.sdkosp.databinding.CyleraLongPressLayoutBinding) bindings[1]
            , (RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried during mapping; setRootTag then makes the root refer
        // back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, so an earlier 0x1 bit is replaced by 0x2.
                mDirtyFlags = 0x2L;
        }
        longPress.invalidateAll();
        // Invalidates the include too, then schedules executeBindings rather than running it at
        // once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags first, then the include, and returns true at the first pending
            // one.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (longPress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same lifecycle owner as this binding.
        longPress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Any localFieldId other than 0 falls through and returns false, causing no
                // rebind.
                return onChangeLongPress((sg.cylera.sdkosp.databinding.CyleraLongPressLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLongPress(sg.cylera.sdkosp.databinding.CyleraLongPressLayoutBinding LongPress, int fieldId) {
        // Only a fieldId equal to BR._all sets bit 0x1. Other ids return false.
        if (fieldId == sg.cylera.sdkosp.BR._all) {
            synchronized(this) {
                // OR keeps bits already set: flags of 0x2 become 0x3.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step, so a later change sets a fresh bit
            // for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The include is executed on every pass, whatever bits were set.
        executeBindingsOn(longPress);
    }
}
