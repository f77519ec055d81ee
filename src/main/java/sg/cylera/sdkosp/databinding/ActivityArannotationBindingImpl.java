/*
 * Concrete binding for activity_arannotation that finds the layout's views through an index table,
 * passes them to ActivityArannotationBinding and tracks dirty bits that drive rebinding. Its own
 * executeBindings updates no view: it clears the bits and runs the included cardSite binding.
 * invalidateAll, hasPendingBindings and setLifecycleOwner forward to cardSite too.
 */
package sg.cylera.sdkosp.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import sg.cylera.sdkosp.BR;
import sg.cylera.sdkosp.R;

public class ActivityArannotationBindingImpl extends ActivityArannotationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots match the eight entries mapBindings fills. View 1, later cast to
        // linearReset, holds card_place_info_layout, whose binding lands at index 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[]{"card_place_info_layout"}
                , new int[]{2}, new int[]{R.layout.card_place_info_layout});
        // Views with ids take indices 3 to 7; the root (0) and linearReset (1) have no entry here
        // and are found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ar_scene_view, 3);
        sViewsWithIds.put(R.id.frameBackground, 4);
        sViewsWithIds.put(R.id.back, 5);
        sViewsWithIds.put(R.id.directoryButton, 6);
        sViewsWithIds.put(R.id.ar_success_tips, 7);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityArannotationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityArannotationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: index 0 is cardSite, which is why onFieldChange handles only case 0.
        super(bindingComponent, root, 1
                , (com.google.ar.sceneform.ArSceneView) bindings[3]
                , (android.widget.FrameLayout) bindings[7]
                , (android.widget.FrameLayout) bindings[5]
                , (sg.cylera.sdkosp.databinding.CardPlaceInfoLayoutBinding) bindings[2]
                , (android.support.v7.widget.CardView) bindings[6]
                , (android.widget.FrameLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[1]
        );
        // Clears the binding tags that mapBindings used to find linearReset and the root;
        // setRootTag then marks the root with this binding.
        this.linearReset.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is set only here, apart from the 0x1 bit for cardSite changes; cardSite is
            // invalidated too, so both layouts refresh.
            mDirtyFlags = 0x2L;
        }
        cardSite.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (cardSite.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        cardSite.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCardSite((sg.cylera.sdkosp.databinding.CardPlaceInfoLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCardSite(sg.cylera.sdkosp.databinding.CardPlaceInfoLayoutBinding CardSite, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; any other field id returns false and
        // leaves the bits as they are.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are read and cleared under the lock, so a change arriving mid-pass is not lost;
        // executeBindingsOn then runs cardSite's pending bindings within this same pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(cardSite);
    }
}
