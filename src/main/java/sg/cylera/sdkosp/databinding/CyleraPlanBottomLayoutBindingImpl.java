/*
 * Resolves the views of cylera_plan_bottom_layout from a root view and keeps the included
 * longPress binding in step with this one. mapBindings walks the tree into a ten-slot array using
 * the include table and the id table, and the private constructor casts each slot into a base
 * class field. Dirty state is a bit mask guarded by this object's lock: invalidateAll and
 * onChangeLongPress set bits, hasPendingBindings reads them, and executeBindings clears them
 * before running the child's pending work.
 */
package sg.cylera.sdkosp.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import sg.cylera.sdkosp.BR;
import sg.cylera.sdkosp.R;

/**
 * Concrete binding that locates the views of cylera_plan_bottom_layout and forwards dirty state to
 * the included longPress layout.
 */
public class CyleraPlanBottomLayoutBindingImpl extends CyleraPlanBottomLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slots 1 and 2 come from the include, and slots 3 to 9 come from the
        // id table.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The view in slot 1 includes cylera_long_press_layout, and its binding lands in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"cylera_long_press_layout"},
            new int[] {2},
            new int[] {R.layout.cylera_long_press_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_container, 3);
        sViewsWithIds.put(R.id.recyclerview, 4);
        sViewsWithIds.put(R.id.recyclerview2, 5);
        sViewsWithIds.put(R.id.frame_switch, 6);
        sViewsWithIds.put(R.id.iv_redo, 7);
        sViewsWithIds.put(R.id.frame_optimize, 8);
        sViewsWithIds.put(R.id.iv_optimize, 9);
    }

    public CyleraPlanBottomLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 2 holds the included binding rather than a view, and the 1 passed to super reserves
     * local field 0 for longPress.
     */
    private CyleraPlanBottomLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[3]
            , (FrameLayout) bindings[8]
            , (FrameLayout) bindings[6]
            , (ImageView) bindings[9]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[1]
            , (CyleraLongPressLayoutBinding) bindings[2]
            , (FrameLayout) bindings[0]
            , (ViewPager) bindings[4]
            , (RecyclerView) bindings[5]
            );
        // Clears the tags mapBindings used to find these two views.
        this.linearRecyclerview2.setTag(null);
        this.planLayout.setTag(null);
        setRootTag(root);
        // Field initializers have already run, so this turns the all-ones mask into 0x2 and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Runs after the lock is released, so this binding's lock is not held while the child
        // takes its own.
        longPress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        // Accepts any id and reports it as set, storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        longPress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLongPress(((CyleraLongPressLayoutBinding) object), fieldId);
        }
        return false;
    }
    private boolean onChangeLongPress(CyleraLongPressLayoutBinding LongPress, int fieldId) {
        // Only a change to all of the child's fields sets bit 0x1; any other fieldId returns false
        // and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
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
            // Swapping the flags under the lock lets a change made during binding set bits again
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(longPress);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): longPress
        flag 1 (0x2L): null
    flag mapping end*/
}
