/*
 * Tracks the user's position for transit legs, navigation arrival and trip check-ins. Once device
 * location is enabled (rechecked every 20 s until then), it asks the best Mapbox location engine
 * for fixes every 5 s and keeps the latest one in static fields. For each fix it runs the
 * transit-leg state machine, then the end-point arrival check, then the next-place check-in, and
 * then posts a camera-update event. Its targets (current transport leg, navigation end point and
 * next place) arrive only as EventBus events and live in fields shared by those checks. Results
 * leave as CommonEvents through EventPoster and as visitPlace network calls.
 */
package sg.cylera.sdkosp.ui.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.util.Log;

import com.allenliu.library2.eventbus.CommonEvent;
import com.blankj.utilcode.util.LogUtils;
import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.core.location.LocationEngineRequest;
import com.mapbox.android.core.location.LocationEngineResult;
import com.mapbox.mapboxsdk.geometry.LatLng;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sg.cylera.sdkosp.net.CyleraNetRequests;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;
import sg.cylera.sdkosp.sdk.model.CyleraRoute;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraPlanBuildResp;
import sg.cylera.sdkosp.tool.EventPoster;
import sg.cylera.sdkosp.tool.LocationChecker;
import sg.cylera.sdkosp.tool.PlanUtils;
import sg.cylera.sdkosp.tool.MapUtils;
import sg.cylera.sdkosp.tool.DisplayFormatter;

public class CyleraLocationService extends Service {

    /**
     * Latest fix and its wall-clock time in milliseconds, public and static so other code can read
     * them; both are set before any check runs on a fix.
     */
    public static Location currentLocation;
    public static long lastLocationTime;
    private final long timeoutMs = 1000 * 60;
    /**
     * MONITORING (the initial state) moves to TO_START within arrivalRadius of the leg's start
     * stop, and to WAITING after 30 s under 5 km/h. WAITING moves to TO_START at the start stop.
     * TO_START moves back to MONITORING within arrivalRadius of the end stop.
     */
    private final int MODE_WAITING = 1;
    private final int MODE_TO_START = 2;
    private final int MODE_MONITORING = 3;
    private final int MODE_TO_END = 4;
    private final int STATUS_ACTIVE = 1;
    private final int STATUS_PAUSED = 2;
    private LocationEngine locationEngine;
    private LocationEngineCallback<LocationEngineResult> locationCallback;
    private Handler handler;
    private boolean running = true;
    private CyleraPlace nextPlace;
    /**
     * End point of the current navigation; cleared once reached within 10 m or on NAVI_CANCEL, so
     * the arrival event fires once per target.
     */
    private LatLng arrivalTarget;
    private CyleraRoute.MetaBean.TransportationsBean currentTransport;
    private int navigationState = MODE_MONITORING;
    /**
     * Previous point for currentSpeed; the state handlers refresh it only after measuring speed,
     * so a reading spans one interval between fixes.
     */
    private LatLng lastPosition;
    private long lastPositionTime;
    /**
     * Radius in metres, compared with Location.distanceBetween results for the start stop, the end
     * stop and the next place; the destination check uses its own 10 m.
     */
    private long arrivalRadius = 50;
    /**
     * Each flag turns true when its timer finishes and is read on a later fix; a null timer with a
     * false flag lets a new countdown start.
     */
    private boolean startConfirmed = false;
    private boolean endConfirmed = false;
    private boolean nextConfirmed = false;
    private CountDownTimer startTimer;
    private CountDownTimer endTimer;
    private CountDownTimer nextTimer;
    /**
     * 1 until the user checks in at nextPlace, 2 from the arrival visit until the leave visit is
     * sent.
     */
    private int placeStage = 1;


    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        // Registering first means target events are received from the start; the guard avoids a
        // second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The handler must exist before startLocationWhenReady, which may post its retry to it.
        handler = new Handler();
        startLocationWhenReady();
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Retries every 20 s until location is enabled; releaseResources removes a pending retry.
     */
    private void startLocationWhenReady() {
        if (LocationChecker.isLocationEnabled(this)) {
            startLocationUpdates();
        } else {
            handler.postDelayed(
                    () -> startLocationWhenReady(), 20000L
            );
        }
    }

    /**
     * Starts location updates with the best available location engine
     */
    @SuppressLint("MissingPermission")
    protected void startLocationUpdates() {
        // Rechecked here as well; with location off this returns without scheduling a retry.
        if (!LocationChecker.isLocationEnabled(this)) {
            return;
        }
        locationEngine = LocationEngineProvider.getBestLocationEngine(this);
        // Fixes are requested at a 5 s interval; the callback is kept in locationCallback so
        // releaseResources can remove the same instance.
        locationEngine.requestLocationUpdates(new LocationEngineRequest.Builder(5000L)
                .build(), locationCallback = new LocationEngineCallback<LocationEngineResult>() {
            @Override
            public void onSuccess(LocationEngineResult result) {
                // The time is stamped before the checks because currentSpeed measures from
                // lastPositionTime to lastLocationTime.
                currentLocation = result.getLastLocation();
                lastLocationTime = System.currentTimeMillis();
                updateNavigationState();
                checkDestinationArrival();
                monitorNextPlace();
                notifyLocationUpdated();
                LogUtils.e("getLocation:" + currentLocation.toString());
            }

            @Override
            public void onFailure(@NonNull Exception exception) {

            }
        }, null);

    }

    private void updateNavigationState() {

        // In WAITING only the start stop is checked, and only while a leg is set; no speed is
        // measured.
        if (navigationState == MODE_WAITING) {
            if (currentTransport != null) {
                checkStartStop();
            }
        } else if (navigationState == MODE_TO_START) {
            if (currentTransport != null) {
                monitorEndStop();
            }
        } else if (navigationState == MODE_MONITORING) {
            // Speed is read before lastPosition is replaced, so it spans the previous fix to this
            // one.
            double speed = currentSpeed();
            lastPosition = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            lastPositionTime = lastLocationTime;
            // start stop check
            if (currentTransport != null) {
                // Reaching the start stop takes precedence over the slow-speed rule and clears any
                // start countdown, so no stale confirmation carries over.
                if (checkStartStop()) {
                    startConfirmed = false;
                    if (startTimer != null) {
                        startTimer.cancel();
                    }
                    startTimer = null;
                    return;
                }
            }
            // Under 5 km/h a 30 s countdown begins; only a later fix, still under 5 km/h, switches
            // to WAITING and posts SHOW_WALK_UI. Example: with fixes every 5 s at 2 km/h, the
            // switch happens on the first fix after the 30 s end.
            if (speed < 5) {
                if (startTimer == null && !startConfirmed) {
                    startStartTimer();
                }
                if (startConfirmed) {
                    navigationState = MODE_WAITING;
                    notifyBoarded();
                    return;
                }
            } else {
                // reset timer while speed >= 5
                startConfirmed = false;
                if (startTimer != null) {
                    startTimer.cancel();
                    startTimer = null;
                }
            }

        }
    }

    /**
     * Within arrivalRadius of the end stop the leg is over: the flags are cleared and
     * ARRIVAING_END, then START_NEXT_MONITOR, are posted. Otherwise, a speed above 10 km/h held
     * through a 30 s countdown makes each later fast fix post EVENT_SPEED with the leg, and any
     * fix at 10 km/h or less clears it.
     */
    private void monitorEndStop() {
        float[] result = new float[1];
        Location.distanceBetween(currentLocation.getLatitude(), currentLocation.getLongitude(), currentTransport.end_stop_latitude, currentTransport.end_stop_longitude, result);
        LogUtils.e("current monitoring place name:" + currentTransport.end_stop_name + " distance between current location and end place:" + result[0]);

        if (result[0] <= arrivalRadius) {
            navigationState = MODE_MONITORING;
            notifyRideBoarding();
            startConfirmed = false;
            endConfirmed = false;
            if (endTimer != null) {
                endTimer.cancel();
            }
            endTimer = null;
            notifyArrivedAtEnd();
            // Returning here skips the lastPosition refresh below, so the next speed reading spans
            // from the fix before this one.
            return;
        }
        double speed = currentSpeed();
        if (speed > 10) {
            if (endTimer == null && !endConfirmed) {
                startEndTimer();
            }
            if (endConfirmed) {
                notifyEndApproaching();
            }
        } else {
            endConfirmed = false;
            if (endTimer != null) {
                endTimer.cancel();
                endTimer = null;
            }
        }
        lastPosition = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
        lastPositionTime = lastLocationTime;
    }

    /**
     * Besides testing the start stop, this refreshes lastPosition, so callers must measure speed
     * first; within arrivalRadius it switches to TO_START, posts ARRIVAING_START with the leg and
     * returns true.
     */
    private boolean checkStartStop() {
        float[] result = new float[1];
        Location.distanceBetween(currentLocation.getLatitude(), currentLocation.getLongitude(), currentTransport.start_stop_latitude, currentTransport.start_stop_longitude, result);
        LogUtils.e("current monitoring place name:" + currentTransport.start_stop_name + "\n" + "distance between current location and start place:" + result[0]);
        lastPosition = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
        lastPositionTime = lastLocationTime;
        if (result[0] <= arrivalRadius) {
            navigationState = MODE_TO_START;
            notifyStartApproaching();
            return true;

        }
        return false;
    }

    /**
     * The countdown lasts 30 s and its ticks are unused; onFinish clears the field itself, and the
     * null timer with a true flag blocks a restart until the flag is reset.
     */
    private void startStartTimer() {
        startTimer = new CountDownTimer(30 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                startConfirmed = true;
                startTimer = null;
            }
        };
        startTimer.start();
    }

    /**
     * Same 30 s pattern as the start timer, feeding the end stop's speed rule.
     */
    private void startEndTimer() {
        endTimer = new CountDownTimer(30 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                endTimer = null;
                endConfirmed = true;
            }
        };
        endTimer.start();
    }

    /**
     * Speed in km/h is metres times 3.6 over whole seconds since lastPosition, for example 100 m
     * in 10 s gives 36; 9999 ms counts as 9 s. It is 0 until a previous fix exists, and for fixes
     * less than a second apart (the GPS and network fixes of one moment).
     */
    private double currentSpeed() {
        double result = 0;
        if (lastPosition != null) {
            float[] speed = new float[1];
            Location.distanceBetween(currentLocation.getLatitude(), currentLocation.getLongitude(), lastPosition.getLatitude(), lastPosition.getLongitude(), speed);
            long tripTime = lastLocationTime - lastPositionTime;
            long tripSeconds = tripTime / 1000;
            if (tripSeconds > 0)
                result = (speed[0] * 3.6) / tripSeconds;
        }
        LogUtils.e("current speed:" + result);
        return result;
    }

    private void notifyBoarded() {
        CommonEvent<Boolean> commonEvent = new CommonEvent<>();
        commonEvent.setSuccessful(true);
        commonEvent.setEventType(CyleraEventType.SHOW_WALK_UI);
        EventPoster.postEvent(commonEvent);
    }


    private void notifyArrivedAtEnd() {
        CommonEvent<Boolean> commonEvent = new CommonEvent<>();
        commonEvent.setSuccessful(true);
        commonEvent.setEventType(CyleraEventType.START_NEXT_MONITOR);
        EventPoster.postEvent(commonEvent);
    }

    /**
     * EVENT_SPEED carries the current leg; it is only posted from the TO_START branch, which runs
     * only while currentTransport is set.
     */
    private void notifyEndApproaching() {
        CommonEvent<CyleraRoute.MetaBean.TransportationsBean> commonEvent = new CommonEvent<>();
        commonEvent.setData(currentTransport);
        commonEvent.setSuccessful(true);
        commonEvent.setEventType(CyleraEventType.EVENT_SPEED);
        EventPoster.postEvent(commonEvent);
    }

    private void notifyStartApproaching() {
        CommonEvent<CyleraRoute.MetaBean.TransportationsBean> commonEvent = new CommonEvent<>();
        commonEvent.setData(currentTransport);
        commonEvent.setSuccessful(true);
        commonEvent.setEventType(CyleraEventType.ARRIVAING_START);
        EventPoster.postEvent(commonEvent);
    }

    private void notifyRideBoarding() {
        CommonEvent<CyleraRoute.MetaBean.TransportationsBean> commonEvent = new CommonEvent<>();
        commonEvent.setData(currentTransport);
        commonEvent.setSuccessful(true);
        commonEvent.setEventType(CyleraEventType.ARRIVAING_END);
        EventPoster.postEvent(commonEvent);
    }

    private void notifyLocationUpdated() {
        CommonEvent<Boolean> commonEvent = new CommonEvent<>();
        commonEvent.setSuccessful(true);
        commonEvent.setEventType(CyleraEventType.CYLERA_UPDATE_NAVI_CAMERA);
        EventPoster.postEvent(commonEvent);
    }

    /**
     * The 10 m threshold is tighter than arrivalRadius; clearing arrivalTarget first makes
     * CYLERA_NAVIGATION_ARRIVAING fire once per target.
     */
    private void checkDestinationArrival() {
        if (arrivalTarget != null) {
            float[] result = new float[1];
            Location.distanceBetween(currentLocation.getLatitude(), currentLocation.getLongitude(), arrivalTarget.getLatitude(), arrivalTarget.getLongitude(), result);
            if (result[0] <= 10) {
                arrivalTarget = null;
                notifyDestinationReached();
            }
        }
    }

    private void monitorNextPlace() {
        if (nextPlace != null) {
            // Check-ins run only inside the SDK map bounds and while a next trip exists, which
            // recordCheckIn relies on, since it reads that trip again without a null check.
            if (MapUtils.isInMapBounds(currentLocation.getLatitude(), currentLocation.getLongitude()) && PlanUtils.getNextTripResult() != null) {
                float[] result = new float[1];
                Location.distanceBetween(currentLocation.getLatitude(), currentLocation.getLongitude(), nextPlace.lat, nextPlace.lng, result);
                LogUtils.e("distance between current location and next place:" + result[0]);
                // check in with distance less than certain radius
                if (placeStage == 1 && result[0] <= arrivalRadius) {
                    recordCheckIn();
                }
                // start the leave timer once the distance exceeds the radius
                else if (placeStage == 2 && result[0] > arrivalRadius) {
                    // Outside the radius after check-in, a 60 s countdown starts, and the leave
                    // visit is sent on an outside fix after it ends. Example: leaving at t=0 with
                    // 5 s fixes records the leave on the first outside fix after 60 s; any fix
                    // back inside cancels it.
                    if (nextTimer == null && !nextConfirmed) {
                        startNextTimer();
                    }
                    if (nextConfirmed) {
                        recordCheckIn();
                    }
                } else if (placeStage == 2 && result[0] <= arrivalRadius) {
                    nextConfirmed = false;
                    if (nextTimer != null) nextTimer.cancel();
                    nextTimer = null;
                }

            }
        }
    }

    private void startNextTimer() {
        nextTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                nextTimer = null;
                nextConfirmed = true;
            }
        };
        nextTimer.start();
    }

    private void notifyDestinationReached() {
        EventPoster.postEventWithFlag(CyleraEventType.CYLERA_NAVIGATION_ARRIVAING, true);
    }

    /**
     * With a null or empty places list nothing is sent and placeStage stays, so the same check
     * repeats on later fixes. Stage 1 sends the arrival time; stage 2 sends the leave time and
     * clears nextPlace, which stops monitoring until a new CYLERA_VERIFY_NEXT_PLACE.
     */
    private void recordCheckIn() {
        CyleraPlanResult nextTripResult = PlanUtils.getNextTripResult();
        if (nextTripResult.places != null) {
            if (nextTripResult.places.size() > 0) {
                if (placeStage == 1) {
                    placeStage = 2;
                    String arrivalTime = DisplayFormatter.formatIsoTimestamp(System.currentTimeMillis());
                    CyleraNetRequests.visitPlace(nextTripResult.id, nextPlace.id, arrivalTime, null);
                } else {
                    String leaveTime = DisplayFormatter.formatIsoTimestamp(System.currentTimeMillis());
                    CyleraNetRequests.visitPlace(nextTripResult.id, nextPlace.id, null, leaveTime);
                    nextPlace = null;
                    nextConfirmed = false;
                    // The timer already cleared itself in onFinish, since nextConfirmed is only
                    // set there.
                    nextTimer = null;
                    placeStage = 1;
                }
            }

        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("location serivce:", "Destroy");
        running = false;
        releaseResources();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Removing all handler messages drops a pending startLocationWhenReady retry; locationEngine
     * is null if updates never started.
     */
    private void releaseResources() {
        handler.removeCallbacksAndMessages(null);
        if (locationEngine != null) {
            locationEngine.removeLocationUpdates(locationCallback);
        }
    }

    /**
     * Runs on the main thread; unsuccessful events are ignored entirely.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(CommonEvent commonEvent) {
        if (commonEvent.isSuccessful()) {
            int eventType = commonEvent.getEventType();
            if (eventType == CyleraEventType.UPDATE_PLAN_TWO) {
                // Payloads are cast directly, so events 57 and 67 must carry CyleraPlanBuildResp,
                // 59 a LatLng, 60 a TransportationsBean and 56 a CyleraPlace.
                CyleraPlanBuildResp resp = (CyleraPlanBuildResp) commonEvent.getData();
                CyleraPlanResult result = resp.itinerary;
                CommonEvent<CyleraPlanResult> localEvent = new CommonEvent<>();
                localEvent.setEventType(CyleraEventType.MODIFY_TODAY_PLAN);
                localEvent.setSuccessful(true);
                localEvent.setData(result);
                EventPoster.postEvent(localEvent);
                // Both plan events are handled the same way: the itinerary is rebroadcast as
                // MODIFY_TODAY_PLAN and saved through PlanUtils.
                PlanUtils.saveTripResult(result);
            } else if (eventType == CyleraEventType.MARK_VISITED) {
                CyleraPlanBuildResp resp = (CyleraPlanBuildResp) commonEvent.getData();
                CyleraPlanResult result = resp.itinerary;
                CommonEvent<CyleraPlanResult> localEvent = new CommonEvent<>();
                localEvent.setEventType(CyleraEventType.MODIFY_TODAY_PLAN);
                localEvent.setSuccessful(true);
                localEvent.setData(result);
                EventPoster.postEvent(localEvent);
                PlanUtils.saveTripResult(result);
            } else if (eventType == CyleraEventType.CYLERA_NAVI_END_POINT) {
                arrivalTarget = (LatLng) commonEvent.getData();
            } else if (eventType == CyleraEventType.START_MONITOR) {
                // A new leg replaces the old one without changing navigationState; its stops are
                // used from the next fix on.
                currentTransport = (CyleraRoute.MetaBean.TransportationsBean) commonEvent.getData();
                LogUtils.e("next endPlace :" + currentTransport.start_stop_name);

            } else if (eventType == CyleraEventType.NO_MORE_TRNASPORTS_BEAN) {
                currentTransport = null;

            } else if (eventType == CyleraEventType.NEXT_PLACE_CANCEL) {
                nextPlace = null;
                placeStage = 1;
            } else if (eventType == CyleraEventType.NAVI_CANCEL) {
                // Cancelling leaves the state machine in WAITING, where nothing happens until
                // START_MONITOR sets a new leg.
                currentTransport = null;
                navigationState = MODE_WAITING;
                arrivalTarget = null;
                LogUtils.e("navigation cancel");
            } else if (eventType == CyleraEventType.CYLERA_VERIFY_NEXT_PLACE) {
                // Sets the place to check in at and restarts at stage 1.
                nextPlace = (CyleraPlace) commonEvent.getData();
                placeStage = 1;
            }
        }
    }

}
