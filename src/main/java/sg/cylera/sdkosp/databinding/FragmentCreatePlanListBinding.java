/*
 * Exposes the views of fragment_create_plan_list as final fields and offers static inflate and
 * bind factories for that layout. The protected constructor stores the views that a subclass
 * resolves. It then registers the included long-press binding with setContainedBinding, which
 * makes this binding its container. Every inflate path ends in DataBindingUtil.inflate with the
 * layout id, and every bind path ends in ViewDataBinding.bind. Both substitute
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package sg.cylera.sdkosp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * CLass extends ViewDataBinding that holds the fragment_create_plan_list.xml layout data.
 */
public abstract class FragmentCreatePlanListBinding extends ViewDataBinding {
    /**
     * Views of fragment_create_plan_list. longPress is an included CyleraLongPressLayoutBinding,
     * and the rest are plain views.
     */
    @NonNull
    public final FrameLayout cardOptimize;
    @NonNull
    public final CardView cardSinglePlaceHandler;
    @NonNull
    public final FrameLayout frameAdd;
    @NonNull
    public final LinearLayout linearMultiPlaceHandler;
    /**
     * Nested binding whose own views are reached through it, not as fields of this class.
     */
    @NonNull
    public final CyleraLongPressLayoutBinding longPress;
    @NonNull
    public final RecyclerView recyclerview;
    @NonNull
    public final TextView tvCreatePlan;
    @NonNull
    public final TextView tvOptimize;

    /**
     * _localFieldCount goes to ViewDataBinding to size its table of observed local fields; the
     * implementing subclass passes 1, for longPress.
     */
    protected FragmentCreatePlanListBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , FrameLayout cardOptimize
        , CardView cardSinglePlaceHandler
        , FrameLayout frameAdd
        , LinearLayout linearMultiPlaceHandler
        , CyleraLongPressLayoutBinding longPress
        , RecyclerView recyclerview
        , TextView tvCreatePlan
        , TextView tvOptimize
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardOptimize = cardOptimize;
        this.cardSinglePlaceHandler = cardSinglePlaceHandler;
        this.frameAdd = frameAdd;
        this.linearMultiPlaceHandler = linearMultiPlaceHandler;
        this.longPress = longPress;
        // Must come after the assignment because it registers the stored reference; it ties the
        // include to this binding instead of leaving it standalone.
        setContainedBinding(this.longPress);
        this.recyclerview = recyclerview;
        this.tvCreatePlan = tvCreatePlan;
        this.tvOptimize = tvOptimize;
    }

    @NonNull
    public static FragmentCreatePlanListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. A non-null root with attachToRoot true adds the
        // inflated tree to root.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCreatePlanListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate builds the concrete binding for this layout id and returns it
        // typed as this class.
        return android.databinding.DataBindingUtil.<FragmentCreatePlanListBinding>inflate(inflater, sg.cylera.sdkosp.R.layout.fragment_create_plan_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCreatePlanListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCreatePlanListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, with root null and attachToRoot false.
        return android.databinding.DataBindingUtil.<FragmentCreatePlanListBinding>inflate(inflater, sg.cylera.sdkosp.R.layout.fragment_create_plan_list, null, false, bindingComponent);
    }
    public static FragmentCreatePlanListBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCreatePlanListBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Resolves the binding for an existing view; the cast holds only when the view was
        // inflated from fragment_create_plan_list.
        return (FragmentCreatePlanListBinding)bind(bindingComponent, view, sg.cylera.sdkosp.R.layout.fragment_create_plan_list);
    }

}
