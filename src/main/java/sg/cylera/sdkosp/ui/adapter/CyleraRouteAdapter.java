/*
 * Binds one transport route option per row. Route type 3 shows only the linearGrab layout, with a
 * strip of segment views built from the first path's coordinates. Every other type shows the full
 * card: a label chosen from meta.suggested and meta.weighting, travel time, distance, an arrival
 * window, and a segment strip. The first coloured, named transport in that strip supplies a
 * next-arrival line. Segment views, transport names and colours all come from RouteViewUtils, and
 * the code reads the names and colours through its static fields.
 */
package sg.cylera.sdkosp.ui.adapter;

import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.allenliu.library2.adapter.BaseDataBindingAdapter;
import com.blankj.utilcode.util.SpanUtils;

import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.CyleraRecyclerviewRouteTransportItemBinding;
import sg.cylera.sdkosp.sdk.model.CyleraRoute;
import sg.cylera.sdkosp.tool.DisplayFormatter;
import sg.cylera.sdkosp.tool.RouteViewUtils;

public class CyleraRouteAdapter extends BaseDataBindingAdapter<CyleraRoute> {
    public CyleraRouteAdapter(@Nullable List<CyleraRoute> data) {
        super(R.layout.cylera_recyclerview_route_transport_item, data);
    }

    protected void bindRoute(DataBindingViewHolder holder, CyleraRoute item) {
        CyleraRecyclerviewRouteTransportItemBinding binding = (CyleraRecyclerviewRouteTransportItemBinding) holder.getBinding();
        if (item.routeType == 3) {
            binding.linearGrab.setVisibility(View.VISIBLE);
            binding.linearParentContainer.setVisibility(View.GONE);
            // The container is emptied before filling because rows are recycled. Without this,
            // segment views from the previous route would stay in the row.
            binding.linearRouteContainer2.removeAllViews();
            List<Integer> pointLevels = RouteViewUtils.getPointLevels(item.paths.get(0).points.coordinates);
            for (Integer level : pointLevels) {
                View view = RouteViewUtils.createBusItemView(mContext, level);
                binding.linearRouteContainer2.addView(view);
            }
        } else {
            binding.linearGrab.setVisibility(View.GONE);
            binding.linearParentContainer.setVisibility(View.VISIBLE);
            String weighting = item.meta.weighting;
            // A suggested route shows the cylera_recommended title and both hint views; the first
            // hint gives either the most-shelters text or the most-time-efficient text. A
            // non-suggested route hides both hints and uses its weighting label as the title.
            if (item.meta.suggested) {
                String label = "";
                // "foot_most_sheltered" matches ignoring case, while "fastest" matches only
                // exactly. Any other weighting gets the cylera_best label.
                if ("foot_most_sheltered".equalsIgnoreCase(weighting)) {
                    label = mContext.getString(R.string.cylera_with_the_most_shelters);
                } else {
                    label = mContext.getString(R.string.cylera_most_time_effcient);
                }
                binding.tvRouteTypeName.setText(mContext.getString(R.string.cylera_recommended));
                binding.tvRecommendedHint1.setText(label);
                binding.tvRecommendedHint1.setVisibility(View.VISIBLE);
                binding.tvRecommendedHint2.setVisibility(View.VISIBLE);
            } else {
                String label = "";
                if ("foot_most_sheltered".equalsIgnoreCase(weighting)) {
                    label = mContext.getString(R.string.sheltered);
                } else if (("fastest".equals(weighting))) {
                    label = mContext.getString(R.string.fastest);
                } else {
                    label = mContext.getString(R.string.cylera_best);
                }
                binding.tvRouteTypeName.setText(label);
                binding.tvRecommendedHint2.setVisibility(View.GONE);
                binding.tvRecommendedHint1.setVisibility(View.GONE);
            }
            binding.tvTime.setText(DisplayFormatter.formatDuration(item.paths.get(0).time));
            binding.tvDistance.setText(DisplayFormatter.formatDistance(item.paths.get(0).distance));
            // Path time is treated as milliseconds from now, and the window widens the arrival by
            // two minutes on each side. Leaving at 12:00 on a 600000 ms path gives a window of
            // 12:08 to 12:12.
            long reachTime = System.currentTimeMillis() + item.paths.get(0).time;
            String earliestArrival = DisplayFormatter.formatTime(reachTime - 2 * 60 * 1000);
            String latestArrival = DisplayFormatter.formatTime(reachTime + 2 * 60 * 1000);
            binding.tvReachTime.setText(mContext.getString(R.string.cylera_reach_time, earliestArrival, latestArrival));
            bindTransportSegments(binding, item);
        }
    }

    private void bindTransportSegments(CyleraRecyclerviewRouteTransportItemBinding binding, CyleraRoute item) {
        // The next-arrival line starts hidden. It is shown only once a segment with both a
        // transport name and a colour is found.
        binding.tvRouteTypeTime.setVisibility(View.GONE);
        binding.linearRouteContainer.removeAllViews();
        List<Integer> pointLevels = RouteViewUtils.getPointLevels(item.paths.get(0).points.coordinates);
        // model serves only as a once-flag. It becomes non-null at the first qualifying segment,
        // so later segments cannot overwrite the line.
        String model = null;
        for (Integer level : pointLevels) {
            // The static transportColor and transportName are cleared before each
            // createBusItemView call and read right after it. A value left by an earlier segment
            // or row therefore cannot be mistaken for this segment's.
            RouteViewUtils.transportColor = 0;
            RouteViewUtils.transportName = null;
            View view = RouteViewUtils.createBusItemView(mContext, level);
            if (model == null && RouteViewUtils.transportColor != 0 && RouteViewUtils.transportName != null) {
                model = "";
                // next_arriving_time picks the text. Below 0 it is the unavailable string, and at
                // 0 it is the coloured "<name> Arriving". Above 0 it is the name followed by " in
                // " and the formatted duration, and only the name gets the colour and medium font.
                if (item.meta.next_arriving_time < 0) {
                    binding.tvRouteTypeTime.setText(mContext.getString(R.string.cylera_transport_unavailable, RouteViewUtils.transportName));
                } else if (item.meta.next_arriving_time == 0) {
                    Typeface tf = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.cylera_font_medium));
                    SpannableStringBuilder ssb = new SpanUtils()
                            .append(RouteViewUtils.transportName + " Arriving")
                            .setForegroundColor(RouteViewUtils.transportColor)
                            .setTypeface(tf)
                            .create();
                    binding.tvRouteTypeTime.setText(ssb);
                } else {
                    String time = DisplayFormatter.formatDuration(item.meta.next_arriving_time);
                    Typeface tf = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.cylera_font_medium));

                    SpannableStringBuilder ssb = new SpanUtils().append(RouteViewUtils.transportName)
                            .setForegroundColor(RouteViewUtils.transportColor)
                            .setTypeface(tf)
                            .append(" in ")
                            .append(time)
                            .create();
                    binding.tvRouteTypeTime.setText(ssb);
                }
                binding.tvRouteTypeTime.setVisibility(View.VISIBLE);
            }
            // A level whose view is null adds nothing to the strip, but it can still have set the
            // transport fields checked above.
            if (view != null)
                binding.linearRouteContainer.addView(view);
        }
    }

    @Override
    protected void convert(DataBindingViewHolder holder, CyleraRoute item) {
        bindRoute(holder, item);
    }
}
