/*
 * Builds the concrete binding for cylera_suggestion_layout by mapping the inflated view tree into
 * a 19-slot array and casting each slot to the view that the parent constructor expects. The
 * static sIncludes and sViewsWithIds tables tell mapBindings which slots hold included place items
 * and which hold views found by id. The slot numbers in those tables must match the indices read
 * in the private constructor. A dirty-flag word is shared by the change callbacks and
 * executeBindings. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * forward to both included bindings, which keeps the children in step with this one.
 */
package sg.cylera.sdkosp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;

/**
 * Implementation class of the CyleraSuggestionLayoutBinding databinding class.
 */
public class CyleraSuggestionLayoutBindingImpl extends CyleraSuggestionLayoutBinding {

    /**
     * Shared by all instances; read only when the public constructor calls mapBindings.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 19 is the total slot count and must equal the 19 passed to mapBindings. Slots 0 to 2 are
        // the root and the two include parents, 3 and 4 are the includes, and 5 to 18 come from
        // sViewsWithIds.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(19);
        // The place item included inside the view at slot 1 is stored at slot 3, and the one
        // inside slot 2 at slot 4. The constructor casts those slots to
        // CyleraSuggestionPlaceItemBinding.
        sIncludes.setIncludes(1, 
            new String[] {"cylera_suggestion_place_item"},
            new int[] {3},
            new int[] {sg.cylera.sdkosp.R.layout.cylera_suggestion_place_item});
        sIncludes.setIncludes(2, 
            new String[] {"cylera_suggestion_place_item"},
            new int[] {4},
            new int[] {sg.cylera.sdkosp.R.layout.cylera_suggestion_place_item});
        // Maps view ids to slots, which the constructor reads back by the same index:
        // R.id.card_close maps to 17, and bindings[17] becomes cardClose.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.tv_dest_one, 5);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.line_one_1, 6);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.linear_message_one, 7);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.line_one_2, 8);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.tv_message_one, 9);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.iv_type, 10);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.tv_dest_two, 11);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.line_two_1, 12);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.linear_message_two, 13);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.line_two_2, 14);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.tv_message_two, 15);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.card_update, 16);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.card_close, 17);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.tv_close, 18);
    }
    /**
     * Pending-change bits: 0x1 for place item 1, 0x2 for place item 2, 0x4 for a full
     * invalidation. It is read and written under synchronized(this). The initial -1 is replaced
     * with 0x4 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public CyleraSuggestionLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root, fills a 19-entry array using both tables, and hands it straight
        // to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private CyleraSuggestionLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields, ids 0 and 1, which onFieldChange maps to the two place items.
        super(bindingComponent, root, 2
            , (CardView) bindings[17]
            , (android.widget.FrameLayout) bindings[16]
            , (sg.cylera.sdkosp.databinding.CyleraSuggestionPlaceItemBinding) bindings[3]
            , (sg.cylera.sdkosp.databinding.CyleraSuggestionPlaceItemBinding) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[5]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[11]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[9]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[15]
            );
        // Clears the tags these three views carried during mapping; setRootTag then makes the root
        // refer back to this binding.
        this.frameParent.setTag(null);
        this.linearDestOne.setTag(null);
        this.linearDestTwo.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit and schedules the first rebind, which also reaches both
        // includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, so any earlier 0x1 or 0x2 bits are replaced by 0x4.
                mDirtyFlags = 0x4L;
        }
        cyleraPlaceItem1.invalidateAll();
        cyleraPlaceItem2.invalidateAll();
        // requestRebind schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags first, then each child in turn, and returns true at the first
            // pending one.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (cyleraPlaceItem1.hasPendingBindings()) {
            return true;
        }
        if (cyleraPlaceItem2.hasPendingBindings()) {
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
        // Both includes get the same lifecycle owner as this binding, so they observe under the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        cyleraPlaceItem1.setLifecycleOwner(lifecycleOwner);
        cyleraPlaceItem2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId 0 is cyleraPlaceItem1 and 1 is cyleraPlaceItem2. Any other id returns
                // false and causes no rebind.
                return onChangeCyleraPlaceItem1((sg.cylera.sdkosp.databinding.CyleraSuggestionPlaceItemBinding) object, fieldId);
            case 1 :
                return onChangeCyleraPlaceItem2((sg.cylera.sdkosp.databinding.CyleraSuggestionPlaceItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCyleraPlaceItem1(sg.cylera.sdkosp.databinding.CyleraSuggestionPlaceItemBinding CyleraPlaceItem1, int fieldId) {
        // Only a change whose fieldId equals BR._all sets bit 0x1. Other field ids
        // are ignored.
        if (fieldId == sg.cylera.sdkosp.BR._all) {
            synchronized(this) {
                // OR keeps bits already set: flags of 0x2 become 0x3 when the first item also
                // changes.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCyleraPlaceItem2(sg.cylera.sdkosp.databinding.CyleraSuggestionPlaceItemBinding CyleraPlaceItem2, int fieldId) {
        if (fieldId == sg.cylera.sdkosp.BR._all) {
            synchronized(this) {
                // Same rule as for the first item, but with bit 0x2.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so a change reported after this point
        // sets a fresh bit for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both children are executed on every pass, whatever bits were set.
        executeBindingsOn(cyleraPlaceItem1);
        executeBindingsOn(cyleraPlaceItem2);
    }
}
