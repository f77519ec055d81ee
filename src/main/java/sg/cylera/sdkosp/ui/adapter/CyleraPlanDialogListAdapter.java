/*
 * Builds one row per plan for a dialog list. Each row root gets the background colour passed to
 * the constructor, and the row fills in the plan's name and a summary line of start date, place
 * count and budget band. A nested horizontal list shows the plan's place images plus one trailing
 * blank entry. A tap on any nested image is passed to this adapter's own item click listener as a
 * tap on the whole row.
 */
package sg.cylera.sdkosp.ui.adapter;

import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.allenliu.library2.adapter.BaseDataBindingAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.CyleraRecyclerviewPlanDialogLayoutBinding;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;
import sg.cylera.sdkosp.tool.DisplayFormatter;

public class CyleraPlanDialogListAdapter extends BaseDataBindingAdapter<CyleraPlanResult> {

    /**
     * The only constructor always overwrites this default. It is applied to every row's root view
     * on bind.
     */
    @ColorInt
    private int backgroundColor = Color.WHITE;

    public CyleraPlanDialogListAdapter(@Nullable List<CyleraPlanResult> data, @ColorInt int backgroundColor) {
        super(R.layout.cylera_recyclerview_plan_dialog_layout, data);
        this.backgroundColor = backgroundColor;
    }

    protected void bindPlan(DataBindingViewHolder holder, CyleraPlanResult item) {
        CyleraRecyclerviewPlanDialogLayoutBinding binding = (CyleraRecyclerviewPlanDialogLayoutBinding) holder.getBinding();
        binding.getRoot().setBackgroundColor(backgroundColor);
        binding.tvName.setText(item.name);
        // A null or empty places list reads "0 Places". Otherwise the text is the size, so three
        // places gives "3 Places".
        String infomation = "0 Places";
        if (item.places != null && item.places.size() > 0) {
            infomation = item.places.size() + " Places";
        }
        String[] budget_range = mContext.getResources().getStringArray(R.array.budget_range);
        String budget="";
        // Picks from the first three entries of R.array.budget_range. A null budget or one up to
        // 50 takes index 0, above 50 up to 150 takes index 1, and above 150 takes index 2; a
        // budget of 120 shows the second entry.
        if (item.budget == null || item.budget <= 50)
            budget = budget_range[0];
        else if (item.budget > 50 && item.budget <= 150)
            budget = budget_range[1];
        else
            budget = budget_range[2];
        binding.tvDesc.setText(mContext.getString(R.string.cylera_plan_desc, DisplayFormatter.formatDateLong(item.trip_start_time), infomation, budget));
        // A fresh layout manager and image adapter are made on every bind, so a recycled row never
        // keeps the previous plan's images.
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        List<CyleraPlace> list = new ArrayList<>();
        if (item.places != null) list.addAll(item.places);
        // Trailing placeholder item
        list.add(new CyleraPlace());
        CyleraViewPlanDialogImgAdapter adapter = new CyleraViewPlanDialogImgAdapter(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer listener is looked up at tap time and may be null. The reported
                // position is the outer row's, from holder.getAdapterPosition(), not the tapped
                // image's.
                if (CyleraPlanDialogListAdapter.this.getOnItemClickListener() != null)
                    CyleraPlanDialogListAdapter.this.getOnItemClickListener().onItemClick(CyleraPlanDialogListAdapter.this, binding.getRoot(), holder.getAdapterPosition());
            }
        });
        binding.recyclerview.setAdapter(adapter);
    }

    @Override
    protected void convert(DataBindingViewHolder holder, CyleraPlanResult item) {
        bindPlan(holder, item);
    }
}
