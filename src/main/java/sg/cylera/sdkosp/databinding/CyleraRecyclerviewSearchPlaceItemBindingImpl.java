/*
 * Shows a CyleraPlace's name in the row's TextView. setPlace, or setVariable with BR.place, stores
 * the place and sets dirty flag 0x1, while invalidateAll sets flag 0x2, and both request a rebind.
 * executeBindings later takes and clears the flags under the lock and reads place.name if either
 * bit is set. It then writes that name to the text view, which receives null when the place is
 * null.
 */
package sg.cylera.sdkosp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import sg.cylera.sdkosp.BR;
import sg.cylera.sdkosp.R;

public class CyleraRecyclerviewSearchPlaceItemBindingImpl extends CyleraRecyclerviewSearchPlaceItemBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Indices 2 and 3 go to the image views that have ids. Index 0 is the root and index 1 is
        // the text view with no entry here, so the array needs 4 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_img, 2);
        sViewsWithIds.put(R.id.iv_add, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public CyleraRecyclerviewSearchPlaceItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CyleraRecyclerviewSearchPlaceItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass's parameter order: ivAdd from slot 3 first, then
        // ivImg from slot 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x2 bit, but executeBindings tests the mask 0x3, so a full
                // invalidation still rewrites the name. For example, 0x2 & 0x3 = 0x2, which is
                // nonzero.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only BR.place is accepted, and other ids return false. A value that is not a CyleraPlace
        // throws ClassCastException in the cast.
        if (BR.place == variableId) {
            setPlace((sg.cylera.sdkosp.sdk.model.CyleraPlace) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlace(@Nullable sg.cylera.sdkosp.sdk.model.CyleraPlace Place) {
        this.mPlace = Place;
        synchronized(this) {
            // OR-ing in 0x1 keeps any pending 0x2 from invalidateAll, so both bits can be
            // outstanding at once.
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs listeners of BR.place, and requestRebind schedules
        // executeBindings instead of running it now.
        notifyPropertyChanged(BR.place);
        super.requestRebind();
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
            mDirtyFlags = 0;
        }
        java.lang.String placeName = null;
        // The place is copied to a local after the flags are taken, so the whole pass works on one
        // value.
        sg.cylera.sdkosp.sdk.model.CyleraPlace place = mPlace;

        // The mask 0x3 covers both the place flag (0x1) and the full-invalidation flag (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null place, placeName stays null and null is passed to setText.
                if (place != null) {
                    // read place.name
                    placeName = place.name;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The text is written under the same 0x3 mask, so any dirty bit refreshes the name
            // shown.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, placeName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): place
        flag 1 (0x2L): null
    flag mapping end*/
}
