/*
 * Renders an editable, draggable itinerary. Each row is a SparseArray whose key 0 holds a stop's
 * place; for every row but the last, key 1 holds the route to the next stop. A row shows a 1-based
 * stop number, name, stay time, opening hours and thumbnail, and draws timeline connectors
 * according to whether it is first or last. It also registers child clicks for delete, route and
 * navigation. The leg section below a stop is filled from the route's first path and first
 * instruction, and is hidden on the last row, where no leg follows.
 */
package sg.cylera.sdkosp.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.CyleraPlanAdapterModel;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraRoute;
import sg.cylera.sdkosp.tool.DisplayFormatter;
import sg.cylera.sdkosp.tool.ImageLoader;

public class CyleraPlanEditViewListAdapter extends BaseItemDraggableAdapter<SparseArray<CyleraPlanAdapterModel>, BaseViewHolder> {
    public CyleraPlanEditViewListAdapter(@Nullable List<SparseArray<CyleraPlanAdapterModel>> data) {
        super(R.layout.cylera_edit_viewplan_list_layout, data);
    }

    protected void bindPlanItem(BaseViewHolder viewHolder, SparseArray<CyleraPlanAdapterModel> item) {
        // The first row hides the connector above its marker so the timeline starts at stop 1.
        // Every other row shows it.
        if (viewHolder.getAdapterPosition() == 0) {
            viewHolder.getView(R.id.line_top).setVisibility(View.INVISIBLE);
        } else {
            viewHolder.getView(R.id.line_top).setVisibility(View.VISIBLE);
        }

        // The last row swaps line_bottom for line_bottom2. Both branches set both views so a
        // recycled row does not keep the other state.
        if (viewHolder.getAdapterPosition() == getData().size() - 1) {
            viewHolder.getView(R.id.line_bottom2).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.line_bottom).setVisibility(View.GONE);
        } else {
            viewHolder.getView(R.id.line_bottom2).setVisibility(View.GONE);
            viewHolder.getView(R.id.line_bottom).setVisibility(View.VISIBLE);
        }
        CyleraPlace place = item.get(0).place;
        viewHolder.setText(R.id.tv_name, place.name);

        // Positions are 0-based, so the row at position 2 shows "3".
        viewHolder.setText(R.id.tv_index, (viewHolder.getAdapterPosition() + 1) + "");
        viewHolder.setText(R.id.tv_stay_time, mContext.getString(R.string.cylera_stay_time, DisplayFormatter.formatMinutes(place.visiting_time)));
        // The opening-hours text is built from two spans: the cylera_open label in mid green, then
        // operation_hours in blue grey. Each setForegroundColor applies to the text appended just
        // before it.
        SpanUtils spanUtils = new SpanUtils();
        spanUtils
                .append(mContext.getString(R.string.cylera_open))
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.cylera_mid_green))
                .append(place.operation_hours)
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.cylera_blue_grey));
        viewHolder.setText(R.id.tv_arrival_time, spanUtils.create());
        ImageView view = viewHolder.getView(R.id.iv_cover);
        ImageLoader.loadImage(place.thumbnail).into(view);
        // These calls only register the child views. The clicks reach the adapter's child click
        // listener, which tells them apart by view id.
        viewHolder.addOnClickListener(R.id.frame_delete).addOnClickListener(R.id.linear_route).addOnClickListener(R.id.frame_navi);
        // Only non-last rows read key 1, so the last row's SparseArray needs no route entry.
        if (viewHolder.getAdapterPosition() != getData().size() - 1) {
            // Undoes the GONE set while this view was bound as a last row before being recycled.
            viewHolder.setVisible(R.id.linear_route, true);
            CyleraRoute route = item.get(1).route;
            // The leg time is the first path's time. Every case of the switch passes it to
            // formatTravelTime together with a mode label.
            long time = route.paths.get(0).time;
            // The icon and time text start cleared, as laid out, so a recycled row shows nothing
            // of the route it showed before.
            viewHolder.setBackgroundRes(R.id.iv_traffic, 0);
            viewHolder.setText(R.id.tv_time, "");
            // Only the instruction lookup and the switch sit inside the try. A failure there is
            // printed, and the row keeps the cleared icon and time text.
            try {
                List<CyleraRoute.PathsBean.InstructionsBean> list = route.paths.get(0).instructions;
                if (list != null && list.size() > 0) {
                    // route_number 0 is walking, 1 to 3 are bus variants with their own labels, 4
                    // is train and 5 is tram. Other values, or an empty instruction list, leave
                    // the icon and time text cleared.
                    switch (list.get(0).route_number) {
                        case 0:
                            viewHolder.setBackgroundRes(R.id.iv_traffic, R.drawable.walk);
                            viewHolder.setText(R.id.tv_time, DisplayFormatter.formatTravelTime(time, mContext.getString(R.string.cylera_walking)));
                            break;
                        case 1:
                            viewHolder.setBackgroundRes(R.id.iv_traffic, R.drawable.bus);
                            viewHolder.setText(R.id.tv_time, DisplayFormatter.formatTravelTime(time, mContext.getString(R.string.cylera_bus1)));
                            break;
                        case 2:
                            viewHolder.setBackgroundRes(R.id.iv_traffic, R.drawable.bus);
                            viewHolder.setText(R.id.tv_time, DisplayFormatter.formatTravelTime(time, mContext.getString(R.string.cylera_bus2)));
                            break;
                        case 3:
                            viewHolder.setBackgroundRes(R.id.iv_traffic, R.drawable.bus);
                            viewHolder.setText(R.id.tv_time, DisplayFormatter.formatTravelTime(time, mContext.getString(R.string.cylera_bus3)));
                            break;
                        case 4:
                            viewHolder.setBackgroundRes(R.id.iv_traffic, R.drawable.train);
                            viewHolder.setText(R.id.tv_time, DisplayFormatter.formatTravelTime(time, mContext.getString(R.string.cylera_express)));
                            break;
                        case 5:
                            viewHolder.setBackgroundRes(R.id.iv_traffic, R.drawable.tram);
                            viewHolder.setText(R.id.tv_time, DisplayFormatter.formatTravelTime(time, mContext.getString(R.string.cylera_tram)));
                            break;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else viewHolder.getView(R.id.linear_route).setVisibility(View.GONE);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, SparseArray<CyleraPlanAdapterModel> item) {
        bindPlanItem(viewHolder, item);
    }
}
