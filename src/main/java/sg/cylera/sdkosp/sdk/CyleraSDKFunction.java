package sg.cylera.sdkosp.sdk;

import android.content.Context;
import android.location.Location;
import android.support.annotation.Nullable;

import sg.cylera.sdkosp.sdk.listener.CyleraGrabClickListener;
import sg.cylera.sdkosp.sdk.listener.CyleraOnCreatePlanListener;
import sg.cylera.sdkosp.sdk.listener.CyleraPresentTutorialListener;
import sg.cylera.sdkosp.sdk.listener.MyPlanBookNowListener;
import sg.cylera.sdkosp.sdk.listener.ViewIslandDirectoryClickListener;
import sg.cylera.sdkosp.sdk.listener.ViewTicketClickListener;
import sg.cylera.sdkosp.sdk.listener.WindowDetailClickListener;
import sg.cylera.sdkosp.sdk.model.CyleraIndex;
import sg.cylera.sdkosp.sdk.ui.CyleraAllPlanFragment;

/**
 * Public feature set of the SDK. CyleraSDKManager implements it by forwarding each call.
 */
public interface CyleraSDKFunction {

    /**
     * start Cylera Map page
     * @param place optional place to show on the map
     */
    void startCyleraMapPage(Context context, @Nullable CyleraIndex place);

    /**
     * listener of window detail button click in map page
     */
    void setOnWindowDetailClickListener(WindowDetailClickListener windowDetailClickListener);

    /**
     * start navigation by Cylera SDK
     * @param startPlace optional start place
     * @param endPlace optional destination
     */
    void startNavigation(Context context, @Nullable CyleraIndex startPlace, @Nullable CyleraIndex endPlace);

    /**
     * start create plan page for the given user
     */
    void startCyleraCreatePlan(Context context, String userId);

    /**
     * add new place to plan
     */
    void addToPlan(Context context, String userId, CyleraIndex place);

    /**
     * get fragment of plan list . User can add this fragment to corresponding place of view group
     */
    CyleraAllPlanFragment getAllPlanFragment(String userId, CyleraPresentTutorialListener listener);

    /**
     * listener of create plan
     */
    void setOnCreatePlanListener(CyleraOnCreatePlanListener listener);

    /**
     * add a place to editing plan
     */
    void addToTheEditingPlan(CyleraIndex place);

    /**
     * start monitoring plan
     */
    void startMonitoring();

    /**
     * finish monitoring plan
     */
    void finishMonitoring();

    /**
     * get current location
     */
    Location getCurrentLocation();

    /**
     * suggestionId is a boxed Integer, so callers may pass null. The implementation decides how
     * null is handled.
     */
    void checkSuggestion(String userId, Integer suggestionId);

    /**
     * view an exist plan
     */
    void viewPlan(String userId, String planId);

    /**
     * grab button click listener
     */
    void setOnGrabClickListener(CyleraGrabClickListener grabClickListener);

    /**
     * start polling suggestion
     */
    void startPollingSuggestion();

    /**
     * finish polling suggestion
     */
    void finishPollingSuggestion();

    /**
     * The listener setters take one listener each. Calling one again hands the implementation the
     * new listener.
     */
    void setMyPlanViewTicketsListener(ViewTicketClickListener viewTicketClickListener);

    void setMyPlanBookNowListener(MyPlanBookNowListener myPlanBookNowListener);

    void setViewIslandDirectoryClickListener(ViewIslandDirectoryClickListener viewIslandDirectoryClickListener);

    /**
     * Needs a Context to start the activity from.
     */
    void startARDirectoryActivity(Context context);
}
