/*
 * Holds SDK-wide constants and the per-session settings built through Builder. The constants are
 * storage keys, fixed map bounds, a category-to-icon table and the suggestion pause time. Builder
 * writes straight into one config object, and build returns that same object, so setters called
 * after build still change it. isDebug decides logging and the TLS setup in CyleraSDKApplication.
 */
package sg.cylera.sdkosp.sdk;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import java.util.HashMap;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.tool.PlaceCache;

public class CyleraSDKConfig {

    //-- used for map
    public static final String PLACES_KEY = "com_cylera_sdkosp_places_key";
    public static final String BUSES_KEY = "com_cylera_sdkosp_bus_key";
    public static final String CATEGORIES_KEY = "com_cylera_sdkosp_categories_key";
    public static final String PLACES_HISTORY_KEY = "com_cylera_sdkosp_places_history_key";
    /**
     * LatLngBounds.Builder yields the smallest box that contains all four points.
     */
    public static final LatLngBounds MAP_BOUNDS = new LatLngBounds.Builder()
            .include(new LatLng(1.268118, 103.803337))
            .include(new LatLng(1.268635, 103.853587))
            .include(new LatLng(1.234586, 103.855239))
            .include(new LatLng(1.234237, 103.802647))
            .build();
    /**
     * 5 * 60 * 1000 = 300000, which is five minutes when read as milliseconds.
     */
    public static final long suggestionPauseRequestTime = 5 * 60 * 1000;

    /**
     * Public, static and mutable: a category key missing from this map returns null on lookup.
     */
    public static HashMap<String, Integer> cateogriesIcon;

    static {
        cateogriesIcon = new HashMap<>();
        cateogriesIcon.put("hotel", R.drawable.cylera_map_hotel);
        cateogriesIcon.put("trail", R.drawable.cylera_map_trail);
        cateogriesIcon.put("retail", R.drawable.cylera_map_retail);
        cateogriesIcon.put("attraction", R.drawable.cylera_map_attraction);
        cateogriesIcon.put("event", R.drawable.cylera_map_event);
        cateogriesIcon.put("promotion", R.drawable.cylera_map_promotion);
        cateogriesIcon.put("dining", R.drawable.cylera_map_dining);
        cateogriesIcon.put("nursing", R.drawable.cylera_map_nurse);
        cateogriesIcon.put("prayer", R.drawable.cylera_map_prayer);
        cateogriesIcon.put("ticket", R.drawable.cylera_map_ticket);
        cateogriesIcon.put("carpark", R.drawable.cylera_map_carpark);
        cateogriesIcon.put("restroom", R.drawable.cylera_map_restroom);
        cateogriesIcon.put("taxi", R.drawable.cylera_map_taxi);
        cateogriesIcon.put("cable", R.drawable.cylera_map_cable);
        cateogriesIcon.put("express", R.drawable.cylera_map_express);
        cateogriesIcon.put("tram", R.drawable.cylera_map_tram);
        cateogriesIcon.put("bus", R.drawable.cylera_map_bus);
    }

    /**
     * Defaults to 60 * 1000 = 60000, one minute in milliseconds. It is public, so it can change
     * after build as well as through setPauseRequestTime.
     */
    public long pauseRequestPlaceTime = 60 * 1000;
    /**
     * False unless setDebug(true) is called, though CyleraSDK.OpenSession(Context) passes true.
     */
    private boolean debug = false;


    public static CyleraPlace getDefaultPlace() {
        // The result depends entirely on what PlaceCache currently holds.
        return PlaceCache.findSentosaPlace();
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean isDebug() {
        return debug;
    }

    public long getPauseRequestPlaceTime() {
        return pauseRequestPlaceTime;
    }

    //-- builder
    public static class Builder {
        /**
         * One config per Builder, and each build call returns this same instance rather than a
         * copy.
         */
        CyleraSDKConfig config;

        public Builder() {
            config = new CyleraSDKConfig();
        }

        public Builder setPauseRequestTime(long time) {
            config.pauseRequestPlaceTime = time;
            return this;
        }

        public boolean isDebug() {
            return config.debug;
        }

        public Builder setDebug(boolean debugs) {
            config.debug = debugs;
            return this;
        }

        public CyleraSDKConfig build() {
            return config;
        }
    }
}
