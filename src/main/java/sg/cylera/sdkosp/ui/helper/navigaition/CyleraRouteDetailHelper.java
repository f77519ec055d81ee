/*
 * Builds the route-detail panel of CyleraSDKRouteMapActivity and slides it in and out. The
 * constructor stores the route and both places, parks the panel just below the visible area once
 * layout is done, wires the navigation button, then fills the step list. showRouteDetail and
 * dissmissRouteDetail animate the panel's translationY with ViewAnimator, updating isShowing and
 * the title bar's visibility. addTraffic walks the point levels of the first path and builds a
 * flowLayout chip and, when one is returned, a detail row for each level. getTransportation gives
 * out meta.transportations entries in order through lastIteratorIndex, which addTraffic resets
 * before its loop.
 */
package sg.cylera.sdkosp.ui.helper.navigaition;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.github.florent37.viewanimator.ViewAnimator;

import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.listener.FinishListener;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraRoute;
import sg.cylera.sdkosp.tool.DisplayFormatter;
import sg.cylera.sdkosp.tool.RouteViewUtils;
import sg.cylera.sdkosp.ui.activity.CyleraSDKRouteMapActivity;

public class CyleraRouteDetailHelper {
    /**
     * Set when a slide starts, inside the posted runnable, not when it ends, so it reads true
     * while the panel is still moving in.
     */
    private boolean isShowing = false;
    private CyleraSDKRouteMapActivity context;
    private CyleraRoute route;
    private CyleraPlace place;
    private CyleraPlace startPlace;
    /**
     * Length in milliseconds of both the slide-in and the slide-out animation.
     */
    private int duration = 500;
    private boolean isCurrentLocation;
    /**
     * Index of the next meta.transportations entry to hand out. getTransportation advances it and
     * addTraffic sets it back to 0, so each rebuild starts from the first entry.
     */
    private int lastIteratorIndex = 0;

    public CyleraRouteDetailHelper(CyleraSDKRouteMapActivity context, CyleraRoute route, CyleraPlace place, CyleraPlace startPlace, boolean isCurrentLocation) {
        this.context = context;
        this.route = route;
        this.place = place;
        this.startPlace = startPlace;
        this.isCurrentLocation = isCurrentLocation;
        // post defers this until the panel has been laid out, so frameRoute has a real height. For
        // example, a 1920 px screen and a 300 px frameRoute put the panel's top at 1620.
        context.binding.linearRouteDetail.getRoot().post(() -> {
            int bottomHeight = context.binding.frameRoute.getHeight();
            context.binding.linearRouteDetail.getRoot().setY(ScreenUtils.getScreenHeight() - bottomHeight);
        });

        // Both calls return early when route or route.meta is null. The panel then stays empty and
        // its click listeners are never set.
        setNaviStatus();
        addTraffic();
    }

    public boolean isShowing() {

        return isShowing;
    }

    public void showRouteDetail() {
        // The panel is made visible before the post so that its height is measured when the
        // runnable runs.
        context.binding.linearRouteDetail.getRoot().setVisibility(View.VISIBLE);
        context.binding.linearRouteDetail.getRoot().post(() -> {
            int bottomHeight = context.binding.frameRoute.getHeight();
            int height = context.binding.linearRouteDetail.getRoot().getHeight();
            isShowing = true;
            // The slide starts from height - bottomHeight and ends at 0. With a 900 px panel and a
            // 300 px frameRoute it starts 600 px down. The title bar is hidden only after the
            // slide ends.
            ViewAnimator.animate(context.binding.linearRouteDetail.getRoot())
                    .onStart(() -> {
                    })
                    .translationY(height - bottomHeight, 0)
                    .interpolator(new LinearInterpolator())
                    .duration(duration)
                    .onStop(() -> context.binding.titlebar.setVisibility(View.INVISIBLE))
                    .start();
        });
    }

    public void dissmissRouteDetail() {
        dissmissRouteDetail(null);
    }

    public void dissmissRouteDetail(FinishListener finishListener) {
        // The title bar comes back at once, but the panel is set to GONE and the listener is
        // called only after the slide-out finishes.
        context.binding.titlebar.setVisibility(View.VISIBLE);
        context.binding.linearRouteDetail.getRoot().post(() -> {
            int bottomHeight = context.binding.frameRoute.getHeight();
            int height = context.binding.linearRouteDetail.getRoot().getHeight();
            LogUtils.e("bottomHeight:" + bottomHeight);
            isShowing = false;
            ViewAnimator.animate(context.binding.linearRouteDetail.getRoot())
                    .translationY(0, height - bottomHeight)
                    .interpolator(new LinearInterpolator())
                    .duration(duration)
                    .onStop(() -> {
                        context.binding.linearRouteDetail.getRoot().setVisibility(View.GONE);
                        if (finishListener != null) {
                            finishListener.finsh();
                        }
                    }).start();
        });

    }


    /**
     * When isCurrentLocation is false, fbRoute keeps its layout visibility and a tap shows the
     * navi_not_avaliable message. When it is true, fbRoute is hidden first and shown again only
     * after the scan below.
     */
    private void setNaviStatus() {
        if (route == null) {
            return;
        }
        if (route.meta == null) {
            return;
        }
        String vehicle = route.meta.vehicle;
        if (isCurrentLocation) {
            context.binding.linearRouteDetail.fbRoute.setVisibility(View.GONE);
            // the button only shows when no point has a non-zero third coordinate

            if (route != null && route.paths != null && route.paths.size() > 0 && route.paths.get(0).points != null && route.paths.get(0).points.coordinates != null) {

                // Checks every point of the first path only. Points with fewer than three values
                // are skipped.
                for (int i = 0; i < route.paths.get(0).points.coordinates.size(); i++) {
                    if (route.paths.get(0).points.coordinates.get(i).size() >= 3 && route.paths.get(0).points.coordinates.get(i).get(2).intValue() != 0) {
                        // Returning here leaves fbRoute hidden and without its listener; the
                        // frame still closes the panel.
                        context.binding.linearRouteDetail.frame.setOnClickListener(view -> dissmissRouteDetail());
                        return;
                    }
                }
                // Reached only when the path data is present and the scan finishes. If the data is
                // missing, fbRoute stays GONE but still gets its listener below.
                context.binding.linearRouteDetail.fbRoute.setVisibility(View.VISIBLE);
            }
        }
        context.binding.linearRouteDetail.fbRoute.setOnClickListener(view -> {
            if (isCurrentLocation) {
                // Navigation starts only after the slide-out animation ends, through the
                // FinishListener callback.
                dissmissRouteDetail(() -> context.navigationHelper.startNavigation());
            } else {
                context.showMessage(context.getString(R.string.navi_not_avaliable));
            }
        });

        context.binding.linearRouteDetail.frame.setOnClickListener(view -> dissmissRouteDetail());
    }


    /**
     * Only route and route.meta are null-checked. The first path and its points.coordinates are
     * read without a check, so they must exist.
     */
    private void addTraffic() {
        if (route == null) {
            return;
        }
        if (route.meta == null) {
            return;
        }

        context.binding.linearRouteDetail.tvRouteTime.setText(DisplayFormatter.formatDuration(route.paths.get(0).time));
        List<Integer> pointLevels = RouteViewUtils.getPointLevels(route.paths.get(0).points.coordinates);

        // Clearing the container keeps rows from a previous build from piling up.
        context.binding.linearRouteDetail.linearRouteDetailContainer.removeAllViews();

        // Stays true until the first row with a transit level gets its reach-time label. Later
        // transit rows are left as created.
        boolean otherWalk = true;

        // Read once, so the start row and the arrival estimate share the same base time.
        long now = System.currentTimeMillis();
        long nextBusTime = 0;
        lastIteratorIndex = 0;
        for (int pointLevel : pointLevels) {
            // getTransportation is called exactly once per level, in list order, because each
            // transit level takes the next transportations entry.
            View busLayoutView = RouteViewUtils.createBusItemView(context, pointLevel);
            View routeDetailView = RouteViewUtils.createRouteDetailView(context, pointLevel, getTransportation(pointLevel));
            if (routeDetailView != null) {
                if (pointLevel == -102) {
                    if (startPlace != null) {
                        ((TextView) routeDetailView.findViewById(R.id.tv_time)).setText(DisplayFormatter.formatTime(now));
                        ((TextView) routeDetailView.findViewById(R.id.tv_location)).setText(startPlace.name);
                    }
                } else if (pointLevel == -103) {
                    if (place != null) {
                        // Arrival is now plus the path time plus two minutes. With a path time of
                        // 1,200,000 ms, the label shows about 22 minutes after now.
                        nextBusTime = now + route.paths.get(0).time;
                        String arrivalTime = "About " + DisplayFormatter.formatTime(nextBusTime + 2 * 60 * 1000);
                        ((TextView) routeDetailView.findViewById(R.id.tv_time)).setText(arrivalTime);
                        ((TextView) routeDetailView.findViewById(R.id.tv_location)).setText(place.name);
                    }
                } else if (pointLevel == -104 || pointLevel == -102 || pointLevel == -103 || pointLevel == 0) {
                } else {
                    // Every level not handled above is treated as transit. Only the first such row
                    // shows tv_traffic_time with the next-arrival text.
                    if (otherWalk) {
                        otherWalk = false;
                        View busReachTimeView = routeDetailView.findViewById(R.id.tv_traffic_time);
                        busReachTimeView.setVisibility(View.VISIBLE);
                        String firstTrafficName = getFirstTrafficName(pointLevel);
                        //traffic reach time view
                        String firstTrafficReachtime = getFirstTrafficReachTime(firstTrafficName, route);
                        ((TextView) busReachTimeView).setText(firstTrafficReachtime);


                    }//first bus

                }
                // Rows for level -104 and level 0 are added as created, with no text filled in.
                context.binding.linearRouteDetail.linearRouteDetailContainer.addView(routeDetailView);
            }

            // A chip is added for every level, even when routeDetailView is null.
            context.binding.linearRouteDetail.flowLayout.addView(busLayoutView);
        }
    }

    /**
     * Returns the next transportation entry for transport-type levels and null for any other
     * level. An out-of-range index is caught and gives null without advancing, so with two entries
     * and three transit levels the third gets null.
     */
    private CyleraRoute.MetaBean.TransportationsBean getTransportation(int pointLevel) {
        try {
            if (RouteViewUtils.isTransportType(pointLevel) && route.meta != null && route.meta.transportations != null) {
                CyleraRoute.MetaBean.TransportationsBean transportationsBean = route.meta.transportations.get(lastIteratorIndex);
                lastIteratorIndex++;
                return transportationsBean;
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The text depends only on the sign of meta.next_arriving_time: a negative value gives the
     * unavailable message, zero gives "Arriving", and a positive value gives "in" followed by the
     * formatted duration.
     */
    private String getFirstTrafficReachTime(String firstTrafficName, CyleraRoute route) {
        String arrivalTimeString;
        if (route.meta.next_arriving_time < 0) {
            arrivalTimeString = "Timing is currently unavailable";
        } else if (route.meta.next_arriving_time == 0) {
            arrivalTimeString = "Arriving";
        } else {
            String arrivalTime = DisplayFormatter.formatDuration(route.meta.next_arriving_time);
            arrivalTimeString = "in" + arrivalTime;
        }
        return arrivalTimeString;
    }

    /**
     * Maps levels 1 to 5 to their name strings. Any other level gives an empty string.
     */
    private String getFirstTrafficName(int pointLevel) {
        String firstTrafficName = "";
        switch (pointLevel) {
            case 1:
                firstTrafficName = context.getString(R.string.cylera_bus1);
                break;
            case 2:
                firstTrafficName = context.getString(R.string.cylera_bus2);
                break;
            case 3:
                firstTrafficName = context.getString(R.string.cylera_bus3);
                break;
            case 4:
                firstTrafficName = context.getString(R.string.cylera_express);
                break;
            case 5:
                firstTrafficName = context.getString(R.string.cylera_tram);
                break;
        }
        return firstTrafficName;
    }


}
