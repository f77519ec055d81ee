/*
 * Builds the itinerary layout's binding from an inflated view tree and tracks whether a rebind is
 * pending. The public constructor maps the tree into 23 slots, using sViewsWithIds to place each
 * view that has an id. The private constructor then casts each slot to its field type and hands
 * the views to the superclass. The layout has no variables or expressions, so the single dirty
 * flag only records that a rebind was requested. executeBindings clears that flag without touching
 * any view.
 */
package sg.cylera.sdkosp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import sg.cylera.sdkosp.R;

/**
 * Binding implementation for the layout file {@code activity_cylera_sdknew_itinerary.xml}.
 */
public class ActivityCyleraSdknewItineraryBindingImpl extends ActivityCyleraSdknewItineraryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is a slot index in the array that mapBindings fills. Slot 0 is the layout
        // root, so the ids run from 1 to 22 with no gaps.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titlebar, 1);
        sViewsWithIds.put(R.id.linear_bottom, 2);
        sViewsWithIds.put(R.id.btn_auto_plan, 3);
        sViewsWithIds.put(R.id.btn_create_plan, 4);
        sViewsWithIds.put(R.id.btn_save, 5);
        sViewsWithIds.put(R.id.tv_Save, 6);
        sViewsWithIds.put(R.id.tv_titles, 7);
        sViewsWithIds.put(R.id.et_title, 8);
        sViewsWithIds.put(R.id.tv_time, 9);
        sViewsWithIds.put(R.id.et_time, 10);
        sViewsWithIds.put(R.id.linear_howlong_layout, 11);
        sViewsWithIds.put(R.id.tv_morning, 12);
        sViewsWithIds.put(R.id.tv_afternoon, 13);
        sViewsWithIds.put(R.id.tv_fullday, 14);
        sViewsWithIds.put(R.id.switch_view, 15);
        sViewsWithIds.put(R.id.rela_detail_time, 16);
        sViewsWithIds.put(R.id.tv_arrival_time, 17);
        sViewsWithIds.put(R.id.et_arrival_time, 18);
        sViewsWithIds.put(R.id.tv_leave_time, 19);
        sViewsWithIds.put(R.id.et_leave_time, 20);
        sViewsWithIds.put(R.id.tv_budget, 21);
        sViewsWithIds.put(R.id.et_budget, 22);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityCyleraSdknewItineraryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the root slot plus the 22 id slots. This count must grow whenever an id is added
        // to sViewsWithIds, or the new index falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityCyleraSdknewItineraryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding observes nothing, which matches
        // onFieldChange always returning false. The casts follow the superclass parameter order
        // rather than slot order; for example, slot 18 (et_arrival_time) is the fourth view
        // argument.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.support.v7.widget.CardView) bindings[4]
            , (android.support.v7.widget.CardView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (android.widget.EditText) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.Switch) bindings[15]
            , (sg.cylera.sdkosp.ui.widget.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root has no id and is held only here. Its plain tag is cleared after mapping, and
        // setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1L is the only flag this binding defines. Assigning it rather than OR-ing
                // it replaces the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check runs under the same lock that executeBindings uses to clear the flags, so
            // it never sees a half-updated value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist for this layout, so there is nothing to store for any variableId.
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
            // Reading and resetting happen in one locked step. A rebind requested while bindings
            // run therefore sets fresh bits instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
