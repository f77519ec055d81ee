/*
 * Implements the map fragment binding. It resolves the inflated view tree into a 22-slot array,
 * hands the slots to the base constructor, and keeps one click listener wired to seven views. Its
 * state is mDirtyFlags, a bit set guarded by synchronizing on this binding: setters and change
 * callbacks set bits, and executeBindings takes and clears them in one step before it applies
 * changes. Only bits 0x8 and 0x10 lead to view updates here, while the three included bindings are
 * invalidated, checked and executed in step with this one.
 */
package sg.cylera.sdkosp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.ui.CyleraSDKMapFragment;

public class CyleraFragmentMapBindingImpl extends CyleraFragmentMapBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 8 hold bound views, 9 to 11 the included bindings and 12 to 21 views known
        // only by id, which gives 22 in all.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(22);
        // The three includes sit under the view in slot 1, the error layout; their bindings go to
        // slots 9, 10 and 11, in the same order as the layout names.
        sIncludes.setIncludes(1, 
            new String[] {"cylera_layout_back", "cylera_cardview_todayplan_layout", "cylera_progress_bar_layout"},
            new int[] {9, 10, 11},
            new int[] {R.layout.cylera_layout_back, R.layout.cylera_cardview_todayplan_layout,
                R.layout.cylera_progress_bar_layout});
        // Maps the resource ids of views that have an id but no expressions to their slots; for
        // example R.id.mapView goes to slot 12, which the constructor casts to CustomMapView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mapView, 12);
        sViewsWithIds.put(R.id.top_container, 13);
        sViewsWithIds.put(R.id.iv_filter, 14);
        sViewsWithIds.put(R.id.ar_btn_bg, 15);
        sViewsWithIds.put(R.id.frame_route, 16);
        sViewsWithIds.put(R.id.route_name, 17);
        sViewsWithIds.put(R.id.fb_route, 18);
        sViewsWithIds.put(R.id.tv_route_time, 19);
        sViewsWithIds.put(R.id.frame_backgournd, 20);
        sViewsWithIds.put(R.id.circle_progressbar, 21);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Slot 4 is not exposed by the base class, so it is kept here; it is one of the seven views
     * that receive the click listener.
     */
    @NonNull
    private final ImageView mboundView4;
    // variables
    private OnClickListenerImpl mClickListenerOnClickAndroidViewViewOnClickListener;

    public CyleraFragmentMapBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the 22 slots that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private CyleraFragmentMapBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The field count 3 reserves observer ids 0 to 2 for the included bindings, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[15]
            , (android.widget.FrameLayout) bindings[6]
            , (sg.cylera.sdkosp.databinding.CyleraCardviewTodayplanLayoutBinding) bindings[10]
            , (com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar) bindings[21]
            , (sg.cylera.sdkosp.ui.widget.CyleraErrorPageLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (FloatingActionButton) bindings[18]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[14]
            , (sg.cylera.sdkosp.databinding.CyleraLayoutBackBinding) bindings[9]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[7]
            , (sg.cylera.sdkosp.ui.widget.CustomMapView) bindings[12]
            , (sg.cylera.sdkosp.databinding.CyleraProgressBarLayoutBinding) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[19]
            );
        // Tags on bound views serve only to locate them while mapping, so they are cleared once
        // the slots are filled.
        this.btnAR.setTag(null);
        this.errorLayout.setTag(null);
        this.etSearch.setTag(null);
        this.goBtn.setTag(null);
        this.ivDelete.setTag(null);
        this.linearFilter.setTag(null);
        this.locationBtn.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        // Stores this binding on the root view, which later lookups such as
        // DataBindingUtil.getBinding rely on.
        setRootTag(root);
        // Runs last, after every field is assigned, because it touches the included bindings and
        // schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are replaced by the single 0x10 bit,
                // which the 0x18 mask in executeBindings still treats as a reason to rebind the
                // listeners.
                mDirtyFlags = 0x10L;
        }
        // Included bindings keep their own flags, so each must be invalidated separately.
        linearBacks.invalidateAll();
        cardPlan.invalidateAll();
        progressbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are read under the lock; the included bindings are asked
            // outside it, and the first one with pending work ends the check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (linearBacks.hasPendingBindings()) {
            return true;
        }
        if (cardPlan.hasPendingBindings()) {
            return true;
        }
        if (progressbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the clickListener id is handled; any other id returns false, telling the caller the
        // variable does not belong to this layout.
        if (sg.cylera.sdkosp.BR.clickListener == variableId) {
            setClickListener((CyleraSDKMapFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable CyleraSDKMapFragment ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // ORs in the listener bit, so bits set by other changes stay until the next bind.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(sg.cylera.sdkosp.BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        linearBacks.setLifecycleOwner(lifecycleOwner);
        cardPlan.setLifecycleOwner(lifecycleOwner);
        progressbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is one of the observer slots reserved by the field count of 3; any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCardPlan((sg.cylera.sdkosp.databinding.CyleraCardviewTodayplanLayoutBinding) object, fieldId);
            case 1 :
                return onChangeProgressbarLayout((sg.cylera.sdkosp.databinding.CyleraProgressBarLayoutBinding) object, fieldId);
            case 2 :
                return onChangeLinearBacks((sg.cylera.sdkosp.databinding.CyleraLayoutBackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCardPlan(sg.cylera.sdkosp.databinding.CyleraCardviewTodayplanLayoutBinding CardPlan, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit and returns true; a change to a single
        // property of the included binding returns false.
        if (fieldId == sg.cylera.sdkosp.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressbarLayout(sg.cylera.sdkosp.databinding.CyleraProgressBarLayoutBinding ProgressbarLayout, int fieldId) {
        if (fieldId == sg.cylera.sdkosp.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLinearBacks(sg.cylera.sdkosp.databinding.CyleraLayoutBackBinding LinearBacks, int fieldId) {
        if (fieldId == sg.cylera.sdkosp.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags in one locked step means a change that arrives during this
        // run sets fresh bits, which the next pass handles.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CyleraSDKMapFragment clickListener = mClickListener;
        android.view.View.OnClickListener clickListenerOnClickAndroidViewViewOnClickListener = null;

        // 0x18 covers bit 0x8 (listener set) and bit 0x10 (full invalidation). After
        // setClickListener the flags are 0x8, and 0x8 & 0x18 = 0x8, so the listeners are rebound;
        // after only a cardPlan change they are 0x1, and 0x1 & 0x18 = 0, so this step is skipped.
        if ((dirtyFlags & 0x18L) != 0) {
                // One OnClickListenerImpl is created on first use and then reused; with a null
                // listener the local stays null, so the calls below clear any earlier handlers.
                if (clickListener != null) {
                    // read clickListener::onClick
                    clickListenerOnClickAndroidViewViewOnClickListener = (((mClickListenerOnClickAndroidViewViewOnClickListener == null) ? (mClickListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickListenerOnClickAndroidViewViewOnClickListener).setValue(clickListener));
                }
        }
        // The same wrapper instance goes to all seven views, so each one forwards to the single
        // fragment held in it.
        if ((dirtyFlags & 0x18L) != 0) {
            this.btnAR.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListener);
            this.etSearch.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListener);
            this.goBtn.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListener);
            this.ivDelete.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListener);
            this.linearFilter.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListener);
            this.locationBtn.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListener);
        }
        executeBindingsOn(linearBacks);
        executeBindingsOn(cardPlan);
        executeBindingsOn(progressbarLayout);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private CyleraSDKMapFragment value;
        /**
         * Returns null for a null value, so a wrapper without a target is never handed out as a
         * listener.
         */
        public OnClickListenerImpl setValue(CyleraSDKMapFragment value) {
            this.value = value;
            return value == null ? null : this;        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view; value is non-null whenever executeBindings installed this
            // instance, because setValue returns null otherwise.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cardPlan
        flag 1 (0x2L): progressbarLayout
        flag 2 (0x4L): linearBacks
        flag 3 (0x8L): clickListener
        flag 4 (0x10L): null
    flag mapping end*/
}
