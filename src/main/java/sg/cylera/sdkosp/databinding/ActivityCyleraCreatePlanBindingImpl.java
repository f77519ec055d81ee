/*
 * Concrete binding for activity_cylera_create_plan that locates its twelve views and hands them to
 * ActivityCyleraCreatePlanBinding. There are no included layouts and no observed fields, so its
 * only state is a dirty flag word. invalidateAll sets the word and asks for a rebind,
 * hasPendingBindings reports whether it is non-zero, and executeBindings clears it without
 * updating any view.
 */
package sg.cylera.sdkosp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import sg.cylera.sdkosp.R;

public class ActivityCyleraCreatePlanBindingImpl extends ActivityCyleraCreatePlanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // With no included layouts, mapBindings gets null here; every view except the root is
        // found by id through sViewsWithIds, at indices 1 to 11.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_Cancel, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.frame_more, 4);
        sViewsWithIds.put(R.id.linear_right_menu1, 5);
        sViewsWithIds.put(R.id.linear_suggestion, 6);
        sViewsWithIds.put(R.id.linear_share, 7);
        sViewsWithIds.put(R.id.linear_more, 8);
        sViewsWithIds.put(R.id.linear_right_menu2, 9);
        sViewsWithIds.put(R.id.tabLayout, 10);
        sViewsWithIds.put(R.id.viewpager, 11);
    }

    private long mDirtyFlags = -1L;

    public ActivityCyleraCreatePlanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array: the root at index 0 plus the eleven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityCyleraCreatePlanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, which is why onFieldChange returns false.
        // bindings[0], the root, becomes errorLayout.
        super(bindingComponent, root, 0
                , (sg.cylera.sdkosp.ui.widget.CyleraErrorPageLayout) bindings[0]
                , (android.widget.FrameLayout) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[6]
                , (android.support.design.widget.TabLayout) bindings[10]
                , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (sg.cylera.sdkosp.ui.widget.CyleraCustomViewPager) bindings[11]
        );
        // The root's binding tag is cleared and replaced by setRootTag, which lets this binding be
        // found again from the root view.
        this.errorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value only has to be non-zero to keep hasPendingBindings true until the next
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
