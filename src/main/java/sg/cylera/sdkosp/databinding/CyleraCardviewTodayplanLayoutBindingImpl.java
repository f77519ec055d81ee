/*
 * Binds a CardView-rooted layout holding one text view, with no variables. The root is itself a
 * superclass field here. Slot 0 of the two-slot array from mapBindings therefore goes to the
 * superclass and is reached afterwards through cardTodayPlan, not through a private field.
 */
package sg.cylera.sdkosp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class CyleraCardviewTodayplanLayoutBindingImpl extends CyleraCardviewTodayplanLayoutBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.tv_todayplan, 1);
    }

    public CyleraCardviewTodayplanLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and tv_todayplan at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private CyleraCardviewTodayplanLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.CardView) bindings[0]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[1]
            );
        // This works only after super has assigned the root to cardTodayPlan, and it clears the
        // tag that mapBindings has already read.
        this.cardTodayPlan.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses, and the requestRebind call below
                // schedules executeBindings.
                mDirtyFlags = 0x1L;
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
