/*
 * Shared string keys, category labels, trip-mode values and fixed coordinates for the map, plan
 * and suggestion screens; there is no logic here.
 */
package sg.cylera.sdkosp.sdk;

public class CyleraSDKConstant {

    //-- used for map
    public static final String FUN_SHOP = "Fun Shops";
    /**
     * final fixes only the array reference, so any caller can still overwrite its elements.
     */
    public static final String[] BUS_STOP = new String[]{"Bus Stops", "Express Stations", "Tram Stops"};
    /**
     * "Tram Stops" and "Express Stations" appear both here and in BUS_STOP.
     */
    public static final String[] THIRD_CATEGORY = new String[]{"Prayer Rooms", "Ticketing Counters", "Rest Rooms", "Tram Stops", "Cable Car Stations", "Express Stations", "Taxi Stand", "Nursing Room"};

    //-- used for plan page
    public static final String TRIP_FULL_DAY = "full_day";
    public static final String TRIP_MORNING = "half_day_morning";
    public static final String TRIP_AFTERNOON = "half_day_afternoon";

    public static final String PLAN_KEY = "plan_key";
    public static final String PLAN_MODE = "plan_mode";
    public static final String PLAN_DATA = "plan_data";
    public static final String SELECT_PLACE_LIST = "select_place_list";
    public static final String USER_PLAN_LIST_KEY = "_user_plan_list_key";
    public static final String USER_ID = "userId";
    public static final String PLAN_PLACE_LIST = "cylera_place_list";

    public static final String PLAN_CREATE_PLAN_ADD = "PLAN_CREATE_PLAN_ADD";
    public static final String LOCATION_SCREEN = "LOCATION_SCREEN";
    public static final String IS_SHOW_ON_MAP = "IS_SHOW_ON_MAP";

    //-- view plan page
    public static final String VIEWPLAN_USER_KEY = "VIEWPLAN_USER_KEY";
    public static final String VIEWPLAN_PLAN_ID = "VIEWPLAN_PLAN_ID";

    /**
     * Latitude and longitude in degrees, used together as one end point.
     */
    public final static double CYLERA_GRAB_END_LOCATION_LATITUDE = 1.251406;
    public final static double CYLERA_GRAB_END_LOCATION_LONGITUDE = 103.817802;

    //-- suggestion
    public final static String SUGGESTION_ID = "SUGGESTION_ID";

    public final static String SUGGESTION_MODE = "SUGGESTION_MODE";
    /**
     * SUGGESTION_MODE takes only these two values, 1 and 2.
     */
    public final static int SUGGESTION_MODE_BY_ID = 1;
    public final static int SUGGESTION_MODE_BY_DATA = 2;

    public final static String SUGGESTION_DATA = "SUGGESTION_DATA";

    public final static String LATITUDE = "latitude";
    public final static String LONGITUDE = "longitude";
}
