/*
 * Drives the navigation overlay of the route map activity: it slides and fades the titlebar,
 * header, footer, instruction banner and AR panels with ViewAnimator, and switches the Mapbox
 * location component between compass tracking and a free camera. startNavigation, finishNavi,
 * fromNaviToAR, fromARtoNavi and startARNavigation each run one transition, while isShowing stops
 * the AR switches from running twice in a row. When the activity routes from the current location,
 * the constructor reads the route's levels to pick a fixed walk or drive banner, or numbers the
 * route's transportation entries and posts START_MONITOR events one entry at a time through
 * startMonitor. arrivaingStart, arrivaingEnd, eventSpeed and showWalkUI then restyle the banner
 * from those numbered entries. startNavigation must run before exitMapCamera, because only it
 * stores the camera position that exitMapCamera returns to.
 */
package sg.cylera.sdkosp.ui.helper.navigaition;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import com.allenliu.library2.eventbus.CommonEvent;
import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.location.modes.RenderMode;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.listener.FinishListener;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraRoute;
import sg.cylera.sdkosp.tool.EventPoster;
import sg.cylera.sdkosp.tool.RouteViewUtils;
import sg.cylera.sdkosp.ui.activity.CyleraSDKRouteMapActivity;

/**
 * Implements OnClickListener only for the recenter card, which the constructor registers.
 */
public class CyleraNavigationDetailHelper implements View.OnClickListener {
    /**
     * Shown, with the car icon, when every level of the route is 7.
     */
    private static final String FOOT_HINT = "Please Drive along the \nblue line";
    /**
     * Shown for routes made only of level 0 and by showWalkUI.
     */
    private final String WALK_HINT = "Please walk along the\n blue dashed line";
    private CyleraSDKRouteMapActivity context;
    private MapboxMap map;
    private Drawable foregroundDrawable;
    private Drawable bearingDrawable;
    private Drawable backgroundDrawable;
    /**
     * Stays null until startNavigation runs; exitMapCamera animates back to it.
     */
    private CameraPosition startCameraPosition;
    /**
     * Milliseconds, shared by every view animation and camera move here.
     */
    private int duration = 500;
    /**
     * True while the navigation overlay is up; fromNaviToAR only acts when it is true and
     * fromARtoNavi only when it is false.
     */
    private boolean isShowing = false;
    private CyleraRoute route;
    /**
     * Write cursor into route.meta.transportations used while numbering entries; both numbering
     * passes reset it to 0 first.
     */
    private int lastTransportationIteratorIndex = 0;
    /**
     * Read cursor for startMonitor; it starts at 0 and is only ever incremented, so each entry is
     * handed out once.
     */
    private int monitorTransportationIndex = 0;
    private static final String TAG = "CyleraNavigationDetailHelper";

    /**
     * The activity's binding must already be inflated, since the recenter card and the layouts
     * used by the animations are reached through it.
     */
    public CyleraNavigationDetailHelper(CyleraSDKRouteMapActivity context, MapboxMap map, CyleraRoute route) {
        this.context = context;
        this.map = map;
        this.route = route;
        context.binding.linearNavi.cardRecenter.setOnClickListener(this);

        map.getUiSettings().setCompassEnabled(true);
        // Only routes from the current location get banner setup and transport monitoring.
        if (context.currentLocationRoute)
            initMonitor();
    }

    /**
     * animateUI only starts an asynchronous animation, so the camera read on the next line is
     * still the pre-tracking view; follow mode then tilts and moves it.
     */
    public void startNavigation() {
        animateUI(true, false);
        startCameraPosition = map.getCameraPosition();
        isShowing = true;
        enterMapFollowMode();

    }

    /**
     * The hide animation with isAR false ends by leaving follow mode in its stop callback.
     */
    public void finishNavi() {
        animateUI(false, false);
        setMyLocationViewUI(false);
        isShowing = false;
    }

    /**
     * TRACKING_COMPASS makes the camera follow both the user's position and heading; tracking also
     * tilts the map to 60 degrees.
     */
    private void enterMapFollowMode() {
        map.getLocationComponent().setCameraMode(CameraMode.TRACKING_COMPASS);
        map.getLocationComponent().setRenderMode(RenderMode.COMPASS);
        map.getLocationComponent().tiltWhileTracking(60);
    }

    private void exitMapFollowMode() {
        map.getLocationComponent().setCameraMode(CameraMode.NONE);
        map.getLocationComponent().setRenderMode(RenderMode.COMPASS);
        // Only tilt is set on this builder, so the animation flattens the map back to a top-down
        // view.
        CameraPosition position = new CameraPosition.Builder().tilt(0).build();
        map.animateCamera(CameraUpdateFactory.newCameraPosition(position));
    }

    /**
     * The reverse animation fades the titlebar in, so it is set to GONE right away to keep it
     * hidden while AR is shown.
     */
    public void fromNaviToAR() {
        if (isShowing) {
            animateUI(false, true);
            setMyLocationViewUI(false);
            context.binding.titlebar.setVisibility(View.GONE);
            isShowing = false;
        }
    }

    /**
     * animateUI's AR stop callback hides the AR views, brings back the titlebar and re-enters
     * follow mode.
     */
    public void fromARtoNavi() {
        if (!isShowing) {
            animateUI(true, true);
            setMyLocationViewUI(true);
            isShowing = true;
        }
    }

    public boolean isShowing() {
        return isShowing;
    }


    /**
     * Heights are read fresh on each call, so views must be laid out first; a view not yet
     * measured reports 0 and moves by 0.
     */
    private void animateUI(boolean isNavi, boolean isAR) {
        // Made visible on every call; only the hide branch's stop callback sets it back to GONE.
        context.binding.linearNavi.getRoot().setVisibility(View.VISIBLE);
        int headerHeight = context.binding.linearHeader.getHeight();
        int footerHeight = context.binding.linearFooter.getHeight();
        int titlebarHeight = context.binding.titlebar.getHeight();

        int instructionHeight = context.binding.linearNavi.linearInstruction.getHeight();
        int recentHeight = context.binding.linearNavi.linearBottomHandler.getHeight();
        int mapViewheight = context.binding.outerContainer.getHeight();
        // The part of the outer container not taken by the AR container. Example: outer 1800 px
        // and AR 1000 px give 800, so mapViewheight - arViewHeight is 1000, the AR height.
        int arViewHeight = mapViewheight - context.binding.arContainer.getHeight();
        int arBottomHandlerHeight = context.binding.arLinearFooter.getHeight();

        Log.d(TAG, "AR HEIGHT: " + context.binding.arContainer.getHeight());
        Log.d(TAG, "COMPUTED: " + dpToPx(context, 500));

        if (isNavi) {
            // Shows navigation: the banner drops in from above its own height and the bottom
            // handler rises from below its own height.
            AnimationBuilder builder = ViewAnimator.animate(context.binding.linearNavi.linearInstruction)
                    .translationY(-instructionHeight, 0)
                    .alpha(0, 1)
                    .andAnimate(context.binding.linearNavi.linearBottomHandler)
                    .translationY(recentHeight, 0).alpha(0, 1);

            if (!isAR) {
                // Plain navigation start: titlebar and header slide up and the footer slides down
                // as they fade out; the header travels the combined header and titlebar height.
                builder = builder.andAnimate(context.binding.titlebar).translationY(0, -titlebarHeight).alpha(1, 0)
                        .andAnimate(context.binding.linearHeader)
                        .translationY(0, -(headerHeight + titlebarHeight)).alpha(1, 0)
                        .andAnimate(context.binding.linearFooter)
                        .translationY(0, footerHeight).alpha(1, 0);
            } else {
                // Made visible before it is animated out so the slide can be seen. With the
                // 1800/800 example the map slides from 1000 back to 0 while the AR container moves
                // from 0 to -1000.
                context.binding.arLinearFooter.setVisibility(View.VISIBLE);
                builder = builder.andAnimate(context.binding.arLinearFooter).translationY(0, arBottomHandlerHeight).alpha(1, 0)
                        .andAnimate(context.binding.mapView).translationY(mapViewheight - arViewHeight, 0)
                        .andAnimate(context.binding.arContainer).translationY(0, arViewHeight - (mapViewheight))
                        .onStop(() -> {
                            // The AR views are hidden only after the slide ends, so they stay on
                            // screen during it.
                            context.binding.arContainer.setVisibility(View.GONE);
                            context.binding.arSceneView.setVisibility(View.GONE);
                            context.binding.titlebar.setVisibility(View.VISIBLE);
                            // after hide AR, recover camera to follow mode
                            enterMapFollowMode();
                        });
            }
            // Both show paths share the same interpolator and duration.
            builder.interpolator(new AccelerateInterpolator())
                    .duration(duration)
                    .start();
        } else {
            // Hides navigation: the titlebar comes back while the banner and bottom handler slide
            // out the way they came in.
            AnimationBuilder builder = ViewAnimator.animate(context.binding.titlebar)
                    .translationY(-titlebarHeight, 0).alpha(0, 1)
                    .andAnimate(context.binding.linearNavi.linearInstruction)
                    .translationY(0, -instructionHeight).alpha(1, 0)
                    .andAnimate(context.binding.linearNavi.linearBottomHandler)
                    .translationY(0, recentHeight).alpha(1, 0);
            if (!isAR) {
                // Plain finish: footer and header return to their resting place.
                builder = builder.andAnimate(context.binding.linearFooter).translationY(footerHeight, 0).alpha(0, 1)
                        .andAnimate(context.binding.linearHeader)
                        .translationY(-(headerHeight + titlebarHeight), 0).alpha(0, 1);
            } else {
                // Entering AR from navigation: the AR footer slides in, the map is pushed down by
                // the AR height and the AR container slides down from above into place.
                context.binding.arLinearFooter.setVisibility(View.VISIBLE);
                builder = builder.andAnimate(context.binding.arLinearFooter).translationY(arBottomHandlerHeight, 0).alpha(0, 1)
                        .andAnimate(context.binding.mapView).translationY(0, mapViewheight - arViewHeight)
                        .andAnimate(context.binding.arContainer).translationY(arViewHeight - mapViewheight, 0);
            }


            builder.interpolator(new AccelerateInterpolator())
                    .onStop(new AnimationListener.Stop() {
                        @Override
                        public void onStop() {
                            // Runs only after the slide finishes, so the overlay is visible for
                            // the whole exit.
                            context.binding.linearNavi.getRoot().setVisibility(View.GONE);
                            // isNavi is always false in this branch, so this test comes down to
                            // isAR; the map's layout height is set to arViewHeight.
                            if (!isNavi && isAR) {
                                ViewGroup.LayoutParams layoutParams = context.binding.mapView.getLayoutParams();
                                layoutParams.height = arViewHeight;
                                context.binding.mapView.setLayoutParams(layoutParams);
                            }
                            // Only the plain finish path leaves follow mode; the AR path keeps the
                            // camera tracking.
                            if (!isNavi && !isAR)
                                exitMapFollowMode();
                            else
                                enterMapFollowMode();
                        }
                    }).duration(duration).start();
        }
    }

    /**
     * Same move into AR as animateUI's AR hide path, but run from the overview layout: header and
     * footer slide out. It leaves isShowing and the navigation overlay unchanged.
     */
    public void startARNavigation() {
        int titlebarHeight = context.binding.titlebar.getHeight();
        int headerHeight = context.binding.linearHeader.getHeight();
        int footerHeight = context.binding.linearFooter.getHeight();

        int arBottomHandlerHeight = context.binding.arLinearFooter.getHeight();
        int mapViewheight = context.binding.outerContainer.getHeight();

        // The AR height here is a fixed 500 dp, not the AR container's measured height. Example:
        // outer 1800 px at density 2.0 gives 1800 - 1000 = 800.
        int arViewHeight = mapViewheight - dpToPx(context, 500);

        context.binding.arLinearFooter.setVisibility(View.VISIBLE);
        // Hidden at once instead of animated, since AR mode has no titlebar.
        context.binding.titlebar.setVisibility(View.GONE);
        ViewAnimator.animate(context.binding.linearHeader).translationY(0, -(headerHeight + titlebarHeight)).alpha(1, 0)
                .andAnimate(context.binding.linearFooter)
                .translationY(0, footerHeight).alpha(1, 0)
                .andAnimate(context.binding.arLinearFooter).translationY(arBottomHandlerHeight, 0).alpha(0, 1)
                .andAnimate(context.binding.mapView).translationY(0, mapViewheight - arViewHeight)
                .andAnimate(context.binding.arContainer).translationY(arViewHeight - mapViewheight, 0)
                .onStop(() -> {
                    // After the slide, the map's layout height is set to arViewHeight.
                    ViewGroup.LayoutParams layoutParams = context.binding.mapView.getLayoutParams();
                    layoutParams.height = arViewHeight;
                    context.binding.mapView.setLayoutParams(layoutParams);
                    // Deferred to a later main-thread pass so tracking starts after the new layout
                    // params have been requested.
                    context.binding.mapView.post(new Runnable() {
                        @Override
                        public void run() {
                            enterMapFollowMode();
                        }
                    });
                })
                .duration(duration)
                .start();
    }

    private void setMyLocationViewUI(boolean isNavi) {
    }


    /**
     * Clears map padding and animates back to the camera stored by startNavigation. The listener's
     * finsh runs whether the animation ends or is cancelled, so a non-null caller is always called
     * back.
     */
    public void exitMapCamera(FinishListener finishListener) {
        map.setPadding(0, 0, 0, 0);
        map.getUiSettings().setCompassEnabled(true);
        map.animateCamera(CameraUpdateFactory.newCameraPosition(startCameraPosition), duration, new MapboxMap.CancelableCallback() {
            @Override
            public void onCancel() {
                if (finishListener != null)
                    finishListener.finsh();
            }

            @Override
            public void onFinish() {
                if (finishListener != null)
                    finishListener.finsh();
            }
        });
    }

    /**
     * Does nothing when the location component has no last known location yet.
     */
    public void moveToLocationCenter(boolean cameraFollowMode) {
        if (map.getLocationComponent().getLastKnownLocation() != null) {
            CameraPosition position = new CameraPosition.Builder()
                    .target(new LatLng(map.getLocationComponent().getLastKnownLocation().getLatitude(),
                            map.getLocationComponent().getLastKnownLocation().getLongitude())) // Sets the new camera position
                    .zoom(17.90)
                    .build(); // Builds the CameraPosition object from the builder

            // A cancelled animation does nothing; only a finished one may turn on tracking.
            map.animateCamera(CameraUpdateFactory.newCameraPosition(position), duration, new MapboxMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    if (cameraFollowMode) {
                        enterMapFollowMode();
                    }
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * Decides whether the route has one uniform level. Example: [7, 0, 7] counts as uniform
     * because 0 entries are skipped, but [0, 7] does not, because the first entry sets the
     * reference level.
     */
    private void initMonitor() {
        lastTransportationIteratorIndex = 0;
        List<Integer> levels = RouteViewUtils.getRouteLevels(route);
        boolean isSimilar = true;
        int prelevel = -1;
        for (Integer rlevel : levels) {
            if (prelevel == -1) {
                prelevel = rlevel;
            }
            // An entry passes when it equals the first level or is 0; any other entry makes the
            // route mixed.
            if (prelevel == rlevel || (rlevel == 0 && rlevel != 7))
                continue;
            else {
                isSimilar = false;
            }
        }
        // A uniform route whose first level is 0 gets the walk banner and one whose first level is
        // 7 gets the drive banner; a uniform route of any other level changes no banner and starts
        // no monitoring.
        if (isSimilar) {
            int rline = levels.get(0);
            if (rline == 0) {
                context.binding.linearNavi.linearInstruction.setBackgroundColor(ContextCompat.getColor(context, R.color.cylera_mid_green));
                context.binding.linearNavi.tvAlert.setText(WALK_HINT);
            } else if (rline == 7) {
                context.binding.linearNavi.linearInstruction.setBackgroundColor(ContextCompat.getColor(context, R.color.cylera_peacock_blue));
                context.binding.linearNavi.tvAlert.setText(FOOT_HINT);
                context.binding.linearNavi.ivAlert.setImageResource(R.drawable.car_copy);
            }
        } else {
            // Mixed routes number their transportation entries and post the first one for
            // monitoring.
            monitorUserLocation();
        }
        // The end point event is posted for uniform and mixed routes alike, using the activity's
        // endPlace coordinates.
        CommonEvent<LatLng> event = new CommonEvent<>();
        event.setSuccessful(true);
        event.setEventType(CyleraEventType.CYLERA_NAVI_END_POINT);
        event.setData(new LatLng(context.endPlace.lat, context.endPlace.lng));
        EventPoster.postEvent(event);
    }


    /**
     * Numbering must run first, because startMonitor treats an entry whose routeNumbers is 0 as
     * having nothing to monitor.
     */
    private void monitorUserLocation() {
        iteratorTransportationRouteNumber();
        startMonitor();
    }

    /**
     * Walks the levels in order and writes each level from 1 to 6 into the next transportation
     * entry. Example: levels [0, 2, 0, 5, 7] give entry 0 the value 2 and entry 1 the value 5; 0
     * and 7 are skipped.
     */
    private void iteratorTransportationRouteNumber() {
        lastTransportationIteratorIndex = 0;
        List<Integer> levels = RouteViewUtils.getRouteLevels(route);
        for (Integer integer : levels) {
            switch (integer) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    setTransportationRouteNumber(integer);
                    break;
            }
        }
    }

    /**
     * The cursor advances only after a successful write.
     */
    private void setTransportationRouteNumber(int level) {
        if (route.meta.transportations != null) {
            try {
                CyleraRoute.MetaBean.TransportationsBean transportationBean = route.meta.transportations.get(lastTransportationIteratorIndex);
                transportationBean.routeNumbers = level;
                route.meta.transportations.set(lastTransportationIteratorIndex, transportationBean);
                lastTransportationIteratorIndex++;
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Each call uses the next transportation entry, because monitorTransportationIndex only
     * ever increases. A null list, a used-up list, or an entry whose routeNumbers is 0 posts type
     * 76 instead of type 60.
     */
    public void startMonitor() {
        if (route.meta.transportations == null || monitorTransportationIndex >= route.meta.transportations.size()) {
            cancelTransportBean();
        } else {
            CyleraRoute.MetaBean.TransportationsBean transportationBean = route.meta.transportations.get(monitorTransportationIndex);
            // Advanced before the routeNumbers check, so an entry with 0 is used up as well.
            monitorTransportationIndex++;
            if(transportationBean.routeNumbers == 0){
                cancelTransportBean();
            }else {
                // The posted data is the transportation entry itself, numbered during initMonitor.
                CommonEvent event = new CommonEvent<>();
                event.setEventType(CyleraEventType.START_MONITOR);
                event.setSuccessful(true);
                event.setData(transportationBean);
                EventPoster.postEvent(event);
            }
        }
    }

    /**
     * Sets the banner colour, boarding text and icon from routeNumbers 1 to 6, naming the start
     * stop; any other value leaves the banner unchanged.
     */
    public void arrivaingStart(CyleraRoute.MetaBean.TransportationsBean transportationBean) {
        switch (transportationBean.routeNumbers) {
            case 1:
                context.binding.linearNavi.linearInstruction.setBackgroundColor(ContextCompat.getColor(context, R.color.cylera_shuttle));
                context.binding.linearNavi.tvAlert.setText("Get on BusA at\n" + transportationBean.start_stop_name);
                context.binding.linearNavi.ivAlert.setImageResource(R.drawable.bus);
                break;
            case 2:
                context.binding.linearNavi.linearInstruction.setBackgroundColor(ContextCompat.getColor(context, R.color.cylera_sun_flower));
                context.binding.linearNavi.tvAlert.setText("Get on BusB at\n" + transportationBean.start_stop_name);
                context.binding.linearNavi.ivAlert.setImageResource(R.drawable.bus);
                break;
            case 3:
                context.binding.linearNavi.linearInstruction.setBackgroundColor(ContextCompat.getColor(context, R.color.cylera_dark_red));
                context.binding.linearNavi.tvAlert.setText("Get on Bus123 at\n" + transportationBean.start_stop_name);
                context.binding.linearNavi.ivAlert.setImageResource(R.drawable.bus);
                break;
            case 4:
                context.binding.linearNavi.linearInstruction.setBackgroundColor(ContextCompat.getColor(context, R.color.cylera_purple));
                context.binding.linearNavi.tvAlert.setText("Get on Express at\n" + transportationBean.start_stop_name);
                context.binding.linearNavi.ivAlert.setImageResource(R.drawable.train);
                break;
            case 5:
                context.binding.linearNavi.linearInstruction.setBackgroundColor(ContextCompat.getColor(context, R.color.cylera_tint_red));
                context.binding.linearNavi.tvAlert.setText("Get on Tram at\n" + transportationBean.start_stop_name);
                context.binding.linearNavi.ivAlert.setImageResource(R.drawable.tram);
                break;
            case 6:
                context.binding.linearNavi.linearInstruction.setBackgroundColor(ContextCompat.getColor(context, R.color.cylera_darkish_green));
                context.binding.linearNavi.tvAlert.setText("Get on Cable at\n" + transportationBean.start_stop_name);
                context.binding.linearNavi.ivAlert.setImageResource(R.drawable.icons_8_cable_car);
                break;
        }
    }


    /**
     * Same colour and icon mapping as arrivaingStart, but the text names the end stop; values
     * outside 1 to 6 change nothing.
     */
    public void arrivaingEnd(CyleraRoute.MetaBean.TransportationsBean transportationBean) {
        switch (transportationBean.routeNumbers) {
            case 1:
                context.binding.linearNavi.linearInstruction.setBackgroundColor(ContextCompat.getColor(context, R.color.cylera_shuttle));
                context.binding.linearNavi.tvAlert.setText("Getting off BusA at\n" + transportationBean.end_stop_name);
                context.binding.linearNavi.ivAlert.setImageResource(R.drawable.bus);
                break;
            case 2:
                context.binding.linearNavi.linearInstruction.setBackgroundColor(ContextCompat.getColor(context, R.color.cylera_sun_flower));
                context.binding.linearNavi.tvAlert.setText("Getting off BusB at\n" + transportationBean.end_stop_name);
                context.binding.linearNavi.ivAlert.setImageResource(R.drawable.bus);
                break;
            case 3:
                context.binding.linearNavi.linearInstruction.setBackgroundColor(ContextCompat.getColor(context, R.color.cylera_dark_red));
                context.binding.linearNavi.tvAlert.setText("Getting off Bus123 at\n" + transportationBean.end_stop_name);
                context.binding.linearNavi.ivAlert.setImageResource(R.drawable.bus);
                break;
            case 4:
                context.binding.linearNavi.linearInstruction.setBackgroundColor(ContextCompat.getColor(context, R.color.cylera_purple));
                context.binding.linearNavi.tvAlert.setText("Getting off Express at\n" + transportationBean.end_stop_name);
                context.binding.linearNavi.ivAlert.setImageResource(R.drawable.train);
                break;
            case 5:
                context.binding.linearNavi.linearInstruction.setBackgroundColor(ContextCompat.getColor(context, R.color.cylera_tint_red));
                context.binding.linearNavi.tvAlert.setText("Getting off Tram at\n" + transportationBean.end_stop_name);
                context.binding.linearNavi.ivAlert.setImageResource(R.drawable.tram);
                break;
            case 6:
                context.binding.linearNavi.linearInstruction.setBackgroundColor(ContextCompat.getColor(context, R.color.cylera_darkish_green));
                context.binding.linearNavi.tvAlert.setText("Getting off Cable at\n" + transportationBean.end_stop_name);
                context.binding.linearNavi.ivAlert.setImageResource(R.drawable.icons_8_cable_car);
                break;
        }
    }

    /**
     * Changes only the text, keeping the colour and icon from the last arrival update.
     */
    public void eventSpeed(CyleraRoute.MetaBean.TransportationsBean transportationBean) {
        context.binding.linearNavi.tvAlert.setText("Please sit or stand\nproperly");
    }

    /**
     * Resets colour and text to the walking hint; the icon is left as it was.
     */
    public void showWalkUI() {
        context.binding.linearNavi.linearInstruction.setBackgroundColor(ContextCompat.getColor(context, R.color.cylera_mid_green));
        context.binding.linearNavi.tvAlert.setText(WALK_HINT);
    }
    /**
     * Posts to the default EventBus directly, not through EventPoster; this is the event
     * startMonitor sends when no entry can be monitored.
     */
    private void cancelTransportBean() {
        CommonEvent event = new CommonEvent<>();
        event.setSuccessful(true);
        event.setEventType(CyleraEventType.NO_MORE_TRNASPORTS_BEAN);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onClick(View view){
        // Only the recenter card has this listener; recentering turns tracking back on once the
        // camera arrives.
        if (view.getId() == R.id.card_recenter) {
            moveToLocationCenter(true);
        }
    }

    /**
     * Converts with the device's display metrics, and the cast truncates: 500 dp at density 2.0
     * gives 1000 px.
     */
    public static int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Posts the NAVI_CANCEL event type.
     */
    public void onDestroy(){
        EventPoster.postEventType(CyleraEventType.NAVI_CANCEL);
    }
}
