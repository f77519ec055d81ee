/*
 * Binds a layout rooted at a CyleraErrorPageLayout that holds a card, a refresh layout and a
 * recycler view, with no data variables. mapBindings returns five slots. The private constructor
 * passes them in the superclass's parameter order, which puts the root from slot 0 second, after
 * the card from slot 1.
 */
package sg.cylera.sdkosp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class CyleraFragmentAllplanLayoutBindingImpl extends CyleraFragmentAllplanLayoutBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4, since slot 0 is kept for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.card_create_plan, 1);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.recyclerview, 2);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.refresh_layout, 3);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.tv_create_plan, 4);
    }

    public CyleraFragmentAllplanLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private CyleraFragmentAllplanLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor, not slot order. Reordering these
        // casts would put views into the wrong fields or make the casts fail.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.CardView) bindings[1]
            , (sg.cylera.sdkosp.ui.widget.CyleraErrorPageLayout) bindings[0]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the root's layout tag through the field that super assigned.
        this.errorLayout.setTag(null);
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
        // True from construction until executeBindings has run at least once.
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
