/*
 * Turns a map marker into a place card. findPlace reads the place id from the marker title,
 * looking first in the adapter's own list and then in PlaceCache. getInfoWindow inflates a fresh
 * card for that place and bindPlace fills it. Clicks on the window or the card both open the place
 * detail through DisplayFormatter's function implementation when the place is eligible. bindPlace
 * is static, so other screens can fill their own card view the same way.
 */
package sg.cylera.sdkosp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.CyleraMarkInfoWindowLayoutBinding;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.model.Bus;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.tool.BusCache;
import sg.cylera.sdkosp.tool.CategoryCache;
import sg.cylera.sdkosp.tool.DisplayFormatter;
import sg.cylera.sdkosp.tool.ImageLoader;
import sg.cylera.sdkosp.tool.PlaceCache;

/**
 * Info window of the place markers (marker title = place id) and the binder of the place card
 * (cylera_mark_info_window_layout and card_place_info_layout share their ids).
 */
public class PlaceInfoWindowAdapter implements MapboxMap.InfoWindowAdapter, MapboxMap.OnInfoWindowClickListener {
    private final Context context;
    private final List<CyleraPlace> places;
    /**
     * Only getInfoWindow reads this; bindPlace alone never changes the go button's visibility.
     */
    private final boolean showGo;

    public PlaceInfoWindowAdapter(Context context, List<CyleraPlace> places) {
        this(context, places, true);
    }

    /**
     * @param showGo whether the window shows its go (navigate here) button.
     */
    public PlaceInfoWindowAdapter(Context context, List<CyleraPlace> places, boolean showGo) {
        this.context = context;
        this.places = places;
        this.showGo = showGo;
    }

    static CyleraPlace findPlace(List<CyleraPlace> places, Marker marker) {
        try {
            // A null or non-numeric title throws NumberFormatException, which is caught below, so
            // such markers resolve to no place.
            int id = Integer.parseInt(marker.getTitle());
            CyleraPlace place = places == null ? null : PlaceCache.findPlaceByIdIn(places, id);
            // For example, title "42" with no place 42 in places falls back to the global lookup
            // of id 42; null from both means no place.
            return place != null ? place : PlaceCache.findPlaceById(id);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public View getInfoWindow(Marker marker) {
        CyleraPlace place = findPlace(places, marker);
        if (place == null) {
            // A marker that resolves to no place gets no custom window.
            return null;
        }
        View view = CyleraMarkInfoWindowLayoutBinding.inflate(LayoutInflater.from(context)).getRoot();
        bindPlace(context, view, place);
        // Set after bindPlace, so the click listener stays attached but a hidden button cannot be
        // tapped.
        view.findViewById(R.id.go_btn).setVisibility(showGo ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public boolean onInfoWindowClick(Marker marker) {
        CyleraPlace place = findPlace(places, marker);
        if (!DisplayFormatter.isPlaceEligible(place)) {
            // Ineligible places are not opened, and the click is reported as not handled.
            return false;
        }
        DisplayFormatter.getFunctionImpl().getWindowDetailListener().onClick(false, place.convertToCyleraIndex());
        return true;
    }

    /**
     * Fills a place card: cover, name, category or trail, rating or bus arrivals; go navigates to
     * the place and the card opens its detail through the host's window detail listener.
     */
    public static void bindPlace(Context context, View card, CyleraPlace place) {
        if (card == null || place == null) {
            return;
        }
        ImageLoader.loadImage(place.thumbnail).into((ImageView) card.findViewById(R.id.iv_background));
        ((TextView) card.findViewById(R.id.tv_name)).setText(place.name);
        TextView tvCategory = card.findViewById(R.id.tv_category);
        ViewGroup busContainer = card.findViewById(R.id.bus_container);
        View ratingContainer = card.findViewById(R.id.linear_rating_container);
        // Bus rows and their visibility are reset first, so a card bound earlier does not keep the
        // previous place's rows.
        busContainer.removeAllViews();
        busContainer.setVisibility(View.GONE);
        // The rating is filled for every place; the bus-stop and third-category branches then hide
        // it.
        DisplayFormatter.showRating(context, card.findViewById(R.id.linear_rating), (ViewGroup) ratingContainer,
                place.rating, place.tripadvisor_reviews);
        // A level-two id picks the trail branch. Without a trail name, and for places with neither
        // a level-two id nor a category, the category text is left as it was.
        if (place.level_two_id != null) {
            if (place.ldr_trail_name != null) {
                // For example, trail name North gives the belong text in blue grey followed by
                // #North in azure.
                tvCategory.setText(new SpanUtils().append(context.getString(R.string.cylera_belong))
                        .setForegroundColor(ContextCompat.getColor(context, R.color.cylera_blue_grey))
                        .append("#" + place.ldr_trail_name)
                        .setForegroundColor(ContextCompat.getColor(context, R.color.cylera_azure)).create());
            }
        } else if (place.category != null) {
            int categoryId = place.category.id;
            String region = place.region == null ? "" : place.region;
            if (CategoryCache.getBusStopCategoryIds().contains(categoryId)) {
                ratingContainer.setVisibility(View.GONE);
                busContainer.setVisibility(View.VISIBLE);
                tvCategory.setText(region);
                List<Bus> buses = BusCache.findBuses(place.id);
                // A stop with no cached buses still shows the empty bus container instead of the
                // rating.
                if (buses != null) {
                    for (Bus bus : buses) {
                        addBus(context, busContainer, bus);
                    }
                }
            } else if (CategoryCache.getThirdCategoryIds().contains(categoryId)) {
                ratingContainer.setVisibility(View.GONE);
                tvCategory.setText(region);
            } else {
                tvCategory.setText(place.visible_tags);
            }
        }
        // Go navigates with the index that carries the level-two id, while the detail click uses
        // the plain index.
        card.findViewById(R.id.go_btn).setOnClickListener(v -> CyleraSDK.getSDKManager()
                .startNavigation(context, null, place.convertToCyleraIndexWithLevelTwoId()));
        card.findViewById(R.id.cardview_detail).setOnClickListener(v -> {
            // Eligibility is checked when the card is clicked, not when it is bound.
            if (DisplayFormatter.isPlaceEligible(place)) {
                DisplayFormatter.getFunctionImpl().getWindowDetailListener().onClick(false, place.convertToCyleraIndex());
            }
        });
    }

    private static void addBus(Context context, ViewGroup container, Bus bus) {
        // Inflated with attachToRoot false so the row takes the container's layout params, then
        // added at the end.
        View view = LayoutInflater.from(context).inflate(R.layout.cylera_bus_container, container, false);
        TextView tvArrival = view.findViewById(R.id.tv_arrival_time);
        TextView tvType = view.findViewById(R.id.tv_type);
        // A time of 0 shows Arriving in green. Any other value is shown as whole minutes, so 5
        // gives "5 mins".
        if (bus.next_arriving_time == 0) {
            tvArrival.setText(new SpanUtils().append("Arriving")
                    .setForegroundColor(ContextCompat.getColor(context, R.color.cylera_ole_green)).create());
        } else {
            tvArrival.setText((int) (bus.next_arriving_time) + " mins");
        }
        tvType.setText(bus.name);
        // A null name is matched as empty text, so it falls through to the shuttle colour.
        String name = bus.name == null ? "" : bus.name;
        // Checks run in order and the first match wins: exact bus2 or bus3 names, then names
        // containing the express or tram word. For example, a name with both express and tram gets
        // blueberry. Only the bus2 colour also turns the label text black.
        int color = R.color.cylera_shuttle;
        if (context.getString(R.string.cylera_bus2).equalsIgnoreCase(name)) {
            color = R.color.cylera_sun_flower;
            tvType.setTextColor(Color.BLACK);
        } else if (context.getString(R.string.cylera_bus3).equalsIgnoreCase(name)) {
            color = R.color.cylera_dark_red;
        } else if (name.toLowerCase().contains(context.getString(R.string.cylera_express).toLowerCase())) {
            color = R.color.cylera_blueberry;
        } else if (name.toLowerCase().contains(context.getString(R.string.cylera_tram).toLowerCase())) {
            color = R.color.cylera_tint_red;
        }
        ((CardView) view.findViewById(R.id.cardview)).setCardBackgroundColor(ContextCompat.getColor(context, color));
        container.addView(view);
    }
}
