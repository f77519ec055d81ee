/*
 * Holds typed references to the navigation screen's views: start and end rows with their texts, a
 * start marker, swap and back images, a tab strip and a pager. A concrete subclass finds the views
 * and calls the protected constructor, which assigns each field exactly once. The static inflate
 * overloads call DataBindingUtil.inflate with this layout's id, and the bind overloads wrap a view
 * already inflated from it. Overloads without a component pass the library default.
 */
package sg.cylera.sdkosp.databinding;

/**
 * Typed holder for the nine views of the activity_cylera_sdknavigation layout: start and end rows,
 * swap and back images, tabs and a pager. Fields never change after construction.
 */
public abstract class ActivityCyleraSdknavigationBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.NonNull
    public final android.widget.ImageView btnBack;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivStartMark;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivSwap;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout linearEnd;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout linearStart;
    @android.support.annotation.NonNull
    public final android.support.design.widget.TabLayout tabLayout;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvEndLocation;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvStartLocation;
    @android.support.annotation.NonNull
    public final android.support.v4.view.ViewPager viewpager;
    /**
     * Three ImageView, two LinearLayout and two TextView parameters share types. A caller that
     * swaps two of them, such as the start and end rows, still compiles but stores the wrong view,
     * so the subclass's argument order must match this list.
     */
    protected ActivityCyleraSdknavigationBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView btnBack
        , android.widget.ImageView ivStartMark
        , android.widget.ImageView ivSwap
        , android.widget.LinearLayout linearEnd
        , android.widget.LinearLayout linearStart
        , android.support.design.widget.TabLayout tabLayout
        , android.widget.TextView tvEndLocation
        , android.widget.TextView tvStartLocation
        , android.support.v4.view.ViewPager viewpager
    ) {
        // The superclass must be initialised first. The nine final view fields are set only after
        // it returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.ivStartMark = ivStartMark;
        this.ivSwap = ivSwap;
        this.linearEnd = linearEnd;
        this.linearStart = linearStart;
        this.tabLayout = tabLayout;
        this.tvEndLocation = tvEndLocation;
        this.tvStartLocation = tvStartLocation;
        this.viewpager = viewpager;
    }
    @android.support.annotation.NonNull
    public static ActivityCyleraSdknavigationBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Defers to the four-argument overload with the default component, which may be null.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityCyleraSdknavigationBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds only while activity_cylera_sdknavigation resolves to this binding class.
        return (ActivityCyleraSdknavigationBinding)android.databinding.DataBindingUtil.<ActivityCyleraSdknavigationBinding>inflate(inflater, sg.cylera.sdkosp.R.layout.activity_cylera_sdknavigation, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityCyleraSdknavigationBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        // Inflates detached, with no parent and no attachment, using the default component.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityCyleraSdknavigationBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With no parent, the root view gets no container layout parameters until it is added to
        // one.
        return (ActivityCyleraSdknavigationBinding)android.databinding.DataBindingUtil.<ActivityCyleraSdknavigationBinding>inflate(inflater, sg.cylera.sdkosp.R.layout.activity_cylera_sdknavigation, null, false, bindingComponent);
    }
    public static ActivityCyleraSdknavigationBinding bind(@android.support.annotation.NonNull android.view.View view) {
        // Wraps an already inflated view using the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCyleraSdknavigationBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable  android.databinding.DataBindingComponent bindingComponent) {
        // The layout id ties the lookup to activity_cylera_sdknavigation, so the view should be the
        // root of that layout.
        return (ActivityCyleraSdknavigationBinding)bind(bindingComponent, view, sg.cylera.sdkosp.R.layout.activity_cylera_sdknavigation);
    }
}
