/*
 * Turns route data into small Android views: a strip of icons summarising a route and a detailed
 * row for each leg. The two level helpers reduce coordinates to integer codes. Each takes the
 * third value of every point and drops consecutive repeats. getPointLevels also adds the start,
 * arrow and end marker codes that createBusItemView inflates. Both view builders pick a layout by
 * integer code and, for transport codes, set an icon, colour and label. The colour and label are
 * also written to two public static fields, which fillStopNames appends to, so their values depend
 * on which view was built last.
 */
package sg.cylera.sdkosp.tool;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.model.CyleraRoute;

/**
 * create view according to the transport type
 */

public class RouteViewUtils {

    /**
     * Written by createBusItemView for codes 1 to 5 and by createRouteDetailView for codes 1 to 7.
     * Cable car and car in createBusItemView use locals and leave it unchanged.
     */
    public static int transportColor;
    /**
     * Holds the last transport label. fillStopNames extends it with a stop count, and each builder
     * case reassigns it first, so stop-count suffixes do not stack across calls.
     */
    public static String transportName;

    /**
     * Only the first path is read, so paths must be non-empty. A point with fewer than three
     * values counts as level 0. The -10.0 starting value makes the first point always produce an
     * entry unless its own level is -10.0. Example: levels 0,0,1,1,0 give [0,1,0], and a level of
     * 2.7 becomes 2 through the int cast.
     */
    public static List<Integer> getRouteLevels(CyleraRoute cyleraRoute) {
        List<Integer> routeLevels = new ArrayList<>();
        double temp = -10.0;
        for (int i = 0; i < cyleraRoute.paths.get(0).points.coordinates.size(); i++) {
            List<Double> coordinate = cyleraRoute.paths.get(0).points.coordinates.get(i);
            double level = 0.0;
            if (coordinate.size() >= 3) {
                level = coordinate.get(2);
            }
            if (temp != level) {
                routeLevels.add((int) level);
                temp = level;
            }
        }

        return routeLevels;
    }

    /**
     * Uses the same run-collapsing as getRouteLevels on the given list, but puts -104 before each
     * new level and wraps the result in start and end markers.
     */
    public static List<Integer> getPointLevels(List<List<Double>> coordinates) {
        List<Integer> result = new ArrayList<>();
        // -102 start point, -103 end point, -104 arrow
        Integer start = -102;
        Integer end = -103;
        double temp = -10.0;
        for (int i = 0; i < coordinates.size(); i++) {
            List<Double> coordinate = coordinates.get(i);
            double level = 0.0;
            if (coordinate.size() >= 3) {
                level = coordinate.get(2);
            }
            if (temp != level) {
                result.add(-104);
                result.add((int) level);
                temp = level;
            }
        }
        // Example: levels 0,0,3 give [-102,-104,0,-104,3,-104,-103], and an empty list gives
        // [-102,-104,-103]. The transport values line up with the codes createBusItemView handles.
        result.add(0, start);
        result.add(-104);
        result.add(end);
        return result;
    }


    /**
     * @param type : 0-walk
     *             1-bus1
     *             2-bus2
     *             3-bus3
     *             4-express
     *             5-tram
     *             6-cable car
     *             7-car
     *             -105 grab item
     *             -104 arrow
     *             -103 end point
     *             -102 start point
     */
    public static View createBusItemView(Context context, int type) {
        // Returns null for any code not listed, including 8 and above, so callers must check
        // before adding the view to a layout.
        View v = null;
        switch (type) {
            //arrow
            case -104:
                // Inflating with a null root means the layout's own root layout attributes are not
                // applied, so the caller decides the params when adding the view.
                v = LayoutInflater.from(context).inflate(R.layout.cylera_arrow_right, null);
                break;
            case -103:
                v = LayoutInflater.from(context).inflate(R.layout.cylera_end_point_item, null);
                break;
            case -102:
                v = LayoutInflater.from(context).inflate(R.layout.cylera_startpoint_item, null);
                break;
            case -105:
                v = LayoutInflater.from(context).inflate(R.layout.cylera_grab_item, null);
                break;
            case 0:
                // Walking and the marker codes inflate a fixed layout with nothing set on it and
                // leave the static fields as they were.
                v = LayoutInflater.from(context).inflate(R.layout.cylera_foot_item, null);

                break;
            case 1:
                v = LayoutInflater.from(context).inflate(R.layout.cylera_bus_item, null);
                ((ImageView) v.findViewById(R.id.iv_bus)).setBackgroundResource(R.drawable.bus);
                // Codes 1 to 5 share cylera_bus_item and differ only in icon, card colour, label
                // and label text colour. Each also stores its colour and label in the static
                // fields.
                transportColor = ContextCompat.getColor(context, R.color.cylera_shuttle);
                transportName = context.getString(R.string.cylera_bus1);
                ((TextView) v.findViewById(R.id.tv_type)).setTextColor(ContextCompat.getColor(context, R.color.white));
                ((TextView) v.findViewById(R.id.tv_type)).setText(transportName);
                ((CardView) v.findViewById(R.id.cardview)).setCardBackgroundColor(transportColor);
                break;
            case 2:
                v = LayoutInflater.from(context).inflate(R.layout.cylera_bus_item, null);
                ((ImageView) v.findViewById(R.id.iv_bus)).setBackgroundResource(R.drawable.bus);
                // Bus 2 is the only case whose label text is black rather than white.
                transportColor = ContextCompat.getColor(context, R.color.cylera_sun_flower);
                transportName = context.getString(R.string.cylera_bus2);
                ((TextView) v.findViewById(R.id.tv_type)).setTextColor(ContextCompat.getColor(context, R.color.cylera_black));
                ((TextView) v.findViewById(R.id.tv_type)).setText(transportName);
                ((CardView) v.findViewById(R.id.cardview)).setCardBackgroundColor(transportColor);
                break;
            case 3:
                v = LayoutInflater.from(context).inflate(R.layout.cylera_bus_item, null);
                ((ImageView) v.findViewById(R.id.iv_bus)).setBackgroundResource(R.drawable.bus);
                transportColor = ContextCompat.getColor(context, R.color.cylera_dark_red);
                transportName = context.getString(R.string.cylera_bus3);
                ((TextView) v.findViewById(R.id.tv_type)).setTextColor(ContextCompat.getColor(context, R.color.white));
                ((TextView) v.findViewById(R.id.tv_type)).setText(transportName);
                ((CardView) v.findViewById(R.id.cardview)).setCardBackgroundColor(transportColor);
                break;
            case 4:
                v = LayoutInflater.from(context).inflate(R.layout.cylera_bus_item, null);
                ((ImageView) v.findViewById(R.id.iv_bus)).setBackgroundResource(R.drawable.train);
                transportColor = ContextCompat.getColor(context, R.color.cylera_purple);
                transportName = context.getString(R.string.cylera_express);
                ((TextView) v.findViewById(R.id.tv_type)).setTextColor(ContextCompat.getColor(context, R.color.white));
                ((TextView) v.findViewById(R.id.tv_type)).setText(transportName);
                ((CardView) v.findViewById(R.id.cardview)).setCardBackgroundColor(transportColor);
                break;
            case 5:
                v = LayoutInflater.from(context).inflate(R.layout.cylera_bus_item, null);
                ((ImageView) v.findViewById(R.id.iv_bus)).setBackgroundResource(R.drawable.tram);
                transportColor = ContextCompat.getColor(context, R.color.cylera_tint_red);
                transportName = context.getString(R.string.cylera_tram);
                ((TextView) v.findViewById(R.id.tv_type)).setTextColor(ContextCompat.getColor(context, R.color.white));
                ((TextView) v.findViewById(R.id.tv_type)).setText(transportName);
                ((CardView) v.findViewById(R.id.cardview)).setCardBackgroundColor(transportColor);
                break;
            case 6:
                v = LayoutInflater.from(context).inflate(R.layout.cylera_bus_item, null);
                ((ImageView) v.findViewById(R.id.iv_bus)).setBackgroundResource(R.drawable.icons_8_cable_car);
                // Cable car and car use locals for colour and label, so transportColor and
                // transportName keep whatever the last transport case wrote.
                int cableCarColor = ContextCompat.getColor(context, R.color.cylera_darkish_green);
                String cableCarName = context.getString(R.string.cylera_cable_car2);
                ((TextView) v.findViewById(R.id.tv_type)).setTextColor(ContextCompat.getColor(context, R.color.white));
                ((TextView) v.findViewById(R.id.tv_type)).setText(cableCarName);
                ((CardView) v.findViewById(R.id.cardview)).setCardBackgroundColor(cableCarColor);
                break;
            case 7:
                v = LayoutInflater.from(context).inflate(R.layout.cylera_bus_item, null);
                ((ImageView) v.findViewById(R.id.iv_bus)).setBackgroundResource(R.drawable.car_copy);
                int carColor = ContextCompat.getColor(context, R.color.cylera_peacock_blue);
                String carName = context.getString(R.string.cylera_car);
                ((TextView) v.findViewById(R.id.tv_type)).setTextColor(ContextCompat.getColor(context, R.color.white));
                ((TextView) v.findViewById(R.id.tv_type)).setText(carName);
                ((CardView) v.findViewById(R.id.cardview)).setCardBackgroundColor(carColor);

                break;
            // Unlisted codes fall through with v still null.
            default:

                break;
        }
        return v;
    }

    /**
     * Builds one detail row using the same codes as createBusItemView except -104 and -105. Those
     * and any other unlisted code return null. Every transport case here, cable car and car
     * included, writes the static fields.
     */
    public static View createRouteDetailView(Context context, int position, CyleraRoute.MetaBean.TransportationsBean transportationsBean) {
        View v = null;
        switch (position) {
            case 0:
                // The walking row gets no stop names and no label.
                v = LayoutInflater.from(context).inflate(R.layout.cylera_route_detail_walk_layout, null);

                break;
            case 1:
                v = LayoutInflater.from(context).inflate(R.layout.cylera_route_detail_traffic_layout, null);
                ((ImageView) v.findViewById(R.id.iv_traffic)).setBackgroundResource(R.drawable.bus);
                transportColor = ContextCompat.getColor(context, R.color.cylera_shuttle);
                transportName = context.getString(R.string.cylera_bus1);
                // transportName must already hold the bus label here, because fillStopNames
                // appends the stop count to whatever the field holds. The text view shown just
                // after gets the label plus the suffix.
                fillStopNames(v, transportationsBean);
                ((TextView) v.findViewById(R.id.tv_traffic_name)).setText(transportName);
                ((CardView) v.findViewById(R.id.card_traffic_color)).setCardBackgroundColor(transportColor);
                break;

            case 2:
                v = LayoutInflater.from(context).inflate(R.layout.cylera_route_detail_traffic_layout, null);
                ((ImageView) v.findViewById(R.id.iv_traffic)).setBackgroundResource(R.drawable.bus);
                // Name and colour order does not matter; only the name has to be set before
                // fillStopNames runs.
                transportName = context.getString(R.string.cylera_bus2);
                transportColor = ContextCompat.getColor(context, R.color.cylera_sun_flower);
                fillStopNames(v, transportationsBean);
                ((TextView) v.findViewById(R.id.tv_traffic_name)).setText(transportName);
                ((CardView) v.findViewById(R.id.card_traffic_color)).setCardBackgroundColor(transportColor);

                break;
            case 3:
                v = LayoutInflater.from(context).inflate(R.layout.cylera_route_detail_traffic_layout, null);
                ((ImageView) v.findViewById(R.id.iv_traffic)).setBackgroundResource(R.drawable.bus);
                transportColor = ContextCompat.getColor(context, R.color.cylera_dark_red);
                transportName = context.getString(R.string.cylera_bus3);
                fillStopNames(v, transportationsBean);
                ((TextView) v.findViewById(R.id.tv_traffic_name)).setText(transportName);
                ((CardView) v.findViewById(R.id.card_traffic_color)).setCardBackgroundColor(transportColor);

                break;
            case 4:
                v = LayoutInflater.from(context).inflate(R.layout.cylera_route_detail_traffic_layout, null);
                ((ImageView) v.findViewById(R.id.iv_traffic)).setBackgroundResource(R.drawable.train);
                transportColor = ContextCompat.getColor(context, R.color.cylera_purple);
                transportName = context.getString(R.string.cylera_express);
                fillStopNames(v, transportationsBean);
                ((TextView) v.findViewById(R.id.tv_traffic_name)).setText(transportName);
                ((CardView) v.findViewById(R.id.card_traffic_color)).setCardBackgroundColor(transportColor);

                break;
            case 5:
                v = LayoutInflater.from(context).inflate(R.layout.cylera_route_detail_traffic_layout, null);
                ((ImageView) v.findViewById(R.id.iv_traffic)).setBackgroundResource(R.drawable.tram);
                transportName = context.getString(R.string.cylera_tram);
                fillStopNames(v, transportationsBean);
                // The colour is read after fillStopNames here, which touches only transportName,
                // so the row looks the same as in the other cases.
                transportColor = ContextCompat.getColor(context, R.color.cylera_tint_red);
                ((TextView) v.findViewById(R.id.tv_traffic_name)).setText(transportName);
                ((CardView) v.findViewById(R.id.card_traffic_color)).setCardBackgroundColor(transportColor);

                break;
            case 6:
                v = LayoutInflater.from(context).inflate(R.layout.cylera_route_detail_traffic_layout, null);
                ((ImageView) v.findViewById(R.id.iv_traffic)).setBackgroundResource(R.drawable.icons_8_cable_car);
                transportColor = ContextCompat.getColor(context, R.color.cylera_darkish_green);
                transportName = context.getString(R.string.cylera_cable_car2);
                fillStopNames(v, transportationsBean);
                ((TextView) v.findViewById(R.id.tv_traffic_name)).setText(transportName);
                ((CardView) v.findViewById(R.id.card_traffic_color)).setCardBackgroundColor(transportColor);

                break;
            case 7:
                // The car row skips fillStopNames, so its label has no stop count and the two
                // stop-name fields keep their layout defaults.
                v = LayoutInflater.from(context).inflate(R.layout.cylera_route_detail_traffic_layout, null);
                ((ImageView) v.findViewById(R.id.iv_traffic)).setBackgroundResource(R.drawable.car_copy);
                transportColor = ContextCompat.getColor(context, R.color.cylera_peacock_blue);
                transportName = context.getString(R.string.cylera_car);
                ((TextView) v.findViewById(R.id.tv_traffic_name)).setText(transportName);
                ((CardView) v.findViewById(R.id.card_traffic_color)).setCardBackgroundColor(transportColor);

                break;
            // start point
            case -102:
                // The start row uses the layout unchanged; the end row below reuses the same
                // layout and restyles it.
                v = LayoutInflater.from(context).inflate(R.layout.cylera_route_detail_start_layout, null);

                break;
            // end point
            case -103:
                v = LayoutInflater.from(context).inflate(R.layout.cylera_route_detail_start_layout, null);
                ((ImageView) v.findViewById(R.id.iv_icon)).setBackgroundResource(R.drawable.cylera_shape_start_navi);
                // The cast requires cylera_shape_start_navi to resolve to a shape drawable. The end
                // marker then differs from the start only by a 5dp black ring on a white fill.
                GradientDrawable background = (GradientDrawable) ((ImageView) v.findViewById(R.id.iv_icon)).getBackground();
                background.setStroke(SizeUtils.dp2px(5), ContextCompat.getColor(context, R.color.cylera_black));
                background.setColor(ContextCompat.getColor(context, R.color.white));
                // Replaces the params of the linear view wholesale with full width, wrap-content
                // height and an 11dp top margin, dropping any other params set in the layout file.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = SizeUtils.dp2px(11);
                v.findViewById(R.id.linear).setLayoutParams(params);

                break;
        }
        return v;
    }

    /**
     * fill the start and end of stop names
     */
    private static void fillStopNames(View v, CyleraRoute.MetaBean.TransportationsBean transportationsBean) {
        // A null bean leaves both stop-name fields and transportName unchanged.
        if (transportationsBean != null) {
            ((TextView) v.findViewById(R.id.tv_location_one)).setText(transportationsBean.start_stop_name);
            ((TextView) v.findViewById(R.id.tv_location_two)).setText(transportationsBean.end_stop_name);
            // Only counts above 1 take the plural. For example, 3 adds "(3 stops)", while 1 adds
            // "(1 stop)" and 0 also takes the singular form.
            if (transportationsBean.number_of_stops > 1) {
                transportName += "(" + transportationsBean.number_of_stops + " stops)";
            } else {
                transportName += "(" + transportationsBean.number_of_stops + " stop)";
            }
        }
    }

    public static boolean isTransportType(int type) {
        // True only for codes 1 to 6. Walking (0), car (7) and all marker codes return false, even
        // though both view builders style car like the other transport codes.
        if (type == 3 || type == 1 || type == 2 || type == 6 || type == 4 || type == 5) {
            return true;
        }
        return false;
    }
}
