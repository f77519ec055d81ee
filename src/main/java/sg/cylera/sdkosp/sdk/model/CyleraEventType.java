/*
 * Holds integer constants that serve as event type codes, gathered in one class so every sender
 * and receiver compares against the same values. The constants run from 11 to 78, and each value
 * is distinct, so code that switches on them can tell every type apart. The class keeps no state
 * and has no methods; it only groups the codes.
 */
package sg.cylera.sdkosp.sdk.model;

public class CyleraEventType {

    /**
     * Numbering starts at 11, and no constant here uses a smaller value.
     */
    public static final int GET_ALL_PLACES = 11;

    public static final int GET_PLACE_BY_KEY = 12;

    public static final int QUERY_PLACE_ROUTE = 13;

    public static final int GET_ALL_PLACES_ROUTE = 14;

    public static final int GET_ALL_CATEGORIES = 15;

    public static final int BASEMAP_MEASURE_ROUTE = 16;

    public static final int GET_ALL_PLACE_PLAN = 17;

    public static final int GET_THEMES = 18;

    public static final int PLAN_BUILD = 19;

    public static final int PLAN_CREATE = 20;

    public static final int GET_ALL_PLANS = 21;

    public static final int PLAN_UPDATE = 22;

    public static final int REFRESH_PLAN = 23;

    public static final int GET_ALL_PLAN_DIALOG = 24;

    public static final int FINISH_EVENT = 25;

    public static final int LIST_REFRESH_SEARCH_ATTRACTIONS_EVENT = 26;

    public static final int LIST_REFRESH_SEARCH_TRAIL_EVENT = 27;

    public static final int LIST_REFRESH_SEARCH_EVENTS_EVENT = 28;

    public static final int SEND_FOOYOINDEX_TO_PLAN = 29;

    public static final int REMOVE_PLACE_BY_FOOYOINDEX = 30;

    public static final int UPDATE_PLAN_DATA_REFRESH = 31;

    public static final int UPDATE_PLAN_DATA_REFRESH_TO_MAP = 32;

    public static final int UPDATE_PLACES_EVENT = 33;

    /**
     * 33 is followed by 35, so the value 34 is not assigned to any constant.
     */
    public static final int SHOW_HIDE_TODAY_PLAN = 35;

    public static final int MODIFY_TODAY_PLAN = 36;

    public static final int UPDATE_MAP_PLAN_PLACE = 37;

    public static final int LIST_REFRESH_SEARCH_PROMOTIONS_EVENT = 38;

    public static final int LIST_REFRESH_SEARCH_DINING_EVENT = 39;

    public static final int UPDATE_PLAN_FINISHED = 40;

    public static final int REQUEST_LOCATION_PERMISSION_EVENT = 41;

    /**
     * SHOW_BLACK_BACKGROUDN and HIDE_BLACK_BACKGROUDN take the consecutive codes 42 and 43.
     */
    public static final int SHOW_BLACK_BACKGROUDN = 42;

    public static final int HIDE_BLACK_BACKGROUDN = 43;

    public static final int CYLERA_DELTE_PLAN = 44;

    public static final int CYLERA_AUTO_GENERATION = 45;

    public static final int CYLERA_UPDATE_NEXT_PLACE = 46;

    public static final int SHARED_PLAN_VIEW = 47;

    public static final int PLAN_DOWNLOAD = 48;

    public static final int SWITCH_MODE = 49;

    public static final int LIST_REFRESH_SEARCH_ALL_EVENT = 50;

    public static final int POLLING_SUGGETSION = 51;

    public static final int GET_SUGGESTION_BY_ID = 52;

    public static final int PAUSE_POLLING_SUGGESTIONS = 53;

    /**
     * The value 54 is skipped between PAUSE_POLLING_SUGGESTIONS and MARK_SUGGESTION_READ.
     */
    public static final int MARK_SUGGESTION_READ = 55;

    public static final int CYLERA_VERIFY_NEXT_PLACE = 56;

    public static final int UPDATE_PLAN_TWO = 57;

    public static final int CYLERA_NAVIGATION_ARRIVAING = 58;

    public static final int CYLERA_NAVI_END_POINT = 59;

    public static final int START_MONITOR = 60;

    public static final int ARRIVAING_START = 61;

    public static final int ARRIVAING_END = 62;

    public static final int EVENT_SPEED = 63;

    public static final int START_NEXT_MONITOR = 64;

    public static final int UPDATE_PLAN_LIST_USE_LCOAL_DATA = 65;

    /**
     * The value 66 is unassigned, so MARK_VISITED follows 65 with 67.
     */
    public static final int MARK_VISITED = 67;

    public static final int NEXT_PLACE_CANCEL = 68;

    public static final int NAVI_CANCEL = 69;

    public static final int CYLERA_UPDATE_NAVI_CAMERA = 70;

    public static final int BASE_GET_CATEGORIES = 71;

    public static final int CYLERA_DOWNLOADING_MAP = 72;

    public static final int CYLERA_DOWNLOADING_MAP_SUCCESS = 73;

    public static final int IGNORE_WARNING = 74;

    public static final int SHOW_WALK_UI = 75;

    public static final int NO_MORE_TRNASPORTS_BEAN = 76;

    public static final int CYLERA_DOWNLOADING_MAP_FAIL = 77;

    /**
     * 78 is the highest code, so a new constant can take 79 without clashing. Reusing a gap value
     * also works as long as no two constants share a number.
     */
    public static final int GET_TICKET = 78;
}
