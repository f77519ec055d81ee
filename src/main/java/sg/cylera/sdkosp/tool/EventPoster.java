/*
 * Builds CommonEvent objects and posts them on the default greenrobot EventBus, so that
 * subscribers to the given event types can react. Every helper except postEvent marks its event
 * successful. Where a value is given, the data field carries a plan result or a boolean.
 */
package sg.cylera.sdkosp.tool;

import com.allenliu.library2.eventbus.CommonEvent;

import org.greenrobot.eventbus.EventBus;

import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;

public class EventPoster {
    public static void postPlanDataRefresh(CyleraPlanResult planResult) {
        CommonEvent commonEvent = new CommonEvent();
        commonEvent.setSuccessful(true);
        commonEvent.setEventType(CyleraEventType.UPDATE_PLAN_DATA_REFRESH);
        commonEvent.setData(planResult);
        EventBus.getDefault().post(commonEvent);
    }

    /**
     * Matches postPlanDataRefresh except for the event type.
     */
    public static void postPlanDataRefreshToMap(CyleraPlanResult planResult) {
        CommonEvent commonEvent = new CommonEvent();
        commonEvent.setSuccessful(true);
        commonEvent.setEventType(CyleraEventType.UPDATE_PLAN_DATA_REFRESH_TO_MAP);
        commonEvent.setData(planResult);
        EventBus.getDefault().post(commonEvent);
    }

    /**
     * Posts a refresh event and then a finish event, in that order; neither carries data.
     */
    public static void postRefreshPlanAndFinish() {
        CommonEvent commonEvent = new CommonEvent();
        commonEvent.setEventType(CyleraEventType.REFRESH_PLAN);
        commonEvent.setSuccessful(true);
        EventBus.getDefault().post(commonEvent);

        CommonEvent finishEvent = new CommonEvent();
        finishEvent.setEventType(CyleraEventType.FINISH_EVENT);
        finishEvent.setSuccessful(true);
        EventBus.getDefault().post(finishEvent);
    }

    public static void postEventType(int eventType) {
        CommonEvent commonEvent = new CommonEvent();
        commonEvent.setEventType(eventType);
        commonEvent.setSuccessful(true);
        EventBus.getDefault().post(commonEvent);
    }

    /**
     * The flag is autoboxed to Boolean as the event data, so subscribers read it back as a
     * Boolean.
     */
    public static void postEventWithFlag(int eventType, boolean flag) {
        CommonEvent commonEvent = new CommonEvent();
        commonEvent.setEventType(eventType);
        commonEvent.setData(flag);
        commonEvent.setSuccessful(true);
        EventBus.getDefault().post(commonEvent);
    }

    /**
     * Posts the event unchanged, so its successful flag, type and data are whatever the caller
     * set.
     */
    public static void postEvent(CommonEvent commonEvent) {
        EventBus.getDefault().post(commonEvent);
    }

}
