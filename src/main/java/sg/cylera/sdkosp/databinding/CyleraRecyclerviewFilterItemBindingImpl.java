/*
 * Binds a row layout of eight views under a LinearLayout root: two ImageViews, a RelativeLayout,
 * two LinearLayouts, a further ImageView and two TextViews. The views are found once by
 * mapBindings and exposed through the base class; no data is bound. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the instance lock.
 * executeBindings only clears it.
 */
package sg.cylera.sdkosp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class CyleraRecyclerviewFilterItemBindingImpl extends CyleraRecyclerviewFilterItemBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids are listed alphabetically and numbered 1 to 8, one slot each, after the root's slot
        // 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.iv_back, 1);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.iv_category, 2);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.layout_bottom, 3);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.layout_top, 4);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.linear_back, 5);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.right_arrow, 6);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.tv_category, 7);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.tv_name, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CyleraRecyclerviewFilterItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus eight ids. A smaller count would put slot 8 out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private CyleraRecyclerviewFilterItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // layout_bottom (slot 3) must be a RelativeLayout, and layout_top and linear_back (slots 4
        // and 5) must be LinearLayouts, or these casts throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executePendingBindings, which calls executeBindings and so
        // clears the flag.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
