/*
 * Shows one image per place in the plan dialog's horizontal strip. Each entry gets the place
 * thumbnail loaded through ImageLoader, except the final entry, which gets a fixed drawable.
 */
package sg.cylera.sdkosp.ui.adapter;

import android.support.annotation.Nullable;

import com.allenliu.library2.adapter.BaseDataBindingAdapter;

import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.CyleraRecyclerviewPlanDialogImgLayoutBinding;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.tool.ImageLoader;

public class CyleraViewPlanDialogImgAdapter extends BaseDataBindingAdapter<CyleraPlace> {
    /**
     * Holds the list passed to the constructor and is used only for its size, to decide which row
     * is last. It must therefore be non-null when rows are bound.
     */
    List<CyleraPlace> places;

    public CyleraViewPlanDialogImgAdapter(@Nullable List<CyleraPlace> data) {
        super(R.layout.cylera_recyclerview_plan_dialog_img_layout, data);
        places = data;
    }

    protected void bindImage(DataBindingViewHolder holder, CyleraPlace item) {
        CyleraRecyclerviewPlanDialogImgLayoutBinding binding = (CyleraRecyclerviewPlanDialogImgLayoutBinding) holder.getBinding();
        // Compares against the list given to the constructor. Its last entry, the placeholder
        // appended by CyleraPlanDialogListAdapter, therefore shows the fixed drawable instead of a
        // loaded thumbnail.
        if (holder.getAdapterPosition() == places.size() - 1)
            binding.ivCover.setImageResource(R.drawable.img_1);
        else
            ImageLoader.loadImage(item.thumbnail).into(binding.ivCover);
    }

    @Override
    protected void convert(DataBindingViewHolder holder, CyleraPlace item) {
        bindImage(holder, item);
    }
}
