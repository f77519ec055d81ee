/*
 * Builds the plan map layout's binding over 24 slots and links it to three included bindings. Slot
 * 0 is the root, and slots 1 and 2 are FrameLayouts that contain the includes. Slots 3 to 5 hold
 * the nested bindings and slots 6 to 23 hold the views with ids. Changes reported by nested
 * bindings arrive through onFieldChange, and each sets one dirty bit. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each fan out to all three nested
 * bindings, so the four act as one unit.
 */
package sg.cylera.sdkosp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import sg.cylera.sdkosp.BR;
import sg.cylera.sdkosp.R;

/**
 * Binding implementation for the layout file {@code activity_cylera_sdkplan_map.xml}.
 */
public class ActivityCyleraSdkplanMapBindingImpl extends ActivityCyleraSdkplanMapBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 24 slots are the root, the two include containers, the three included bindings and the
        // 18 views listed in sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        // Includes inside the container at slot 1: cylera_map_header goes to slot 3 and
        // cylera_progress_bar_layout to slot 5. The name, slot and layout arrays are parallel and
        // must stay in the same order.
        sIncludes.setIncludes(1, 
            new String[] {"cylera_map_header", "cylera_progress_bar_layout"},
            new int[] {3, 5},
            new int[] {R.layout.cylera_map_header,
                R.layout.cylera_progress_bar_layout});
        // The container at slot 2 holds the cylera_plan_bottom_layout include, in slot 4.
        sIncludes.setIncludes(2, 
            new String[] {"cylera_plan_bottom_layout"},
            new int[] {4},
            new int[] {R.layout.cylera_plan_bottom_layout});
        // Id slots start at 6 because slots 0 to 5 are taken by the root, the containers and the
        // includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mapView, 6);
        sViewsWithIds.put(R.id.linear_filter2, 7);
        sViewsWithIds.put(R.id.iv_filter, 8);
        sViewsWithIds.put(R.id.linear_bottom, 9);
        sViewsWithIds.put(R.id.location_btn, 10);
        sViewsWithIds.put(R.id.bottom_marker_view, 11);
        sViewsWithIds.put(R.id.iv_cover, 12);
        sViewsWithIds.put(R.id.tv_name, 13);
        sViewsWithIds.put(R.id.tv_category, 14);
        sViewsWithIds.put(R.id.busContainer, 15);
        sViewsWithIds.put(R.id.linear_rating_container, 16);
        sViewsWithIds.put(R.id.linear_rating, 17);
        sViewsWithIds.put(R.id.linear_rating_container2, 18);
        sViewsWithIds.put(R.id.frame_price_container, 19);
        sViewsWithIds.put(R.id.tv_from, 20);
        sViewsWithIds.put(R.id.tv_price, 21);
        sViewsWithIds.put(R.id.card_Add, 22);
        sViewsWithIds.put(R.id.frame_backgournd, 23);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;

    public ActivityCyleraSdkplanMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // This 24 must equal the size passed to IncludedLayouts, or include or id slots would fall
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityCyleraSdkplanMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 leaves room for three observed fields. onFieldChange dispatches
        // on the ids 0 to 2 of those fields, which are not the slot numbers 3 to 5. Slot 4
        // (planBottom) is local field 0, and slot 3 (layoutHeader) is local field 2.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (android.support.v7.widget.CardView) bindings[22]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (sg.cylera.sdkosp.databinding.CyleraMapHeaderBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[10]
            , (sg.cylera.sdkosp.ui.widget.CustomMapView) bindings[6]
            , (sg.cylera.sdkosp.databinding.CyleraPlanBottomLayoutBinding) bindings[4]
            , (sg.cylera.sdkosp.databinding.CyleraProgressBarLayoutBinding) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[20]
            , (android.widget.TextView) bindings[13]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[21]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Slots 0 to 2 have no ids and live only in these private fields, so each has its plain
        // tag cleared in the same way.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8L (flag 3) stands for invalidating the whole binding. Bits 0x1L to 0x4L
                // are left for changes reported by the three nested bindings.
                mDirtyFlags = 0x8L;
        }
        // The nested bindings are invalidated too, so a full refresh also rebinds every included
        // layout, not only this one.
        layoutHeader.invalidateAll();
        planBottom.invalidateAll();
        progressbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first under the lock. The nested bindings are then asked in turn,
        // and the first one with pending work ends the check with true.
        if (layoutHeader.hasPendingBindings()) {
            return true;
        }
        if (planBottom.hasPendingBindings()) {
            return true;
        }
        if (progressbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // Gives the nested bindings the same owner, so observation in the included layouts follows
        // the same lifecycle as this layout.
        super.setLifecycleOwner(lifecycleOwner);
        layoutHeader.setLifecycleOwner(lifecycleOwner);
        planBottom.setLifecycleOwner(lifecycleOwner);
        progressbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId selects the nested binding that changed. Any id outside 0 to 2 falls
        // through and returns false, which requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePlanBottom((sg.cylera.sdkosp.databinding.CyleraPlanBottomLayoutBinding) object, fieldId);
            case 1 :
                return onChangeProgressbarLayout((sg.cylera.sdkosp.databinding.CyleraProgressBarLayoutBinding) object, fieldId);
            case 2 :
                return onChangeLayoutHeader((sg.cylera.sdkosp.databinding.CyleraMapHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlanBottom(sg.cylera.sdkosp.databinding.CyleraPlanBottomLayoutBinding PlanBottom, int fieldId) {
        // Only a change reported under BR._all marks this include dirty. Any other
        // fieldId returns false and is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // OR keeps bits that are already pending. For example, after invalidateAll the
                    // value 0x8L becomes 0x9L.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Works like onChangePlanBottom, but for the progress bar include and its bit 0x2L.
     */
    private boolean onChangeProgressbarLayout(sg.cylera.sdkosp.databinding.CyleraProgressBarLayoutBinding ProgressbarLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Works like onChangePlanBottom, but for the map header include and its bit 0x4L.
     */
    private boolean onChangeLayoutHeader(sg.cylera.sdkosp.databinding.CyleraMapHeaderBinding LayoutHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are cleared inside the lock, while the nested bindings run after the lock is
            // released. A change arriving during those calls sets new bits for the next pass.
            mDirtyFlags = 0;
        }
        // Runs each included binding's pending work in this same pass, whatever dirtyFlags held.
        // The order is header, then bottom panel, then progress bar.
        executeBindingsOn(layoutHeader);
        executeBindingsOn(planBottom);
        executeBindingsOn(progressbarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): PlanBottom
        flag 1 (0x2L): ProgressbarLayout
        flag 2 (0x4L): layoutHeader
        flag 3 (0x8L): null
    flag mapping end*/
}
