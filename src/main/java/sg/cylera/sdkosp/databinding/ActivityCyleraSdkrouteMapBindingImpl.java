/*
 * Builds the concrete route map binding. Two static tables tell mapBindings where the three
 * included layouts and the twenty-seven id-bearing views sit, mapBindings fills a 32-slot array,
 * and the private constructor passes each slot to the superclass in that class's parameter order.
 * After construction, invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each also reach progressbarLayout, linearNavi and linearRouteDetail. mDirtyFlags is shared
 * between the change callbacks and the binding pass, and each method here reads or writes it under
 * a lock on this object.
 */
package sg.cylera.sdkosp.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ar.sceneform.ArSceneView;

import org.apmem.tools.layouts.FlowLayout;

import sg.cylera.sdkosp.BR;
import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.ui.widget.CustomMapView;
import sg.cylera.sdkosp.ui.widget.TitleBar;

public class ActivityCyleraSdkrouteMapBindingImpl extends ActivityCyleraSdkrouteMapBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 32 slots: 0 is the root, 1 is baseContainer, 2 the progress bar include, 3 and 4 the
        // navigation and route detail includes, and 5 to 31 the id-bearing views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(32);
        // Both includes sit directly in the root, slot 0, and their bindings fill slots 3 and 4 in
        // the order listed.
        sIncludes.setIncludes(0, 
            new String[] {"activity_cylera_sdknavigation_detail", "activity_cylera_sdkroute_detail"},
            new int[] {3, 4},
            new int[] {R.layout.activity_cylera_sdknavigation_detail,
                R.layout.activity_cylera_sdkroute_detail});
        // The progress bar include sits inside slot 1, which the constructor passes on as
        // baseContainer.
        sIncludes.setIncludes(1, 
            new String[] {"cylera_progress_bar_layout"},
            new int[] {2},
            new int[] {R.layout.cylera_progress_bar_layout});
        // Example: R.id.ar_btn maps to 18, and the constructor reads bindings[18] as its first
        // view argument, arBtn.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.outerContainer, 5);
        sViewsWithIds.put(R.id.titlebar, 6);
        sViewsWithIds.put(R.id.arContainer, 7);
        sViewsWithIds.put(R.id.ar_scene_view, 8);
        sViewsWithIds.put(R.id.leftArrow, 9);
        sViewsWithIds.put(R.id.rightArrow, 10);
        sViewsWithIds.put(R.id.mapView, 11);
        sViewsWithIds.put(R.id.ar_safety_tips, 12);
        sViewsWithIds.put(R.id.ar_success_tips, 13);
        sViewsWithIds.put(R.id.linear_header, 14);
        sViewsWithIds.put(R.id.linear_filter, 15);
        sViewsWithIds.put(R.id.iv_filter, 16);
        sViewsWithIds.put(R.id.linear_footer, 17);
        sViewsWithIds.put(R.id.ar_btn, 18);
        sViewsWithIds.put(R.id.ar_btn_bg, 19);
        sViewsWithIds.put(R.id.location_btn, 20);
        sViewsWithIds.put(R.id.frame_route, 21);
        sViewsWithIds.put(R.id.frame_traffic, 22);
        sViewsWithIds.put(R.id.flow_layout, 23);
        sViewsWithIds.put(R.id.route_name, 24);
        sViewsWithIds.put(R.id.fb_route, 25);
        sViewsWithIds.put(R.id.tv_route_time, 26);
        sViewsWithIds.put(R.id.ar_linear_footer, 27);
        sViewsWithIds.put(R.id.ar_location_btn, 28);
        sViewsWithIds.put(R.id.ar_reset_btn, 29);
        sViewsWithIds.put(R.id.ar_close_btn, 30);
        sViewsWithIds.put(R.id.frame_backgournd, 31);
    }
    // views
    @NonNull
    private final FrameLayout boundView0;

    public ActivityCyleraSdkrouteMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once. A slot count or table entry that disagrees with the layout
        // would make a cast in the private constructor fail or bind the wrong view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityCyleraSdkrouteMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields, one per include, matching onFieldChange's ids 0 to 2.
        super(bindingComponent, root, 3
            , (FrameLayout) bindings[18]
            , (ImageView) bindings[19]
            , (ImageView) bindings[30]
            , (FrameLayout) bindings[7]
            , (RelativeLayout) bindings[27]
            , (ImageView) bindings[28]
            , (CardView) bindings[29]
            , (FrameLayout) bindings[12]
            , (ArSceneView) bindings[8]
            , (FrameLayout) bindings[13]
            , (FrameLayout) bindings[1]
            , (FloatingActionButton) bindings[25]
            , (FlowLayout) bindings[23]
            , (FrameLayout) bindings[31]
            , (RelativeLayout) bindings[21]
            , (FrameLayout) bindings[22]
            , (ImageView) bindings[16]
            , (ImageView) bindings[9]
            , (FrameLayout) bindings[15]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[14]
            , (ActivityCyleraSdknavigationDetailBinding) bindings[3]
            , (ActivityCyleraSdkrouteDetailBinding) bindings[4]
            , (FrameLayout) bindings[20]
            , (CustomMapView) bindings[11]
            , (LinearLayout) bindings[5]
            , (CyleraProgressBarLayoutBinding) bindings[2]
            , (ImageView) bindings[10]
            , (TextView) bindings[24]
            , (TitleBar) bindings[6]
            , (TextView) bindings[26]
            );
        // Slots 1 and 0 have no entry in sViewsWithIds; once stored, their tags are cleared.
        this.baseContainer.setTag(null);
        this.boundView0 = (FrameLayout) bindings[0];
        this.boundView0.setTag(null);
        // Tags the root with this binding so a later lookup on the same view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 belongs to no include; it keeps hasPendingBindings true until the next pass
                // clears the flags.
                mDirtyFlags = 0x8L;
        }
        // Each include keeps its own flags, so all three are invalidated separately before the
        // rebind is requested.
        progressbarLayout.invalidateAll();
        linearNavi.invalidateAll();
        linearRouteDetail.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks stop at the first source that reports pending work; the remaining includes are
        // not asked.
        if (progressbarLayout.hasPendingBindings()) {
            return true;
        }
        if (linearNavi.hasPendingBindings()) {
            return true;
        }
        if (linearRouteDetail.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so all three includes use the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        progressbarLayout.setLifecycleOwner(lifecycleOwner);
        linearNavi.setLifecycleOwner(lifecycleOwner);
        linearRouteDetail.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 1 and 2 map to linearNavi, progressbarLayout and linearRouteDetail; any other id
        // returns false and leaves the flags as they are.
        switch (localFieldId) {
            case 0 :
                return onChangeLinearNavi((ActivityCyleraSdknavigationDetailBinding) object, fieldId);
            case 1 :
                return onChangeProgressbarLayout((CyleraProgressBarLayoutBinding) object, fieldId);
            case 2 :
                return onChangeLinearRouteDetail((ActivityCyleraSdkrouteDetailBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each include has its own bit: linearNavi is 0x1, progressbarLayout is 0x2 and
     * linearRouteDetail is 0x4. Only a change reported as BR._all sets it.
     */
    private boolean onChangeLinearNavi(ActivityCyleraSdknavigationDetailBinding LinearNavi, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressbarLayout(CyleraProgressBarLayoutBinding ProgressbarLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLinearRouteDetail(ActivityCyleraSdkrouteDetailBinding LinearRouteDetail, int fieldId) {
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
        // Reading and clearing happen in one locked step, so a change that arrives during the pass
        // sets a bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The three includes run their own pending bindings within this pass, progress bar first.
        executeBindingsOn(progressbarLayout);
        executeBindingsOn(linearNavi);
        executeBindingsOn(linearRouteDetail);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): linearNavi
        flag 1 (0x2L): progressbarLayout
        flag 2 (0x4L): linearRouteDetail
        flag 3 (0x8L): null
    flag mapping end*/
}
