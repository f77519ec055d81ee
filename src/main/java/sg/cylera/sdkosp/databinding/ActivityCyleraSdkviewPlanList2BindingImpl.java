/*
 * Holds typed references to the views of a LinearLayout-rooted layout that has no bound variables.
 * mapBindings fills a five-slot array, and the private constructor forwards slots 1 to 4 to the
 * superclass and keeps the root. The dirty flag reports a rebind as owed until executeBindings
 * clears it.
 */
package sg.cylera.sdkosp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityCyleraSdkviewPlanList2BindingImpl extends ActivityCyleraSdkviewPlanList2Binding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.et_search, 1);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.tabLayout, 2);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.tv_Cancel, 3);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.viewpager, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCyleraSdkviewPlanList2BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: index 0 for the root plus the four ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ActivityCyleraSdkviewPlanList2BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's order, and a cast that no longer
        // matches the layout throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.support.design.widget.TabLayout) bindings[2]
            , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[3]
            , (android.support.v4.view.ViewPager) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The write happens under the binding's monitor, so it cannot interleave with
        // executeBindings resetting the flags to zero.
        synchronized(this) {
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
        // Reports success for any variable id while storing nothing, because this binding has no
        // variables.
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
