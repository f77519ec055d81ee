/*
 * Binding for the navigation layout that holds ten view references: the LinearLayout root, kept
 * privately, and nine views found by id that are passed up to the parent class. It binds no
 * variables. The dirty flags only track whether the initial rebind requested by the constructor
 * has run yet.
 */
package sg.cylera.sdkosp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityCyleraSdknavigationBindingImpl extends ActivityCyleraSdknavigationBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // btn_back takes slot 1 and so on through viewpager in slot 9, in the same order as the
        // superclass constructor's view parameters.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.btn_back, 1);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.iv_start_mark, 2);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.iv_swap, 3);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.linear_end, 4);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.linear_start, 5);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.tabLayout, 6);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.tv_end_location, 7);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.tv_start_location, 8);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.viewpager, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCyleraSdknavigationBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus nine ids, which is one more than the largest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private ActivityCyleraSdknavigationBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the slots. Swapping two entries casts a view to the wrong type
        // and throws ClassCastException; for example, slot 6 must hold the TabLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.support.design.widget.TabLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.support.v4.view.ViewPager) bindings[9]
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
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flags.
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
