/*
 * Gives typed access to a cancel card, its label and a height-capped list in one layout, plus
 * static helpers that get a binding by inflating that layout or by wrapping a view already
 * inflated from it. Every inflate overload ends in DataBindingUtil.inflate with the same layout
 * id. Those that omit a binding component use the library default, and those that omit a parent
 * inflate the view detached. A concrete subclass locates the views and passes them to the
 * protected constructor, which assigns each field once.
 */
package sg.cylera.sdkosp.databinding;

/**
 * Typed holder for the three views of the activity_cylera_sdkfilter layout: a cancel card, its text
 * and the list. Fields never change after construction.
 */
public abstract class ActivityCyleraSdkfilterBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.NonNull
    public final android.support.v7.widget.CardView cancel;
    @android.support.annotation.NonNull
    public final sg.cylera.sdkosp.ui.widget.MaxHeightRecyclerView recyclerview;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvCancel;
    protected ActivityCyleraSdkfilterBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.support.v7.widget.CardView cancel
        , sg.cylera.sdkosp.ui.widget.MaxHeightRecyclerView recyclerview
        , android.widget.TextView tvCancel
    ) {
        // The superclass is initialised with the root and the observed field count before the
        // three views are stored in their final fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
        this.recyclerview = recyclerview;
        this.tvCancel = tvCancel;
    }
    @android.support.annotation.NonNull
    public static ActivityCyleraSdkfilterBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in the default component, which may be null if none was set, and defers to the
        // four-argument overload.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityCyleraSdkfilterBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds only while the binding class the library maps to this layout id is a
        // subclass of this type.
        return (ActivityCyleraSdkfilterBinding)android.databinding.DataBindingUtil.<ActivityCyleraSdkfilterBinding>inflate(inflater, sg.cylera.sdkosp.R.layout.activity_cylera_sdkfilter, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityCyleraSdkfilterBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityCyleraSdkfilterBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes a null parent and false, so the view comes back unattached and without parent
        // layout parameters.
        return (ActivityCyleraSdkfilterBinding)android.databinding.DataBindingUtil.<ActivityCyleraSdkfilterBinding>inflate(inflater, sg.cylera.sdkosp.R.layout.activity_cylera_sdkfilter, null, false, bindingComponent);
    }
    public static ActivityCyleraSdkfilterBinding bind(@android.support.annotation.NonNull android.view.View view) {
        // Wraps an existing view with the default component. The view must be the one inflated
        // from this layout.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCyleraSdkfilterBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable  android.databinding.DataBindingComponent bindingComponent) {
        // The layout id ties the lookup to activity_cylera_sdkfilter, so the view should be the
        // root of that layout.
        return (ActivityCyleraSdkfilterBinding)bind(bindingComponent, view, sg.cylera.sdkosp.R.layout.activity_cylera_sdkfilter);
    }
}
