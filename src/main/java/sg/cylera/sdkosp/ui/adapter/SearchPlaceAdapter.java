package sg.cylera.sdkosp.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.allenliu.library2.adapter.BaseDataBindingAdapter;

import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.CyleraRecyclerviewSearchPlaceItemBinding;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;

/**
 * Place rows and header rows (layoutType 1, name only) of the search and create-plan lists.
 */
public class SearchPlaceAdapter extends BaseDataBindingAdapter<CyleraPlace> {
    private final boolean showAdd;

    /**
     * @param showAdd whether place rows show the add icon.
     */
    public SearchPlaceAdapter(@Nullable List<CyleraPlace> data, boolean showAdd) {
        super(R.layout.cylera_recyclerview_search_place_item, data);
        this.showAdd = showAdd;
    }

    @Override
    protected void convert(DataBindingViewHolder holder, CyleraPlace item) {
        CyleraRecyclerviewSearchPlaceItemBinding binding = (CyleraRecyclerviewSearchPlaceItemBinding) holder.getBinding();
        binding.setPlace(item);
        boolean header = item.layoutType == CyleraPlace.LAYOUT_HEADER;
        binding.ivImg.setVisibility(header ? View.GONE : View.VISIBLE);
        binding.ivAdd.setVisibility(!header && showAdd ? View.VISIBLE : View.GONE);
        binding.executePendingBindings();
    }
}
