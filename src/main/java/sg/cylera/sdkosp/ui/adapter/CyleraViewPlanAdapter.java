/*
 * Binds each saved plan to a card. The card shows the name, a summary of start date, place count
 * and budget band, a horizontal strip of place thumbnails ending in one blank entry, and a ticket
 * section. The ticket line and view-ticket link appear only when ticketData lists unredeemed ids.
 * The book card is hidden when no place has has_ticket true. Taps on view-ticket and book go to
 * listeners fetched from DisplayFormatter.getFunctionImpl() at tap time, and thumbnail taps are
 * forwarded to this adapter's item listener.
 */
package sg.cylera.sdkosp.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.allenliu.library2.adapter.BaseDataBindingAdapter;

import java.util.ArrayList;
import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.CyleraRecyclerviewPlanLayoutBinding;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraTicketResp;
import sg.cylera.sdkosp.tool.DisplayFormatter;

public class CyleraViewPlanAdapter extends BaseDataBindingAdapter<CyleraPlanResult> {
    public CyleraViewPlanAdapter(@Nullable List<CyleraPlanResult> data) {
        super(R.layout.cylera_recyclerview_plan_layout, data);
    }

    protected void bindPlan(DataBindingViewHolder holder, CyleraPlanResult item) {
        CyleraRecyclerviewPlanLayoutBinding binding = (CyleraRecyclerviewPlanLayoutBinding) holder.getBinding();
        binding.tvName.setText(item.name);
        String infomation = "0 Places";
        if (item.places != null && item.places.size() > 0) {
            infomation = item.places.size() + " Places";
        }
        String[] budget_range = mContext.getResources().getStringArray(R.array.budget_range);
        String budget = "";
        // A null budget or one up to 50 gives budget_range[0], above 50 up to 150 gives [1], and
        // anything higher gives [2]; a budget of 51 lands in [1].
        if (item.budget == null || item.budget <= 50)
            budget = budget_range[0];
        else if (item.budget > 50 && item.budget <= 150)
            budget = budget_range[1];
        else
            budget = budget_range[2];
        binding.tvDesc.setText(mContext.getString(R.string.cylera_plan_desc, DisplayFormatter.formatDateLong(item.trip_start_time), infomation, budget));
        binding.recyclerview2.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        List<CyleraPlace> list = new ArrayList<>();
        if (item.places != null) list.addAll(item.places);
        // Trailing placeholder item
        list.add(new CyleraPlace());
        CyleraViewPlanImgAdapter adapter = new CyleraViewPlanImgAdapter(list);
        // The forwarded position is the outer row's layout position, so any thumbnail tap reports
        // the plan rather than the image.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (CyleraViewPlanAdapter.this.getOnItemClickListener() != null)
                CyleraViewPlanAdapter.this.getOnItemClickListener().onItemClick(CyleraViewPlanAdapter.this, binding.getRoot(), holder.getLayoutPosition());
        });
        // Registers iv_Action and linear_grab with the adapter's child click listener, which tells
        // them apart by view id.
        holder.addOnClickListener(R.id.iv_Action).addOnClickListener(R.id.linear_grab);
        binding.recyclerview2.setAdapter(adapter);
        if (item.ticketData != null) {
            CyleraTicketResp.DataBean ticketData = item.ticketData;
            // A null id list counts as 0. For example, 2 unredeemed ids in a plan with 3 places
            // whose has_ticket is true fills cylera_remain_ticket with 2 and 3 and switches the
            // button to cylera_book_more.
            int unpaid_ticketsize = ticketData.getUnredeemed_ids() != null ? ticketData.getUnredeemed_ids().size() : 0;
            int paid_ticketsize = ticketData.getRedeemed_ids() != null ? ticketData.getRedeemed_ids().size() : 0;
            int totalCount = countTicketPlaces(item.places);
            if (unpaid_ticketsize > 0) {
                binding.tvTicket.setText(mContext.getString(R.string.cylera_remain_ticket, unpaid_ticketsize, totalCount));
                binding.tvTicket.setVisibility(View.VISIBLE);
                binding.tvViewTicket.setVisibility(View.VISIBLE);
                binding.tvBookNow.setText(mContext.getString(R.string.cylera_book_more));
            } else {
                binding.tvTicket.setVisibility(View.GONE);
                binding.tvViewTicket.setVisibility(View.GONE);
                binding.tvBookNow.setText(mContext.getString(R.string.cylera_book));
            }
        } else {
            binding.tvTicket.setVisibility(View.GONE);
            binding.tvViewTicket.setVisibility(View.GONE);
            binding.tvBookNow.setText(mContext.getString(R.string.cylera_book));
        }
        // The book card's visibility depends on the places alone, not on ticketData. A plan with
        // ticketed places but no ticket data therefore shows the card with the cylera_book text.
        if (hasNoTicketPlaces(item.places)) binding.cardBookNow.setVisibility(View.GONE);
        else binding.cardBookNow.setVisibility(View.VISIBLE);

        binding.tvViewTicket.setOnClickListener((v) -> {
            if (DisplayFormatter.getFunctionImpl().getViewTicketListener() != null)
                DisplayFormatter.getFunctionImpl().getViewTicketListener().onViewTicketButtonClick();
        });

        binding.cardBookNow.setOnClickListener((v) -> {
            if (DisplayFormatter.getFunctionImpl().getBookNowListener() != null) {
                // Only places with has_ticket true contribute. The list may be empty and is still
                // passed to the listener.
                List hasTicketIndex = new ArrayList<>();
                if (item.places != null && item.places.size() > 0)
                    for (CyleraPlace place : item.places) {
                        if (place.has_ticket != null && place.has_ticket)
                            hasTicketIndex.add(place.convertToCyleraIndexWithLevelTwoId());
                    }
                DisplayFormatter.getFunctionImpl().getBookNowListener().onBookButtonClick(hasTicketIndex);
            }
        });

    }

    /**
     * has_ticket is a nullable Boolean, and null counts as false here and in countTicketPlaces.
     * Returns true for a null or empty list.
     */
    private boolean hasNoTicketPlaces(List<CyleraPlace> places) {
        boolean flag = true;
        if (places != null)
            for (CyleraPlace place : places) {
                if (place.has_ticket != null && place.has_ticket) {
                    flag = false;
                    break;
                }
            }
        return flag;
    }

    private int countTicketPlaces(List<CyleraPlace> places) {
        int count = 0;
        if (places != null)
            for (CyleraPlace place : places) {
                if (place.has_ticket != null && place.has_ticket) {
                    count++;
                }
            }
        return count;
    }

    @Override
    protected void convert(DataBindingViewHolder holder, CyleraPlanResult item) {
        bindPlan(holder, item);
    }
}
