/*
 * Polls suggestions for the stored next trip: on creation it requests them by that trip's id, or
 * retries in 5 minutes when no trip is stored. A successful POLLING_SUGGETSION event with
 * suggestions launches the first one when polling is enabled and the app is in the foreground, and
 * schedules no further poll. An empty, failed or background result schedules another poll.
 * PAUSE_POLLING_SUGGESTIONS events switch polling off or back on.
 */
package sg.cylera.sdkosp.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.allenliu.library2.eventbus.CommonEvent;
import com.blankj.utilcode.util.AppUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sg.cylera.sdkosp.net.CyleraNetRequests;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;
import sg.cylera.sdkosp.sdk.model.CyleraSuggestion;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraSuggestionArrayResp;
import sg.cylera.sdkosp.tool.SuggestionHelper;
import sg.cylera.sdkosp.tool.PlanUtils;

public class CyleraSuggestionService extends Service {
    private Handler handler;
    /**
     * When false, no poll is scheduled and received suggestions are not launched.
     */
    private boolean enabled = true;
    public CyleraSuggestionService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Created before requestSuggestion, which may schedule on it.
        handler=new Handler();
        requestSuggestion();
    }

    private void requestSuggestion() {
        CyleraPlanResult nextTripResult = PlanUtils.getNextTripResult();
        if(nextTripResult!=null){
            // The trip id is converted to a string for the request.
            String planId=nextTripResult.id+"";
            CyleraNetRequests.fetchPlanSuggestions( planId);
        }else{
            scheduleSuggestion();
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(CommonEvent commonEvent) {
        if (commonEvent.getEventType() == CyleraEventType.POLLING_SUGGETSION) {
            if (commonEvent.isSuccessful()) {
                CyleraSuggestionArrayResp resp = (CyleraSuggestionArrayResp) commonEvent.getData();
                List<CyleraSuggestion> suggestions = resp.suggestions;
                if (suggestions != null && suggestions.size() > 0) {
                    if(enabled){
                        if (AppUtils.isAppForeground()) {
                            SuggestionHelper.launchSuggestion(suggestions.get(0));
                        } else {
                            // In the background the suggestion is dropped and another poll follows
                            // in 5 minutes.
                            scheduleSuggestion();
                        }
                    }

                } else {
                    scheduleSuggestion();
                }
            } else {
                scheduleSuggestion();
            }

        }else if(commonEvent.getEventType()==CyleraEventType.PAUSE_POLLING_SUGGESTIONS){
            // The data must be a Boolean. True also queues a poll 5 minutes later. False leaves an
            // already queued poll in place, so one more request may run, but its result is neither
            // launched nor rescheduled.
            enabled=(boolean)commonEvent.getData();
            if(enabled){
                scheduleSuggestion();
            }
        }
    }

    private void scheduleSuggestion() {
        if (enabled) {
            // Clearing pending callbacks first keeps at most one poll queued.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(() -> requestSuggestion(), 1000 * 60 * 5);
        }
    }

    @Override
    public void onDestroy() {
        // enabled is cleared first so nothing can be rescheduled during teardown.
        enabled=false;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
