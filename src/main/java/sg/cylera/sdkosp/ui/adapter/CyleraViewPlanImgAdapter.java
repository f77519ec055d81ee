/*
 * Shows the place thumbnails of a plan in the plan list by reusing CyleraViewPlanDialogImgAdapter
 * with another row layout and its own binding type. Every row but the last loads its place
 * thumbnail.
 */
package sg.cylera.sdkosp.ui.adapter;

import android.support.annotation.Nullable;

import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.CyleraRecyclerviewPlanImgLayoutBinding;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.tool.ImageLoader;

/**
 * CyleraViewPlanDialogImgAdapter on the plan list's own thumbnail layout.
 */
public class CyleraViewPlanImgAdapter extends CyleraViewPlanDialogImgAdapter {
    public CyleraViewPlanImgAdapter(@Nullable List<CyleraPlace> data) {
        super(data);
        // Set after super, so it replaces the superclass's layout id; the binding cast in
        // bindImage depends on this layout.
        mLayoutResId = R.layout.cylera_recyclerview_plan_img_layout;
    }

    @Override
    protected void bindImage(DataBindingViewHolder holder, CyleraPlace item) {
        CyleraRecyclerviewPlanImgLayoutBinding binding = (CyleraRecyclerviewPlanImgLayoutBinding) holder.getBinding();
        // As in the dialog rows, the trailing placeholder shows the fixed drawable.
        if (holder.getAdapterPosition() == places.size() - 1)
            binding.ivCover.setImageResource(R.drawable.img_1);
        else
            ImageLoader.loadImage(item.thumbnail).into(binding.ivCover);
    }
}
