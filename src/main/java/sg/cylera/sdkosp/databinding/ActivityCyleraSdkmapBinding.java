/*
 * Wraps a layout whose only named view is a FrameLayout container, giving typed access to it and
 * static ways to obtain the binding. Inflating calls DataBindingUtil.inflate with this layout's
 * id, and the view is attached to a parent only when one is given with attachToRoot true. Binding
 * wraps a view inflated earlier from the same layout. Overloads that take no component fill in the
 * library default.
 */
package sg.cylera.sdkosp.databinding;

/**
 * Typed holder for the activity_cylera_sdkmap layout. Its only named view is the FrameLayout that
 * serves as a fragment container.
 */
public abstract class ActivityCyleraSdkmapBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.NonNull
    public final android.widget.FrameLayout cyleraFragmentContainer;
    protected ActivityCyleraSdkmapBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.FrameLayout cyleraFragmentContainer
    ) {
        // The container field is set once, after the superclass constructor has recorded the root
        // and the observed field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.cyleraFragmentContainer = cyleraFragmentContainer;
    }
    @android.support.annotation.NonNull
    public static ActivityCyleraSdkmapBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and defers to the overload that takes one.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityCyleraSdkmapBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a parent and attachToRoot false, the parent only supplies layout parameters, and
        // the caller must add the returned root itself.
        return (ActivityCyleraSdkmapBinding)android.databinding.DataBindingUtil.<ActivityCyleraSdkmapBinding>inflate(inflater, sg.cylera.sdkosp.R.layout.activity_cylera_sdkmap, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityCyleraSdkmapBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        // No parent is given, so the result comes back detached.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityCyleraSdkmapBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent means the returned root carries no layout parameters from any container.
        return (ActivityCyleraSdkmapBinding)android.databinding.DataBindingUtil.<ActivityCyleraSdkmapBinding>inflate(inflater, sg.cylera.sdkosp.R.layout.activity_cylera_sdkmap, null, false, bindingComponent);
    }
    public static ActivityCyleraSdkmapBinding bind(@android.support.annotation.NonNull android.view.View view) {
        // Uses the default component, which stays null if the app never set one.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCyleraSdkmapBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable  android.databinding.DataBindingComponent bindingComponent) {
        // The layout id ties the lookup to activity_cylera_sdkmap; the view should be that layout's
        // root.
        return (ActivityCyleraSdkmapBinding)bind(bindingComponent, view, sg.cylera.sdkosp.R.layout.activity_cylera_sdkmap);
    }
}
