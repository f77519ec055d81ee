/*
 * Exposes the four views of one cylera_suggestion_place_item as final fields and provides inflate
 * and bind factories for that layout. The protected constructor only stores the views it is given,
 * so a subclass has to resolve them. All four inflate overloads reach DataBindingUtil.inflate with
 * this layout's id, and both bind overloads reach ViewDataBinding.bind. Each factory substitutes
 * DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package sg.cylera.sdkosp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import sg.cylera.sdkosp.ui.widget.CyleraTextView;

/**
 * CLass extends ViewDataBinding that holds the cylera_suggestion_place_item layout data.
 */
public abstract class CyleraSuggestionPlaceItemBinding extends ViewDataBinding {
    /**
     * Views of one place item. CyleraSuggestionLayoutBinding includes two instances as
     * cyleraPlaceItem1 and cyleraPlaceItem2.
     */
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final TextView tvArrivalTime;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final CyleraTextView tvStayTime;

    protected CyleraSuggestionPlaceItemBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , ImageView ivCover
        , TextView tvArrivalTime
        , TextView tvName
        , CyleraTextView tvStayTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.tvArrivalTime = tvArrivalTime;
        this.tvName = tvName;
        this.tvStayTime = tvStayTime;
    }

    @NonNull
    public static CyleraSuggestionPlaceItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. A non-null root with attachToRoot true adds the
        // new item to root.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CyleraSuggestionPlaceItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Returns the concrete binding DataBindingUtil builds for cylera_suggestion_place_item,
        // typed as this class.
        return android.databinding.DataBindingUtil.<CyleraSuggestionPlaceItemBinding>inflate(inflater, sg.cylera.sdkosp.R.layout.cylera_suggestion_place_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CyleraSuggestionPlaceItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Delegates with the default component and no parent.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CyleraSuggestionPlaceItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, with root null and attachToRoot false, so the item is not added to
        // any parent.
        return android.databinding.DataBindingUtil.<CyleraSuggestionPlaceItemBinding>inflate(inflater, sg.cylera.sdkosp.R.layout.cylera_suggestion_place_item, null, false, bindingComponent);
    }
    public static CyleraSuggestionPlaceItemBinding bind(@NonNull android.view.View view) {
        // Delegates with the default component; the same root-view requirement applies as for the
        // two-argument form.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of an inflated cylera_suggestion_place_item. The result is cast to
     * this type.
     */
    public static CyleraSuggestionPlaceItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (CyleraSuggestionPlaceItemBinding)bind(bindingComponent, view, sg.cylera.sdkosp.R.layout.cylera_suggestion_place_item);
    }

}
