/*
 * Exposes the search box, its right-hand icon, the list and the title bar of one list layout as
 * typed, final view fields, and offers static ways to obtain them. All four inflate overloads end
 * in DataBindingUtil.inflate with this layout's id. They differ only in parent, attach flag and
 * binding component, and those without a component pass the library's default one. The two bind
 * overloads wrap a view already inflated from the layout. A concrete subclass locates the views
 * and hands them to the protected constructor in its fixed parameter order.
 */
package sg.cylera.sdkosp.databinding;

/**
 * Typed holder for the views of the activity_cylera_sdkcreate_plan_list layout. Each public field
 * is fixed once, at construction.
 */
public abstract class ActivityCyleraSdkcreatePlanListBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.NonNull
    public final android.widget.EditText etSearch;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivEtRight;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView recyclerview;
    @android.support.annotation.NonNull
    public final sg.cylera.sdkosp.ui.widget.TitleBar titlebar;
    /**
     * _localFieldCount tells the superclass how many observed fields to track, and the subclass
     * shown passes zero. The superclass runs first, and the four final views are stored only after
     * it returns.
     */
    protected ActivityCyleraSdkcreatePlanListBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.EditText etSearch
        , android.widget.ImageView ivEtRight
        , android.support.v7.widget.RecyclerView recyclerview
        , sg.cylera.sdkosp.ui.widget.TitleBar titlebar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.ivEtRight = ivEtRight;
        this.recyclerview = recyclerview;
        this.titlebar = titlebar;
    }
    @android.support.annotation.NonNull
    public static ActivityCyleraSdkcreatePlanListBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityCyleraSdkcreatePlanListBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityCyleraSdkcreatePlanListBinding)android.databinding.DataBindingUtil.<ActivityCyleraSdkcreatePlanListBinding>inflate(inflater, sg.cylera.sdkosp.R.layout.activity_cylera_sdkcreate_plan_list, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityCyleraSdkcreatePlanListBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityCyleraSdkcreatePlanListBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityCyleraSdkcreatePlanListBinding)android.databinding.DataBindingUtil.<ActivityCyleraSdkcreatePlanListBinding>inflate(inflater, sg.cylera.sdkosp.R.layout.activity_cylera_sdkcreate_plan_list, null, false, bindingComponent);
    }
    public static ActivityCyleraSdkcreatePlanListBinding bind(@android.support.annotation.NonNull android.view.View view) {
        // Wraps a view already inflated from this layout, using the default component, which stays
        // null if the app never set one.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCyleraSdkcreatePlanListBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable  android.databinding.DataBindingComponent bindingComponent) {
        // The layout id ties the lookup to activity_cylera_sdkcreate_plan_list, so the view passed
        // in should be that layout's root.
        return (ActivityCyleraSdkcreatePlanListBinding)bind(bindingComponent, view, sg.cylera.sdkosp.R.layout.activity_cylera_sdkcreate_plan_list);
    }
}
