/*
 * Maps the eight views of a FrameLayout-rooted window card to typed fields, with no variables or
 * expressions. mapBindings walks the tree into a nine-slot array. The private constructor casts
 * slots 1 to 8 into the superclass in its parameter order and holds the root as mboundView0. A
 * single dirty bit records a pending rebind, which executeBindings settles by clearing it.
 */
package sg.cylera.sdkosp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class CyleraMarkInfoWindowLayoutBindingImpl extends CyleraMarkInfoWindowLayoutBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers here must agree with the bindings indices used in the private
        // constructor.
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.bus_container, 1);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.cardview_detail, 2);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.go_btn, 3);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.iv_background, 4);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.linear_rating, 5);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.linear_rating_container, 6);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.tv_category, 7);
        sViewsWithIds.put(sg.cylera.sdkosp.R.id.tv_name, 8);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public CyleraMarkInfoWindowLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the eight mapped ids plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private CyleraMarkInfoWindowLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If a layout change alters any view type, the matching cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (org.apmem.tools.layouts.FlowLayout) bindings[1]
            , (android.support.v7.widget.CardView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag before setRootTag links this binding to it.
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
    /**
     * Java runs this initializer after the super constructor and before the rest of the
     * constructor body, so invalidateAll then replaces the all-ones value with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
