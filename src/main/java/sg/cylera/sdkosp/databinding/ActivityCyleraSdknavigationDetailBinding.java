/*
 * Holds typed references to the seven views of a navigation detail layout: exit and re-center
 * cards, an alert icon with its text, a distance label and two LinearLayout rows. A concrete
 * subclass locates the views and passes them to the protected constructor, which stores each in a
 * final field. The static inflate overloads end in DataBindingUtil.inflate with this layout's id,
 * and the bind overloads wrap a view already inflated from it. Overloads without a component pass
 * the library default.
 */
package sg.cylera.sdkosp.databinding;

/**
 * Typed holder for the seven views of the activity_cylera_sdknavigation_detail layout. Fields never
 * change after construction.
 */
public abstract class ActivityCyleraSdknavigationDetailBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.NonNull
    public final android.support.v7.widget.CardView cardExit;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.CardView cardRecenter;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivAlert;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout linearBottomHandler;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout linearInstruction;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvAlert;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvDistance;
    /**
     * Two CardView, two LinearLayout and two TextView parameters share types. Swapped arguments
     * still compile but would, for example, store the exit card in cardRecenter, so the subclass's
     * order must match this list.
     */
    protected ActivityCyleraSdknavigationDetailBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.support.v7.widget.CardView cardExit
        , android.support.v7.widget.CardView cardRecenter
        , android.widget.ImageView ivAlert
        , android.widget.LinearLayout linearBottomHandler
        , android.widget.LinearLayout linearInstruction
        , android.widget.TextView tvAlert
        , android.widget.TextView tvDistance
    ) {
        // The superclass gets the root and the observed field count before any view field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardExit = cardExit;
        this.cardRecenter = cardRecenter;
        this.ivAlert = ivAlert;
        this.linearBottomHandler = linearBottomHandler;
        this.linearInstruction = linearInstruction;
        this.tvAlert = tvAlert;
        this.tvDistance = tvDistance;
    }
    @android.support.annotation.NonNull
    public static ActivityCyleraSdknavigationDetailBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, which stays null if the app never set one.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityCyleraSdknavigationDetailBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a non-null root and attachToRoot true, the layout is added to root. Otherwise root,
        // if given, only supplies layout parameters. The cast relies on the class mapped to this
        // layout id extending this type.
        return (ActivityCyleraSdknavigationDetailBinding)android.databinding.DataBindingUtil.<ActivityCyleraSdknavigationDetailBinding>inflate(inflater, sg.cylera.sdkosp.R.layout.activity_cylera_sdknavigation_detail, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityCyleraSdknavigationDetailBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        // Inflates detached, using the default component.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityCyleraSdknavigationDetailBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent and false return a root view with no container layout parameters.
        return (ActivityCyleraSdknavigationDetailBinding)android.databinding.DataBindingUtil.<ActivityCyleraSdknavigationDetailBinding>inflate(inflater, sg.cylera.sdkosp.R.layout.activity_cylera_sdknavigation_detail, null, false, bindingComponent);
    }
    public static ActivityCyleraSdknavigationDetailBinding bind(@android.support.annotation.NonNull android.view.View view) {
        // Wraps an already inflated view using the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCyleraSdknavigationDetailBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable  android.databinding.DataBindingComponent bindingComponent) {
        // The layout id ties the lookup to activity_cylera_sdknavigation_detail, so the view should
        // be the root of that layout.
        return (ActivityCyleraSdknavigationDetailBinding)bind(bindingComponent, view, sg.cylera.sdkosp.R.layout.activity_cylera_sdknavigation_detail);
    }
}
