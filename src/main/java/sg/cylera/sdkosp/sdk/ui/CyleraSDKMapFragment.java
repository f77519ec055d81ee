/*
 * Shows a map of places, either every cached place drawn as filterable category layers or, when a
 * "cyleraIndex" argument is present, only the places matching that index as plain markers behind a
 * back button. onCreateView inflates the binding and calls init, which waits for the map. initUI
 * then checks the offline map and calls loadPlace, which either draws cached places at once or
 * fetches categories and then places over the event bus; both paths end in addMarkToMap. The
 * fields places and todayPlanResult are shared between click handling, bus events and activity
 * results. A search result (request 17) selects and highlights a place, and the today-plan card
 * round-trips through request 119.
 */
package sg.cylera.sdkosp.sdk.ui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.allenliu.library2.eventbus.CommonEvent;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.github.florent37.viewanimator.ViewAnimator;
import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.core.location.LocationEngineResult;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.CyleraFragmentMapBinding;
import sg.cylera.sdkosp.net.CyleraNetRequests;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.CyleraSDKApplication;
import sg.cylera.sdkosp.sdk.listener.CyleraMapInitSuccessListener;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraIndex;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;
import sg.cylera.sdkosp.sdk.model.CyleraRoute;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraGetCategoryResp;
import sg.cylera.sdkosp.sdk.model.netmodel.GetPlaceResp;
import sg.cylera.sdkosp.task.Task;
import sg.cylera.sdkosp.task.ThreadPools;
import sg.cylera.sdkosp.tool.BusCache;
import sg.cylera.sdkosp.tool.CategoryCache;
import sg.cylera.sdkosp.tool.DisplayFormatter;
import sg.cylera.sdkosp.tool.ErrorPageHelper;
import sg.cylera.sdkosp.tool.FontHelper;
import sg.cylera.sdkosp.tool.MapUtils;
import sg.cylera.sdkosp.tool.PlaceCache;
import sg.cylera.sdkosp.tool.PlanUtils;
import sg.cylera.sdkosp.ui.activity.CyleraSDKSearchActivity;
import sg.cylera.sdkosp.ui.activity.CyleraTodayPlanActivity;
import sg.cylera.sdkosp.ui.activity.ar.ARAnnotationActivity;
import sg.cylera.sdkosp.ui.adapter.PlaceInfoWindowAdapter;
import sg.cylera.sdkosp.ui.fragment.BaseMapFragment;
import sg.cylera.sdkosp.ui.helper.CyleraSDKFilterPopHelper;

public class CyleraSDKMapFragment extends BaseMapFragment implements View.OnClickListener {
    /**
     * Assigned in onCreateView and used for every view access, so no method here may run before
     * onCreateView.
     */
    public CyleraFragmentMapBinding binding;
    /**
     * These three ids name the single highlight layer, source and icon added in onActivityResult.
     * removeSelectLayer removes all three by the same ids, so they must stay in step.
     */
    private final String SELECT_LAYER_ID = "BASE_SELECT_LAYER_ID";
    private final String SELECT_SOURCE_ID = "BASE_SOURCE_LAYER_ID";
    private final String SELECT_ICON_IMAGE = "SELECT_ICON_IMAGE";
    /**
     * Compared case-insensitively with the route's vehicle to choose the walking icon over the bus
     * icon.
     */
    private final String VEHICLE_FOOT = "foot";
    /**
     * Places currently drawn, reassigned in each addMarkToMap; the go button resolves a selected
     * marker's id against this list.
     */
    private List<CyleraPlace> places;
    /**
     * Written on a pool thread in renderTodayPlanUI and by bus events, and read on the UI thread
     * to decide the plan card's visibility.
     */
    private CyleraPlanResult todayPlanResult;
    private CyleraSDKFilterPopHelper filterPopHelper;

    /**
     * Wires the back button and plan card, shows the error page with a retry that does nothing,
     * starts loading the map, then starts the AR button pulse.
     */
    public void init() {

        binding.linearBacks.linearBack.setOnClickListener(v -> {
            getActivity().finish();
        });

        binding.cardPlan.getRoot().setOnClickListener(this);

        ErrorPageHelper.showNetworkErrorPage(binding.errorLayout, v -> {

        }, true);
        initMapView();

        // Pulse fades alpha from 0 to 0.5 and scales from 1.0 to 1.5 over 1000 ms, then reverses
        // without end, so one full cycle takes 2 s.
        ViewAnimator.animate(binding.arBtnBg)
                .alpha(0f, 0.5f)
                .scale(1.0f, 1.5f)
                .repeatMode(ValueAnimator.REVERSE)
                .interpolator(new LinearInterpolator())
                .duration(1000)
                .repeatCount(ValueAnimator.INFINITE)
                .start();

    }


    private void initMapView() {
        mapView.getMapAsync(mapboxMap -> {
            // Stored first because onClick ignores every tap while map is null.
            this.map = mapboxMap;

            //判断map 是否下载
            MapUtils.hasOfflineMap(mContext, hasMap -> {
                // With no offline map, initUI runs only when the error page's retry is tapped;
                // each tap runs it again.
                if (!hasMap) {
                    ErrorPageHelper.showNetworkErrorPage(binding.errorLayout, v -> {
                        initUI();
                    }, true);
                } else {
                    initUI();
                }
            });
        });
    }


    private void initUI() {
        // Polling and monitoring start on every initUI call, including each retry.
        CyleraSDK.getSDKManager().startPollingSuggestion();  //开启轮询
        CyleraSDK.getSDKManager().startMonitoring(); //开始监控user的位置
        // Without an index the offline-map check reports download percent and activates the
        // location component; with an index the plain init ignores progress and never activates
        // location here.
        if (isHavingCyleraIndex() == null) {
            MapUtils.checkOfflineMap(getActivity(), map, new CyleraMapInitSuccessListener() {
                @Override
                public void initSuccess() {
                    // post waits for layout so getRight and getTop are measured; e.g. screen width
                    // 1080 and filter right 1040 give a right compass margin of 40, and the top
                    // margin equals the filter's top.
                    binding.linearFilter.post(() -> {
                        int right = ScreenUtils.getScreenWidth() - binding.linearFilter.getRight();
                        int top = binding.linearFilter.getTop();
                        map.getUiSettings().setCompassMargins(right, top, 0, 0);
                    });
                    binding.progressbarLayout.progressbar.setVisibility(View.GONE);
                    activateLocationComponentWithPermissionCheck();
                    initMap();
                }

                @Override
                public void onDownloadingMap(int percent) {
                    binding.progressbarLayout.progressbar.setVisibility(View.VISIBLE);
                    binding.progressbarLayout.progressbar.setProgress(percent);
                }
            });
        } else {
            MapUtils.initMap(map, new CyleraMapInitSuccessListener() {
                @Override
                public void initSuccess() {
                    binding.linearFilter.post(() -> {
                        int right = ScreenUtils.getScreenWidth() - binding.linearFilter.getRight();
                        int top = binding.linearFilter.getTop();
                        map.getUiSettings().setCompassMargins(right, top, 0, 0);
                    });
                    binding.progressbarLayout.progressbar.setVisibility(View.GONE);
                    initMap();
                }

                @Override
                public void onDownloadingMap(int percent) {

                }
            });
        }
    }


    private void initMap() {
        loadPlace();
    }

    @Override
    public void showLocation() {
        super.showLocation();

        // With GPS on, the error page is cleared and the camera follows the user; with GPS off,
        // the page offers system settings or another permission request.
        if (verifyGPS()) {
            binding.errorLayout.reset();
            Location location = map.getLocationComponent().getLastKnownLocation();

            // The location component may not have a fix yet, so the best location engine's last
            // location is used instead; a failure is ignored and the camera stays put.
            if (location == null) {
                LocationEngineProvider.getBestLocationEngine(getContext()).
                        getLastLocation(new LocationEngineCallback<LocationEngineResult>() {
                            @Override
                            public void onSuccess(LocationEngineResult result) {

                                MapUtils.followLocation(map, result.getLastLocation());

                            }

                            @Override
                            public void onFailure(@NonNull Exception exception) {

                            }
                        });
            } else {
                MapUtils.followLocation(map, location);
            }

        } else {
            binding.errorLayout.setTitle(getString(R.string.cylera_gps_off)).setPositiveText(getString(R.string.cylera_turn_on_gps)).setNegativeText(getString(R.string.cylera_try_agin))
                    .setPositiveListener(v -> {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }).setNegativeListener(v -> {
                requestLocationPermisson();
            }).show(getString(R.string.cylera_gps_off_hint));
        }

    }


    @Override
    public void onClick(View v) {
        // The map callback has not fired yet, so every button stays inert.
        if (map == null) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.location_btn) {
            if (map != null) {
                requestLocationPermisson();
            }

        } else if (viewId == R.id.go_btn) {

            // With an index argument and several matching places, a marker must be selected;
            // exactly one place navigates straight to it; an empty or null list does nothing.
            if (getArguments() != null && getArguments().getParcelable("cyleraIndex") != null) {
                CyleraIndex index = getArguments().getParcelable("cyleraIndex");
                if (index != null) {
                    if (places != null && places.size() > 1) {
                        if (map.getSelectedMarkers() != null && map.getSelectedMarkers().size() > 0) {

                            // A marker's title holds the place id as a decimal string, which is
                            // parsed and looked up in places.
                            int id = Integer.parseInt(map.getSelectedMarkers().get(0).getTitle());
                            CyleraPlace place = PlaceCache.findPlaceByIdIn(places, id);
                            CyleraSDK.getSDKManager().startNavigation(mContext, null, place.convertToCyleraIndexWithLevelTwoId());
                        } else {
                            toast(getString(R.string.cylera_select_marker));
                        }

                    } else if (places != null && places.size() == 1) {
                        CyleraSDK.getSDKManager().startNavigation(mContext, null, places.get(0).convertToCyleraIndexWithLevelTwoId());
                    }
                } else {
                    CyleraSDK.getSDKManager().startNavigation(mContext, null, null);
                }
            } else {


                // Without an index, a selected marker becomes the destination; otherwise
                // navigation starts with no destination.
                if (map.getSelectedMarkers() != null && map.getSelectedMarkers().size() > 0) {

                    int id = Integer.parseInt(map.getSelectedMarkers().get(0).getTitle());
                    CyleraPlace place = PlaceCache.findPlaceByIdIn(places, id);
                    CyleraSDK.getSDKManager().startNavigation(mContext, null, place.convertToCyleraIndexWithLevelTwoId());
                } else {
                    CyleraSDK.getSDKManager().startNavigation(mContext, null, null);
                }

            }

        } else if (viewId == R.id.et_search) {
            Intent intent = new Intent(mContext, CyleraSDKSearchActivity.class);
            // 17 is sent both as an extra and as the request code; onActivityResult handles it.
            intent.putExtra("requestCode", 17);
            startActivityForResult(intent, 17);
            getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);

        } else if (viewId == R.id.iv_delete) {
            unselectLastMarker();

        } else if (viewId == R.id.linear_filter) {
            //show filter
            if (filterPopHelper != null) {
                filterPopHelper.showFilter();
            }

        } else if (viewId == R.id.card_plan) {
            //startTodayPlanActivity
            int[] array = new int[2];
            // The card's on-screen position goes to the plan activity as "LOCATION_SCREEN". The
            // card stays hidden until result 119, or an event, shows it again.
            binding.cardPlan.getRoot().getLocationOnScreen(array);

            Intent todayPlanIntent = new Intent(mContext, CyleraTodayPlanActivity.class);
            todayPlanIntent.putExtra("plan_data", todayPlanResult);
            todayPlanIntent.putExtra("LOCATION_SCREEN", array);
            startActivityForResult(todayPlanIntent, 119);
            binding.cardPlan.getRoot().setVisibility(View.GONE);

        } else if (viewId == R.id.btnAR) {
            startActivity(new Intent(mContext, ARAnnotationActivity.class));
        }

    }


    /**
     * An empty cache shows the error page, and its retry shows the spinner and fetches categories;
     * the GET_ALL_PLACES event then draws markers. A filled cache draws immediately.
     */
    private void loadPlace() {
        if (PlaceCache.isPlacesEmpty()) {
            ErrorPageHelper.showNetworkError(binding.errorLayout, v -> {
                showLoadingProgressBar();
                CyleraNetRequests.fetchCategoriesWithId(CyleraEventType.BASE_GET_CATEGORIES);
            });
        } else {
            addMarkToMap();
        }

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: the click listener is bound before views can be tapped, and
        // mapView.onCreate must run before init calls getMapAsync.
        binding = DataBindingUtil.inflate(inflater, R.layout.cylera_fragment_map, container, false);

        // Layout click bindings route to onClick, which dispatches by view id.
        binding.setClickListener(this);
        mapView = (MapView) binding.getRoot().findViewById(R.id.mapView);
        mapView.onCreate(savedInstanceState);

        FontHelper.applyRegularFont(binding.etSearch);
        FontHelper.applyMediumFont(binding.tvRouteTime, binding.routeName, binding.cardPlan.tvTodayplan);
        init();
        renderTodayPlanUI();

        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (hidden) {
        } else {
            // Each time the fragment is shown again, the next trip is recomputed and the card
            // re-evaluated.
            renderTodayPlanUI();

        }
    }

    private void renderTodayPlanUI() {
        // getNextTripResult runs off the UI thread; visibility is set in afterExecuteOnUIThread.
        // The card shows only with no index and at least one planned place.
        ThreadPools.getExecutor().execute(new Task() {
            @Override
            public void run() {
                todayPlanResult = PlanUtils.getNextTripResult();
            }

            @Override
            public void afterExecuteOnUIThread() {
                if (todayPlanResult != null && isHavingCyleraIndex() == null) {
                    if (todayPlanResult.places != null && todayPlanResult.places.size() > 0) {
                        binding.cardPlan.getRoot().setVisibility(View.VISIBLE);
                    } else {
                        binding.cardPlan.getRoot().setVisibility(View.GONE);
                    }
                } else {
                    binding.cardPlan.getRoot().setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Sticky delivery means the latest event of each posted kind also arrives when this subscriber
     * registers, not only when it is posted.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onFragmentReceiveEvent(CommonEvent event) {
        switch (event.getEventType()) {
            // Categories are cached only if non-empty, but places are fetched whether or not the
            // category request succeeded, so place loading always continues.
            case CyleraEventType.BASE_GET_CATEGORIES:
                if (event.isSuccessful()) {
                    CyleraGetCategoryResp resp = (CyleraGetCategoryResp) event.getData();
                    List categories = resp.categories;
                    if (categories != null && categories.size() > 0) {
                        CategoryCache.saveCategories(categories);
                    }
                }
                CyleraNetRequests.fetchPlaces(CyleraEventType.GET_ALL_PLACES);
                break;

            case CyleraEventType.GET_ALL_PLACES:
                // Places are cached and drawn only when the list is non-empty; a failed request is
                // just logged.
                if (event.isSuccessful()) {
                    GetPlaceResp getPlaceResp = (GetPlaceResp) event.getData();
                    List places = getPlaceResp.places;
                    if (places != null && !places.isEmpty()) {
                        PlaceCache.savePlaces(places);
                        addMarkToMap();
                    }
                } else {
                    LogUtils.e(event.getMessage());
                }
                break;


            case CyleraEventType.CYLERA_DOWNLOADING_MAP:
                if (event.isSuccessful()) {
                    if (isHavingCyleraIndex() == null) {
                        // Progress arrives as a double and is truncated for the bar, e.g. 42.7
                        // shows as 42.
                        double progress = (double) event.getData();
                        binding.progressbarLayout.progressbar.setVisibility(View.VISIBLE);
                        binding.progressbarLayout.getRoot().setVisibility(View.VISIBLE);
                        binding.progressbarLayout.progressbar.setProgress((int) progress);
                    }

                }

                break;

            case CyleraEventType.CYLERA_DOWNLOADING_MAP_SUCCESS:
                if (isHavingCyleraIndex() == null) {
                    binding.progressbarLayout.getRoot().setVisibility(View.GONE);
                    showAlert(getString(R.string.cylera_download_map_success));
                }
                break;
            case CyleraEventType.CYLERA_DOWNLOADING_MAP_FAIL:
                if (isHavingCyleraIndex() == null) {
                    binding.progressbarLayout.getRoot().setVisibility(View.GONE);
                }
                break;

            // Replaces the contents of the existing list in place; nothing here redraws markers,
            // and a null places list leaves the update unused.
            case CyleraEventType.UPDATE_PLACES_EVENT:
                if (isHavingCyleraIndex() == null) {
                    LogUtils.e("update places");
                    List<CyleraPlace> refreshPlaces = (List<CyleraPlace>) event.getData();
                    if (refreshPlaces != null && refreshPlaces.size() > 0) {
                        if (places != null) {
                            places.clear();
                            places.addAll(refreshPlaces);
                        }

                    }
                }
                break;

            case CyleraEventType.SHOW_HIDE_TODAY_PLAN:
                // Unlike renderTodayPlanUI, this shows the card whenever a plan exists, without
                // checking places or the index.
                if (todayPlanResult != null) {
                    binding.cardPlan.getRoot().setVisibility(View.VISIBLE);
                }
                break;

            case CyleraEventType.MODIFY_TODAY_PLAN: {
                // Only stores the plan; the card's visibility changes on a later event or result.
                todayPlanResult = ((CyleraPlanResult) event.getData());
                break;
            }
            default:
                break;
        }
    }


    @Override
    public void showLoadingProgressBar() {
        binding.circleProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void dimissProgressBar() {
        binding.circleProgressbar.setVisibility(View.GONE);
    }

    /**
     * When the pause time is 60000 ms, pending bus callbacks are cancelled, the pause becomes
     * 300000 ms and periodic refresh restarts; any other value leaves everything unchanged. It
     * runs when an info window closes.
     */
    private void recoveryBusTimerTime() {
        //need to recovery bus timer time
        long pauseRequestPlaceTime = CyleraSDKApplication.getCyleraSDKConfig().getPauseRequestPlaceTime();
        if (pauseRequestPlaceTime == 60000L) {
            LogUtils.e("recovery Bus Timer to one minute ");
            BusCache.cancelPendingCallbacks();
            CyleraSDKApplication.getCyleraSDKConfig().pauseRequestPlaceTime = 300000L;
            CyleraNetRequests.refreshPlacesPeriodically();
        }
    }


    private void addMarkToMap() {
        // Clears earlier markers and layers so redraws after each GET_ALL_PLACES event don't
        // stack.
        map.clear();
        CyleraIndex index = isHavingCyleraIndex();
        if (index != null) {
            places = PlaceCache.findPlacesByIndex(index);

        } else {
            places = PlaceCache.loadPlaces();
        }
        // One adapter supplies both the info window content and its click handling for the chosen
        // places.
        PlaceInfoWindowAdapter adapter = new PlaceInfoWindowAdapter(mContext, places);
        map.setOnInfoWindowClickListener(adapter);
        map.setOnInfoWindowCloseListener(marker -> recoveryBusTimerTime());
        map.setInfoWindowAdapter(adapter);

        setMapClickListener();
        // A hidden fragment drops the spinner at once; a visible one drops it after layers or
        // markers are added.
        if (isHidden()) {
            dimissProgressBar();
        }


        if (index == null) {
            // Once layers exist, the base layerIds field gets the available layers and the filter
            // helper is built, so filter taps do nothing before this point; the camera then moves
            // to the user only if inside map bounds.
            MapUtils.addCategoryLayers(mContext, map, places, (layers, availableCategoryLayers) -> {

                layerIds = availableCategoryLayers;
                filterPopHelper = new CyleraSDKFilterPopHelper(mContext, map, binding.ivFilter, layers);


                dimissProgressBar();
                verifyUserLocationAndMove();


            }, false);
        } else {
            dimissProgressBar();
            //only mark those places on map
            MapUtils.addMarkers(mContext, map, places);
        }
    }

    /**
     * Follows the user only when a last known fix exists and lies within the map bounds, so an
     * out-of-area user keeps the default view.
     */
    private void verifyUserLocationAndMove() {
        if (map.getLocationComponent().getLastKnownLocation() != null && MapUtils.isInMapBounds(map.getLocationComponent().getLastKnownLocation().getLatitude(), map.getLocationComponent().getLastKnownLocation().
                getLongitude())) {
            MapUtils.followLocation(map, map.getLocationComponent().getLastKnownLocation());
        }
    }

    private void unSelectSearchBar() {
        binding.etSearch.setText("");
        binding.ivDelete.setVisibility(View.GONE);
    }

    @Override
    public void unselectLastMarker() {
        super.unselectLastMarker();
        removeSelectLayer();
        unSelectSearchBar();
        hideSuggestRoute();
    }

    /**
     * Besides returning the argument index, every call sets the top bar and back button
     * visibility, so callers also re-apply that layout.
     */
    private CyleraIndex isHavingCyleraIndex() {
        CyleraIndex index = null;
        if (getArguments() != null) {
            index = getArguments().getParcelable("cyleraIndex");
        }

        if (index != null) {
            binding.topContainer.setVisibility(View.GONE);
            binding.linearBacks.linearBack.setVisibility(View.VISIBLE);
        } else {
            binding.topContainer.setVisibility(View.VISIBLE);
            binding.linearBacks.linearBack.setVisibility(View.GONE);
        }
        return index;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results are handled; a cancelled plan activity leaves the card hidden.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 17:
                    if (map != null) {
                        // Camera mode NONE stops location tracking, so the camera move below is
                        // not pulled back to the user.
                        map.getLocationComponent().setCameraMode(CameraMode.NONE);
                        CyleraPlace place = data.getParcelableExtra("CYLERA_MAP_PLACE_KEY");
                        CyleraRoute route = data.getParcelableExtra("cylera_map_route_key");
                        String id = String.valueOf(place.id);
                        unselectLastMarker();
                        // showInfoWindow clears the selection too, so it runs before the text and layer are set.
                        showInfoWindow(Integer.parseInt(id), place.lat, place.lng);
                        binding.etSearch.setText(place.name);
                        binding.ivDelete.setVisibility(View.VISIBLE);
                        MapUtils.addDefaultPointLayer(new LatLng(place.lat, place.lng), map, SELECT_LAYER_ID, SELECT_SOURCE_ID, SELECT_ICON_IMAGE);
                        // Centres on the chosen place at zoom 16.
                        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(place.lat, place.lng), 16.0));
                        if (route != null) {
                            showSuggestRoute(place, route);
                        } else {
                            hideSuggestRoute();
                        }
                    }
                    break;

                case 119:
                    if (todayPlanResult != null) {
                        binding.cardPlan.getRoot().setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    private void showSuggestRoute(CyleraPlace place, CyleraRoute route) {
        // The walking icon is chosen for any case of "foot", e.g. "FOOT"; every other vehicle gets
        // the bus icon.
        if (VEHICLE_FOOT.equalsIgnoreCase(route.meta.vehicle)) {
            binding.fbRoute.setImageResource(R.drawable.walk);
        } else {
            binding.fbRoute.setImageResource(R.drawable.bus);
        }
        binding.routeName.setText(place.name);
        binding.frameRoute.setVisibility(View.VISIBLE);
        // Tapping the route card starts navigation to the place shown.
        binding.frameRoute.setOnClickListener(v -> {
            CyleraSDK.getSDKManager().startNavigation(mContext, null,
                    place.convertToCyleraIndexWithLevelTwoId());
        });
        // The first path's time is shown, so route.paths must hold at least one entry.
        binding.tvRouteTime.setText(DisplayFormatter.formatDuration(route.paths.get(0).time));
    }

    private void hideSuggestRoute() {
        binding.frameRoute.setVisibility(View.GONE);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the filter helper, which holds the map and a view.
        filterPopHelper = null;


    }


    /**
     * Layer, source and icon are removed together, and only when the layer exists, so calling this
     * with no highlight does nothing; the map style must already be loaded.
     */
    private void removeSelectLayer() {
        SymbolLayer layer = (SymbolLayer) map.getStyle().getLayer(SELECT_LAYER_ID);
        if (layer != null) {
            map.getStyle().removeLayer(SELECT_LAYER_ID);
            map.getStyle().removeSource(SELECT_SOURCE_ID);
            map.getStyle().removeImage(SELECT_ICON_IMAGE);
        }
    }

}
