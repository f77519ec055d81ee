/*
 * Declares typed access to the two ImageView fields of cylera_recyclerview_search_place_item and
 * one bindable CyleraPlace variable. setPlace is abstract, so the implementing class stores the
 * value and schedules a rebind, while getPlace only reads the stored field. The static inflate and
 * bind overloads mirror each other, and those without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package sg.cylera.sdkosp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;

public abstract class CyleraRecyclerviewSearchPlaceItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivAdd;
    @NonNull
    public final ImageView ivImg;
    @Bindable
    protected CyleraPlace mPlace;

    protected CyleraRecyclerviewSearchPlaceItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView ivAdd, ImageView ivImg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAdd = ivAdd;
        this.ivImg = ivImg;
    }
    /**
     * The implementation stores the value in mPlace, marks it dirty and requests a rebind. Null is
     * accepted.
     */
    public abstract void setPlace(@Nullable CyleraPlace place);
    @Nullable
    public CyleraPlace getPlace() {
        // Returns whatever setPlace last stored, or null before any call.
        return mPlace;
    }

    @NonNull
    public static CyleraRecyclerviewSearchPlaceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CyleraRecyclerviewSearchPlaceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<CyleraRecyclerviewSearchPlaceItemBinding>inflate(inflater, R.layout.cylera_recyclerview_search_place_item, root, attachToRoot, component);
    }
    @NonNull
    public static CyleraRecyclerviewSearchPlaceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A null parent with attachToRoot false leaves the caller to add the returned root to a
     * hierarchy.
     */
    @NonNull
    public static CyleraRecyclerviewSearchPlaceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<CyleraRecyclerviewSearchPlaceItemBinding>inflate(inflater, R.layout.cylera_recyclerview_search_place_item, null, false, component);
    }
    public static CyleraRecyclerviewSearchPlaceItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must already hold an inflated cylera_recyclerview_search_place_item, or the cast
     * fails.
     */
    public static CyleraRecyclerviewSearchPlaceItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (CyleraRecyclerviewSearchPlaceItemBinding)bind(component, view, R.layout.cylera_recyclerview_search_place_item);
    }
}
