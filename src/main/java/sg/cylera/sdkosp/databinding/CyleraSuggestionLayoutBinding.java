/*
 * Exposes the views of the cylera_suggestion_layout layout as final fields and offers static
 * factories that inflate or bind that layout. The protected constructor receives every view
 * already resolved by a subclass and stores it. It also registers the two nested place-item
 * bindings with setContainedBinding so they are handled as children of this binding. The inflate
 * overloads all end in DataBindingUtil.inflate with this layout's resource id, and the bind
 * overloads end in ViewDataBinding.bind. Each one substitutes
 * DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package sg.cylera.sdkosp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import sg.cylera.sdkosp.ui.widget.CyleraTextView;

/**
 * CLass extends ViewDataBinding that holds the cylera_suggestion_layout layout data.
 */
public abstract class CyleraSuggestionLayoutBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardClose;
    @NonNull
    public final FrameLayout cardUpdate;
    /**
     * Binding of the first included place item; its views are reached through it, for example
     * cyleraPlaceItem1.tvName, not as fields of this class.
     */
    @NonNull
    public final sg.cylera.sdkosp.databinding.CyleraSuggestionPlaceItemBinding cyleraPlaceItem1;
    /**
     * Binding of the second included place item, with the same four views as the first.
     */
    @NonNull
    public final sg.cylera.sdkosp.databinding.CyleraSuggestionPlaceItemBinding cyleraPlaceItem2;
    @NonNull
    public final FrameLayout frameParent;
    @NonNull
    public final ImageView ivType;
    @NonNull
    public final View lineOne1;
    @NonNull
    public final View lineOne2;
    @NonNull
    public final View lineTwo1;
    @NonNull
    public final View lineTwo2;
    @NonNull
    public final LinearLayout linearDestOne;
    @NonNull
    public final LinearLayout linearDestTwo;
    @NonNull
    public final LinearLayout linearMessageOne;
    @NonNull
    public final LinearLayout linearMessageTwo;
    @NonNull
    public final TextView tvClose;
    @NonNull
    public final CyleraTextView tvDestOne;
    @NonNull
    public final CyleraTextView tvDestTwo;
    @NonNull
    public final CyleraTextView tvMessageOne;
    @NonNull
    public final CyleraTextView tvMessageTwo;

    /**
     * _localFieldCount goes to ViewDataBinding, which sizes its table of observed local fields
     * with it; the implementing subclass passes 2, one per included place item.
     */
    protected CyleraSuggestionLayoutBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , CardView cardClose
        , FrameLayout cardUpdate
        , sg.cylera.sdkosp.databinding.CyleraSuggestionPlaceItemBinding cyleraPlaceItem1
        , sg.cylera.sdkosp.databinding.CyleraSuggestionPlaceItemBinding cyleraPlaceItem2
        , FrameLayout frameParent
        , ImageView ivType
        , View lineOne1
        , View lineOne2
        , View lineTwo1
        , View lineTwo2
        , LinearLayout linearDestOne
        , LinearLayout linearDestTwo
        , LinearLayout linearMessageOne
        , LinearLayout linearMessageTwo
        , TextView tvClose
        , CyleraTextView tvDestOne
        , CyleraTextView tvDestTwo
        , CyleraTextView tvMessageOne
        , CyleraTextView tvMessageTwo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardClose = cardClose;
        this.cardUpdate = cardUpdate;
        this.cyleraPlaceItem1 = cyleraPlaceItem1;
        // Marks this binding as the container of the first include, so the child is tied to this
        // binding rather than standing alone; the field must already be assigned because the
        // stored reference is what gets registered.
        setContainedBinding(this.cyleraPlaceItem1);
        this.cyleraPlaceItem2 = cyleraPlaceItem2;
        setContainedBinding(this.cyleraPlaceItem2);
        this.frameParent = frameParent;
        this.ivType = ivType;
        this.lineOne1 = lineOne1;
        this.lineOne2 = lineOne2;
        this.lineTwo1 = lineTwo1;
        this.lineTwo2 = lineTwo2;
        this.linearDestOne = linearDestOne;
        this.linearDestTwo = linearDestTwo;
        this.linearMessageOne = linearMessageOne;
        this.linearMessageTwo = linearMessageTwo;
        this.tvClose = tvClose;
        this.tvDestOne = tvDestOne;
        this.tvDestTwo = tvDestTwo;
        this.tvMessageOne = tvMessageOne;
        this.tvMessageTwo = tvMessageTwo;
    }

    @NonNull
    public static CyleraSuggestionLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. A non-null root with attachToRoot true adds the
        // inflated tree to root, as LayoutInflater does.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CyleraSuggestionLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate builds the concrete binding for this layout id and returns it
        // typed as this class.
        return android.databinding.DataBindingUtil.<CyleraSuggestionLayoutBinding>inflate(inflater, sg.cylera.sdkosp.R.layout.cylera_suggestion_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CyleraSuggestionLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Delegates with the default component and no parent.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CyleraSuggestionLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, with root null and attachToRoot false, so the layout is not added to
        // any parent.
        return android.databinding.DataBindingUtil.<CyleraSuggestionLayoutBinding>inflate(inflater, sg.cylera.sdkosp.R.layout.cylera_suggestion_layout, null, false, bindingComponent);
    }
    /**
     * The view must be the root of an inflated cylera_suggestion_layout. The result is cast to this
     * type.
     */
    public static CyleraSuggestionLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CyleraSuggestionLayoutBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Resolves the binding for an existing view with this layout id; the cast holds only when
        // the view really came from cylera_suggestion_layout.
        return (CyleraSuggestionLayoutBinding)bind(bindingComponent, view, sg.cylera.sdkosp.R.layout.cylera_suggestion_layout);
    }
}
