/*
 * Lists one category of routes from a route query. The "type" argument picks the category: 0 keeps
 * suggested routes, 1 to 4 keep foot, cable, car and bus routes, and 5 keeps none. When a
 * QUERY_PLACE_ROUTE event arrives, updateRoutes refills the routes list that the adapter shares,
 * skips any route whose first-path time matches one already kept, and appends a placeholder row
 * for types 0 and 5. A click either opens the route map for the chosen route or, on the
 * placeholder row, calls the grab listener with start and end taken from
 * CyleraSDKNavigationActivity.
 */
package sg.cylera.sdkosp.ui.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allenliu.library2.eventbus.CommonEvent;
import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.FragmentCyleraRouteLayoutBinding;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraRoute;
import sg.cylera.sdkosp.sdk.model.netmodel.QueryRouteResp;
import sg.cylera.sdkosp.tool.DisplayFormatter;
import sg.cylera.sdkosp.ui.activity.CyleraSDKNavigationActivity;
import sg.cylera.sdkosp.ui.activity.CyleraSDKRouteMapActivity;
import sg.cylera.sdkosp.ui.adapter.CyleraRouteAdapter;
import sg.cylera.sdkosp.ui.widget.SpaceItemDecoration;

public class RouteListFragment extends LocationFragment {
    public FragmentCyleraRouteLayoutBinding binding;
    /**
     * Read once from the arguments and fixed for the fragment's lifetime.
     */
    private int routeType;
    /**
     * The same list instance is given to the adapter, so it is cleared and refilled in place and
     * never reassigned.
     */
    private List<CyleraRoute> routes;
    private CyleraRouteAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cylera_route_layout, container, false);
        setupRecyclerView();
        return binding.getRoot();
    }

    private void setupRecyclerView() {
        // The arguments must be non-null. A missing "type" key gives 0, which means suggested.
        routeType = getArguments().getInt("type");
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        routes = new ArrayList<>();
        adapter = new CyleraRouteAdapter(routes);
        binding.recyclerview.setAdapter(adapter);
        // Adds a one-dp divider between rows in a half-transparent grey.
        binding.recyclerview.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(1), ContextCompat.getColor(mContext, R.color.cylera_grey_tansparent50)));
        adapter.setOnItemClickListener((adapter, view, i) -> {
            // the last item of the suggested list and the whole type 5 list trigger the grab action
            if (routeType != 5 && (routeType != 0 || routes == null || routes.size() <= 0 || i != routes.size() - 1)) {
                if (getActivity() instanceof CyleraSDKNavigationActivity) {

                    CyleraPlace start, end;
                    // When the activity's swapped flag is set, start and end are exchanged, so
                    // both branches follow the direction the activity currently shows.
                    if (!((CyleraSDKNavigationActivity) getActivity()).swapped) {
                        start = ((CyleraSDKNavigationActivity) getActivity()).originalStartPlace;
                        end = ((CyleraSDKNavigationActivity) getActivity()).originalEndPlace;
                    } else {
                        start = ((CyleraSDKNavigationActivity) getActivity()).originalEndPlace;
                        end = ((CyleraSDKNavigationActivity) getActivity()).originalStartPlace;
                    }
                    CyleraRoute route = routes.get(i);
                    CyleraSDKRouteMapActivity.start(mContext, start, end, route);
                }
            } else {
                // If no grab listener is registered, or the host is not a
                // CyleraSDKNavigationActivity, the tap does nothing.
                if (DisplayFormatter.getFunctionImpl().getGrabClickListener() != null) {
                    if (getActivity() instanceof CyleraSDKNavigationActivity) {

                        CyleraPlace start, end;
                        if (!((CyleraSDKNavigationActivity) getActivity()).swapped) {
                            start = ((CyleraSDKNavigationActivity) getActivity()).originalStartPlace;
                            end = ((CyleraSDKNavigationActivity) getActivity()).originalEndPlace;
                        } else {
                            start = ((CyleraSDKNavigationActivity) getActivity()).originalEndPlace;
                            end = ((CyleraSDKNavigationActivity) getActivity()).originalStartPlace;
                        }
                        // Both places must be non-null at this point, because getLocation is
                        // called on them directly.
                        DisplayFormatter.getFunctionImpl().getGrabClickListener().onGrabClick(start.getLocation(), end.getLocation());
                    }
                }
            }


        });


        init();
    }

    @Override
    public void onFragmentReceiveEvent(CommonEvent commonEvent) {
        switch (commonEvent.getEventType()) {
            // route query response
            case CyleraEventType.QUERY_PLACE_ROUTE: {
                // The progress bar is dismissed whether the query succeeded or failed.
                dimissProgressBar();
                if (commonEvent.isSuccessful()) {
                    QueryRouteResp resp = (QueryRouteResp) commonEvent.getData();

                    List<CyleraRoute> results = resp.routes;

                    // A null or empty result leaves the previous rows in place and shows neither
                    // the placeholder nor the empty message.
                    if (results != null && results.size() > 0) {
                        updateRoutes(results);
                    }
                } else {
                    // Goes through the toast override, which swaps in the not-connected text when
                    // a no-internet message is detected.
                    toast(commonEvent.getMessage());
                }
                break;
            }
        }


    }

    private void init() {
    }

    private void updateRoutes(List<CyleraRoute> list) {
        // Cleared in place so the adapter keeps pointing at the same list.
        if (routes != null && !routes.isEmpty()) routes.clear();
        for (CyleraRoute route : list) {

            // A route with no meta or no vehicle is skipped for every type.
            if (route.meta == null) continue;

            String vehicle = route.meta.vehicle;

            if (vehicle == null || vehicle.isEmpty()) continue;

            switch (routeType) {
                case 0:
                    // Type 0 ignores the vehicle and filters only on the suggested flag.
                    if (route.meta.suggested && !isDuplicateRoute(route)) routes.add(route);
                    break;
                case 1:
                    // The match ignores case, so "Foot" and "FOOT" are both accepted.
                    if ("foot".equalsIgnoreCase(vehicle) && !isDuplicateRoute(route)) {
                        routes.add(route);
                    }
                    break;
                case 2:
                    if ("cable".equalsIgnoreCase(vehicle) && !isDuplicateRoute(route)) {
                        routes.add(route);
                    }
                    break;
                case 3:
                    if ("car".equalsIgnoreCase(vehicle) && !isDuplicateRoute(route)) {
                        routes.add(route);
                    }
                    break;
                case 4:
                    if ("bus".equalsIgnoreCase(vehicle) && !isDuplicateRoute(route)) {
                        routes.add(route);
                    }
                    break;
                // Type 5 keeps no real routes, so only the placeholder added below is shown.
                default:
                    break;
            }

        }

        // Appending after the loop puts the placeholder at index size - 1, which is the index the
        // click handler treats as grab. It also means isDuplicateRoute never compares against it.
        switch (routeType) {
            case 0:
                routes.add(createPlaceholderRoute());
                break;
            case 5:
                routes.add(createPlaceholderRoute());
                break;
        }

        adapter.notifyDataSetChanged();

        // Types 0 and 5 always have the placeholder, so only types 1 to 4 can reach this point.
        if (routes.size() == 0) {
            String routeName = "";
            switch (routeType) {
                case 0:
                    routeName = "suggested";
                    break;
                case 1:
                    routeName = "walking";
                    break;
                case 3:
                    routeName = "car";
                    break;
                case 4:
                    routeName = "bus";
                    break;
                case 2:
                    routeName = "cable";
                    break;
            }
            // For example, type 1 with nothing kept shows "No walking option".
            binding.errorLayout.show("No " + routeName + " option");

        }

    }


    /**
     * Compares the first-path time with every route already kept, so the earlier route wins. If
     * the kept match is suggested, its weighting is changed to "best" as a side effect. Both
     * routes must have at least one path.
     */
    private boolean isDuplicateRoute(CyleraRoute route) {
        for (CyleraRoute w : routes) {
            if (w.paths.get(0).time == route.paths.get(0).time) {
                if (w.meta.suggested) {
                    w.meta.weighting = "best";
                }
                return true;
            }
        }
        return false;
    }

    private CyleraRoute createPlaceholderRoute() {
        CyleraRoute route = new CyleraRoute();
        // Carries one path holding one point and no meta. It is only ever added after filtering,
        // at the end of the list.
        route.routeType = 3;
        CyleraRoute.PathsBean pathsBean = new CyleraRoute.PathsBean();
        CyleraRoute.PathsBean.PointsBean pointsBean = new CyleraRoute.PathsBean.PointsBean();
        List<List<Double>> coordinates = new ArrayList<>();
        List<Double> c = new ArrayList<>();
        c.add(1d);
        c.add(1d);
        c.add(-105d);
        coordinates.add(c);
        pointsBean.coordinates = coordinates;
        pathsBean.points = pointsBean;
        List<CyleraRoute.PathsBean> paths = new ArrayList<>();
        paths.add(pathsBean);
        route.paths = paths;
        return route;
    }
}
