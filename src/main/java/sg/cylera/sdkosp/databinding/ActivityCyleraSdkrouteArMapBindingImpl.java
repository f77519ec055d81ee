/*
 * Binds a view tree that holds an ArSceneView, a RoundCutMapView and an included progress bar
 * layout. Two static tables tell mapBindings where each view sits, mapBindings fills a 14-slot
 * array, and the private constructor casts each slot and passes it to the superclass. The only
 * nested state is the progress bar binding, so invalidation, pending-binding checks, the lifecycle
 * owner and execution are each forwarded to it as well. mDirtyFlags is shared between the change
 * callback and the binding pass, and each method reads or writes it under a lock on this object.
 */
package sg.cylera.sdkosp.databinding;

import android.arch.lifecycle.LifecycleOwner;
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

import com.google.ar.sceneform.ArSceneView;

import sg.cylera.sdkosp.BR;
import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.ui.widget.RoundCutMapView;

public class ActivityCyleraSdkrouteArMapBindingImpl extends ActivityCyleraSdkrouteArMapBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 14 is the size of the bindings array: slot 0 is the root, slot 1 the inner FrameLayout,
        // slot 2 the progress bar include and slots 3 to 13 the views with ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The first argument 1 is the slot of the view that holds the include; {2} is the slot its
        // binding fills.
        sIncludes.setIncludes(1, 
            new String[] {"cylera_progress_bar_layout"},
            new int[] {2},
            new int[] {R.layout.cylera_progress_bar_layout});
        // Maps each view id to its slot; for example, R.id.close_btn goes to 13, which the
        // constructor casts to an ImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ar_scene_view, 3);
        sViewsWithIds.put(R.id.ar_safety_tips, 4);
        sViewsWithIds.put(R.id.ar_success_tips, 5);
        sViewsWithIds.put(R.id.mapView, 6);
        sViewsWithIds.put(R.id.linear_header, 7);
        sViewsWithIds.put(R.id.linear_footer, 8);
        sViewsWithIds.put(R.id.location_btn, 9);
        sViewsWithIds.put(R.id.reset_btn, 10);
        sViewsWithIds.put(R.id.reset_iv, 11);
        sViewsWithIds.put(R.id.tvRest, 12);
        sViewsWithIds.put(R.id.close_btn, 13);
    }
    // views
    @NonNull
    private final FrameLayout boundView0;
    /**
     * Slots 0 and 1 have no entry in sViewsWithIds, so they are kept here and not passed to the
     * superclass.
     */
    @NonNull
    private final FrameLayout boundView1;

    public ActivityCyleraSdkrouteArMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the array from both tables; the private
        // constructor then reads the slots by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityCyleraSdkrouteArMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count: the progress bar include, field id 0 in onFieldChange.
        // Argument order must match the superclass constructor, so any slot change in the tables
        // must be made here too.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[4]
            , (ArSceneView) bindings[3]
            , (FrameLayout) bindings[5]
            , (ImageView) bindings[13]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[7]
            , (FrameLayout) bindings[9]
            , (RoundCutMapView) bindings[6]
            , (CyleraProgressBarLayoutBinding) bindings[2]
            , (CardView) bindings[10]
            , (ImageView) bindings[11]
            , (TextView) bindings[12]
            );
        this.boundView0 = (FrameLayout) bindings[0];
        this.boundView0.setTag(null);
        this.boundView1 = (FrameLayout) bindings[1];
        this.boundView1.setTag(null);
        // Tags the root with this binding so a later lookup on the same view finds it.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 belongs to no include; it only makes mDirtyFlags nonzero, so
                // hasPendingBindings reports true until executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        // The include keeps its own flags, so it is invalidated separately.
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
        // The include is only asked after this binding's own flags, which are checked under the
        // lock, come back zero.
        if (progressbarLayout.hasPendingBindings()) {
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
        super.setLifecycleOwner(lifecycleOwner);
        progressbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only id 0 is known; any other id returns false and leaves the flags as they are.
        switch (localFieldId) {
            case 0 :
                return onChangeProgressbarLayout((CyleraProgressBarLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported as BR._all sets flag 0x1. Any other field id is ignored and
     * returns false.
     */
    private boolean onChangeProgressbarLayout(CyleraProgressBarLayoutBinding ProgressbarLayout, int fieldId) {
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
        // Reading and clearing happen in one locked step, so a change that arrives during the pass
        // sets a fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings as part of this pass.
        executeBindingsOn(progressbarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progressbarLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
