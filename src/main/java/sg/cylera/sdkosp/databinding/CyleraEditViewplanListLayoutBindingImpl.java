/*
 * Finds the row layout's views with mapBindings and passes them to
 * CyleraEditViewplanListLayoutBinding in constructor-parameter order. A static table links each
 * view id to an array slot, with slot 0 kept for the root LinearLayout. A long of dirty flags,
 * read and written under synchronized(this), tracks pending passes. invalidateAll sets it and
 * calls requestRebind, hasPendingBindings tests it, and executeBindings clears it without writing
 * to any view.
 */
package sg.cylera.sdkosp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import sg.cylera.sdkosp.R;

public class CyleraEditViewplanListLayoutBindingImpl extends CyleraEditViewplanListLayoutBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 14 and must stay below the 15 entries that mapBindings allocates. A
        // view whose id is missing here gets no slot, and its field would be null.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line_top, 1);
        sViewsWithIds.put(R.id.tv_index, 2);
        sViewsWithIds.put(R.id.line_bottom, 3);
        sViewsWithIds.put(R.id.line_bottom2, 4);
        sViewsWithIds.put(R.id.iv_cover, 5);
        sViewsWithIds.put(R.id.tv_name, 6);
        sViewsWithIds.put(R.id.tv_arrival_time, 7);
        sViewsWithIds.put(R.id.tv_stay_time, 8);
        sViewsWithIds.put(R.id.linear_right_handler, 9);
        sViewsWithIds.put(R.id.frame_navi, 10);
        sViewsWithIds.put(R.id.frame_delete, 11);
        sViewsWithIds.put(R.id.linear_route, 12);
        sViewsWithIds.put(R.id.iv_traffic, 13);
        sViewsWithIds.put(R.id.tv_time, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts as -1L, with every bit set, so hasPendingBindings is true even before the
     * constructor's invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    public CyleraEditViewplanListLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is slot 0 for the root plus the 14 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private CyleraEditViewplanListLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are tracked. For example, R.id.frame_delete maps to 11, so
        // bindings[11] becomes frameDelete, the first view parameter.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[1]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[6]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on root so that DataBindingUtil.getBinding(root) returns it.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The read and the reset happen in one synchronized block, so an invalidateAll from
            // another thread lands either before the read or after the reset and is never lost
            // between them.
            mDirtyFlags = 0;
        }
    }
}
