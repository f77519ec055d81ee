/*
 * Binds each theme to a day-plan row. The row shows a cover image loaded from the theme's image
 * field, its name, and a select marker that is visible only while isSelect is true; convert hands
 * every row to bindTheme.
 */
package sg.cylera.sdkosp.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.allenliu.library2.adapter.BaseDataBindingAdapter;

import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.CyleraRecyclerviewDayPlanBinding;
import sg.cylera.sdkosp.sdk.model.CyleraTheme;
import sg.cylera.sdkosp.tool.ImageLoader;

public class CyleraDayPlanAdapter extends BaseDataBindingAdapter<CyleraTheme> {
    public CyleraDayPlanAdapter(@Nullable List<CyleraTheme> data) {
        super(R.layout.cylera_recyclerview_day_plan, data);
    }

    protected void bindTheme(DataBindingViewHolder holder, CyleraTheme item) {
        CyleraRecyclerviewDayPlanBinding binding = (CyleraRecyclerviewDayPlanBinding) holder.getBinding();
        ImageLoader.loadImage(item.image).into(binding.ivCover);
        binding.tvName.setText(item.name);
        // Both branches set visibility because rows are recycled. GONE also frees the marker's
        // space, so an unselected row lays out as if it had no marker.
        if (item.isSelect) binding.ivSelect.setVisibility(View.VISIBLE);
        else binding.ivSelect.setVisibility(View.GONE);
    }

    @Override
    protected void convert(DataBindingViewHolder holder, CyleraTheme item) {
        bindTheme(holder, item);
    }
}
