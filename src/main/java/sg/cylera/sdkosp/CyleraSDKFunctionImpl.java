/*
 * Carries out the SDK's public calls by turning each one into an Activity or Service launch, an
 * EventBus post, or a stored callback. Page-opening methods build an Intent whose extras the
 * target screen reads. The plan-related methods also record a non-null user key in UserPlanStore.
 * Listener setters keep the host app's callbacks in fields, and the public getters let SDK screens
 * fetch them later. The service calls and viewPlan start from CyleraSDK.getContext() rather than
 * from a caller's Context, so they depend on the context CyleraSDK holds.
 */
package sg.cylera.sdkosp;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.allenliu.library2.eventbus.CommonEvent;

import org.greenrobot.eventbus.EventBus;

import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.CyleraSDKFunction;
import sg.cylera.sdkosp.sdk.listener.CyleraGrabClickListener;
import sg.cylera.sdkosp.sdk.listener.CyleraOnCreatePlanListener;
import sg.cylera.sdkosp.sdk.listener.CyleraPresentTutorialListener;
import sg.cylera.sdkosp.sdk.listener.MyPlanBookNowListener;
import sg.cylera.sdkosp.sdk.listener.ViewIslandDirectoryClickListener;
import sg.cylera.sdkosp.sdk.listener.ViewTicketClickListener;
import sg.cylera.sdkosp.sdk.listener.WindowDetailClickListener;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraIndex;
import sg.cylera.sdkosp.sdk.ui.CyleraAllPlanFragment;
import sg.cylera.sdkosp.tool.SuggestionHelper;
import sg.cylera.sdkosp.tool.UserPlanStore;
import sg.cylera.sdkosp.ui.activity.CyleraSDKMapActivity;
import sg.cylera.sdkosp.ui.activity.CyleraSDKNavigationActivity;
import sg.cylera.sdkosp.ui.activity.ar.ARAnnotationActivity;
import sg.cylera.sdkosp.ui.activity.plan.CyleraAddToPlanActivity;
import sg.cylera.sdkosp.ui.activity.plan.CyleraSDKNewItineraryActivity;
import sg.cylera.sdkosp.ui.activity.plan.CyleraSDKPlanMapActivity;
import sg.cylera.sdkosp.ui.service.CyleraLocationService;
import sg.cylera.sdkosp.ui.service.CyleraSuggestionService;

/**
 * Holds at most one listener of each kind: each setter replaces the previous one, and passing null
 * clears it, so the matching getter then returns null.
 */
public class CyleraSDKFunctionImpl implements CyleraSDKFunction {

    private CyleraPresentTutorialListener tutorialListener;
    private ViewTicketClickListener viewTicketListener;
    private CyleraGrabClickListener grabClickListener;
    private WindowDetailClickListener windowDetailListener;
    private MyPlanBookNowListener bookNowListener;
    private CyleraOnCreatePlanListener createPlanListener;
    private ViewIslandDirectoryClickListener islandDirectoryListener;

    /**
     * These getters are public but not part of the interface, so SDK screens reach the host's
     * callbacks through this instance.
     */
    public ViewIslandDirectoryClickListener getIslandDirectoryListener() {
        return islandDirectoryListener;
    }

    @Override
    public void startCyleraMapPage(Context context, @Nullable CyleraIndex cyleraIndex) {
        final Intent intent = new Intent(context, CyleraSDKMapActivity.class);

        // Passed through even when cyleraIndex is null.
        intent.putExtra("cyleraIndex", cyleraIndex);

        // No FLAG_ACTIVITY_NEW_TASK is added here, so context should be an Activity; viewPlan adds
        // the flag because it starts from CyleraSDK.getContext() instead.
        context.startActivity(intent);
    }

    @Override
    public void setOnWindowDetailClickListener(WindowDetailClickListener listener) {
        this.windowDetailListener = listener;
    }

    @Override
    public void startNavigation(Context context, CyleraIndex start, CyleraIndex end) {
        final Intent intent = new Intent(context, CyleraSDKNavigationActivity.class);

        // The two indexes are passed under the keys "start" and "end", which the navigation screen
        // must read by the same names.
        intent.putExtra("start", start);
        intent.putExtra("end",end);

        context.startActivity(intent);
    }

    @Override
    public void startCyleraCreatePlan(Context context,String usrKey) {
        // Unlike addToPlan, this does not write usrKey into UserPlanStore; the key travels only as
        // the "userId" extra.
        final Intent intent = new Intent(context, CyleraSDKNewItineraryActivity.class);

        intent.putExtra("userId",usrKey);

        context.startActivity(intent);
    }

    @Override
    public void addToPlan(Context context, String usrKey, CyleraIndex index) {
        final Intent intent = new Intent(context, CyleraAddToPlanActivity.class);
        // A null key leaves the user id already stored in UserPlanStore in place, while the extra
        // below still carries null.
        if (usrKey != null) {
            UserPlanStore.setUserId(usrKey);
        }
        intent.putExtra("userId", usrKey);
        intent.putExtra( "cyleraIndex", index);

        context.startActivity(intent);
    }

    @Override
    public CyleraAllPlanFragment getAllPlanFragment(String usrKey, CyleraPresentTutorialListener listener) {
        // Storing the tutorial listener is a side effect of building the fragment, so each call
        // replaces the listener from the previous call.
        this.tutorialListener = listener;
        if (usrKey != null) {
            UserPlanStore.setUserId(usrKey);
        }
        final CyleraAllPlanFragment fragment = new CyleraAllPlanFragment();
        final Bundle bundle = new Bundle();
        // The fragment reads the key from its arguments under "userId", the same name the plan
        // activities use for their extra.
        bundle.putString("userId", usrKey);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void setOnCreatePlanListener(CyleraOnCreatePlanListener listener) {
        this.createPlanListener = listener;
    }

    @Override
    public void addToTheEditingPlan(CyleraIndex destination) {
        // Only subscribers registered on the default EventBus when this posts receive the
        // destination, because a plain post is not kept for later registrants.
        final CommonEvent event = new CommonEvent<>();
        event.setEventType(CyleraEventType.SEND_FOOYOINDEX_TO_PLAN);
        event.setSuccessful(true);
        event.setData(destination);
        EventBus.getDefault().post(event);
    }

    @Override
    public void startMonitoring() {
        // Any exception from starting the service is printed and swallowed, so the caller gets no
        // sign that monitoring failed to start.
        try {
            Intent intent = new Intent(CyleraSDK.getContext(), CyleraLocationService.class);
            CyleraSDK.getContext().startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finishMonitoring() {
        try {
            Intent intent = new Intent(CyleraSDK.getContext(), CyleraLocationService.class);
            CyleraSDK.getContext().stopService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Location getCurrentLocation() {
        // Reads the service's static field directly, so the result is whatever the service last
        // stored, whether or not monitoring is running now.
        return CyleraLocationService.currentLocation;
    }

    @Override
    public void checkSuggestion(String usrKey, Integer suggestionId) {
        SuggestionHelper.launchSuggestionById(usrKey, suggestionId);
    }

    @Override
    public void viewPlan(String usrKey, String firebaseId) {
        Intent intent = new Intent(CyleraSDK.getContext(), CyleraSDKPlanMapActivity.class);
        Bundle bundle = new Bundle();
        if (usrKey != null) {
            UserPlanStore.setUserId(usrKey);
        }
        // These keys differ from the "userId" extra the other plan screens use, and they sit
        // inside a nested Bundle rather than directly on the Intent.
        bundle.putString("VIEWPLAN_USER_KEY", usrKey);
        bundle.putString("VIEWPLAN_PLAN_ID", firebaseId);
        bundle.putInt("plan_mode", 4);
        // The target activity has to unpack the "data" Bundle to reach the key, the plan id and
        // the mode.
        intent.putExtra("data", bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CyleraSDK.getContext().startActivity(intent);
    }

    @Override
    public void setOnGrabClickListener(CyleraGrabClickListener listener) {
        this.grabClickListener = listener;
    }

    @Override
    public void startPollingSuggestion() {
        try {
            Intent intent = new Intent(CyleraSDK.getContext(), CyleraSuggestionService.class);
            CyleraSDK.getContext().startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finishPollingSuggestion() {
        // Unlike finishMonitoring, this has no try/catch, so an exception from stopService reaches
        // the caller.
        Intent intent = new Intent(CyleraSDK.getContext(), CyleraSuggestionService.class);
        CyleraSDK.getContext().stopService(intent);
    }

    @Override
    public void setMyPlanViewTicketsListener(ViewTicketClickListener listener) {
        this.viewTicketListener = listener;
    }

    public WindowDetailClickListener getWindowDetailListener() {
        return windowDetailListener;
    }

    public CyleraGrabClickListener getGrabClickListener() {
        return grabClickListener;
    }

    public CyleraPresentTutorialListener getTutorialListener() {
        return tutorialListener;
    }

    public ViewTicketClickListener getViewTicketListener() {
        return viewTicketListener;
    }

    public MyPlanBookNowListener getBookNowListener() {
        return bookNowListener;
    }

    public CyleraOnCreatePlanListener getCreatePlanListener() {
        return createPlanListener;
    }

    @Override
    public void setMyPlanBookNowListener(MyPlanBookNowListener listener) {
        this.bookNowListener = listener;
    }

    @Override
    public void setViewIslandDirectoryClickListener(ViewIslandDirectoryClickListener listener) {
        this.islandDirectoryListener = listener;
    }

    @Override
    public void startARDirectoryActivity(Context context) {
        // Starts the activity with no extras, using the caller's context and no added flags.
        context.startActivity(new Intent(context, ARAnnotationActivity.class));
    }
}
