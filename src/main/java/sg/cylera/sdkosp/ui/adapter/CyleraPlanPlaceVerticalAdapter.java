/*
 * Binds each stop of a plan to a vertical, draggable card showing cover, stay time, arrival time
 * and name. It also wires a delete icon that calls back into the PlanMapFragment passed to the
 * constructor. In fragment mode 4 the icon opens the download-plan dialog instead. In any other
 * mode it asks the user to confirm removal; on confirm it passes the item, with null as the second
 * argument, to the fragment's planMapManager.onAddBtnClick.
 */
package sg.cylera.sdkosp.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.tool.DisplayFormatter;
import sg.cylera.sdkosp.tool.ImageLoader;
import sg.cylera.sdkosp.tool.PlanUtils;
import sg.cylera.sdkosp.ui.fragment.plan.PlanMapFragment;

public class CyleraPlanPlaceVerticalAdapter extends BaseItemDraggableAdapter<CyleraPlace, BaseViewHolder> {
    public PlanMapFragment planFragment;

    public CyleraPlanPlaceVerticalAdapter(PlanMapFragment planFragment, @Nullable List<CyleraPlace> data) {
        super(R.layout.cylera_layout_vertical_plan_layout, data);
        this.planFragment = planFragment;
    }

    protected void bindPlace(BaseViewHolder helper, CyleraPlace item) {
        ImageView view= helper.getView(R.id.iv_cover);
        helper.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
        // A new listener is set on each bind and captures the current item, so a recycled card
        // acts on the stop it now shows. The mode is read when the icon is tapped, not when the
        // card is bound.
        helper.getView(R.id.iv_delete).setOnClickListener((view1)->{
            if (planFragment.mode == 4) {
                planFragment.showDownloadPlanDialog();
            } else
                PlanUtils.showRemoveDialog(planFragment.mContext, item.name, (dialog, which) -> {
                    planFragment.planMapManager.onAddBtnClick(item, null);
                });
        });
        ImageLoader.loadImage(item.thumbnail).into(view);
        ((TextView)helper.getView(R.id.tv_playtime)).setText(DisplayFormatter.formatMinutes(item.visiting_time));
        ((TextView)helper.getView(R.id.tv_arrival_time)).setText(DisplayFormatter.formatRoundedTime(item.arriving_time,true));
        ((TextView)helper.getView(R.id.tv_name)).setText(item.name);
    }

    @Override
    protected void convert(BaseViewHolder helper, CyleraPlace item) {
        bindPlace(helper, item);
    }
}
