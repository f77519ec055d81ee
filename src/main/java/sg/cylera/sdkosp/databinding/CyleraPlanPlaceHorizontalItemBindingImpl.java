/*
 * Resolves the fifteen views of cylera_plan_place_horizontal_item from a root view and passes them
 * to the base class, with no variables or observables to bind. mapBindings fills a fifteen-slot
 * array from the id table, and the private constructor casts each slot into its field. The dirty
 * flag cycle still runs: invalidateAll sets one bit, hasPendingBindings reports it, and
 * executeBindings clears it without touching a view.
 */
package sg.cylera.sdkosp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.ui.widget.CyleraTextView;

public class CyleraPlanPlaceHorizontalItemBindingImpl extends CyleraPlanPlaceHorizontalItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes, so mapBindings finds views only through the id table and the
        // root.
        sIncludes = null;
        // Slot 0 is the root, and these ids fill slots 1 to 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_place_info, 1);
        sViewsWithIds.put(R.id.iv_cover, 2);
        sViewsWithIds.put(R.id.linear_right_handler, 3);
        sViewsWithIds.put(R.id.frame_navi, 4);
        sViewsWithIds.put(R.id.frame_delete, 5);
        sViewsWithIds.put(R.id.tv_name, 6);
        sViewsWithIds.put(R.id.tv_arrival_time, 7);
        sViewsWithIds.put(R.id.tv_stay_time, 8);
        sViewsWithIds.put(R.id.frame_route_info, 9);
        sViewsWithIds.put(R.id.linear_route, 10);
        sViewsWithIds.put(R.id.iv_route, 11);
        sViewsWithIds.put(R.id.tv_route_time, 12);
        sViewsWithIds.put(R.id.linear_end, 13);
        sViewsWithIds.put(R.id.tv_end, 14);
    }

    public CyleraPlanPlaceHorizontalItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private CyleraPlanPlaceHorizontalItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is registered, which matches the empty switch in
        // onFieldChange.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            , (CardView) bindings[1]
            , (FrameLayout) bindings[5]
            , (FrameLayout) bindings[4]
            , (FrameLayout) bindings[9]
            , (ImageView) bindings[2]
            , (ImageView) bindings[11]
            , (LinearLayout) bindings[13]
            , (FrameLayout) bindings[3]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[14]
            , (TextView) bindings[6]
            , (TextView) bindings[12]
            , (CyleraTextView) bindings[8]
            );
        // Only the root carried a binding tag to clear; the other views were found by id.
        this.bottomMarkerView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mask with 0x1 and schedules the first pass, which binds
        // nothing.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any id as set while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags makes hasPendingBindings return false until invalidateAll runs
            // again.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
