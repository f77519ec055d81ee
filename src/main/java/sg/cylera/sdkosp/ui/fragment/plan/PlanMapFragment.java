/*
 * Shows a travel plan on a Mapbox map and lets the user inspect places and add them to it, in one
 * of five integer modes read from the host activity's bundle. The fragment owns the map clicks,
 * header buttons and a sliding bottom card for a single place, while PlanBottomPresenter owns the
 * plan's place list, plan requests and the plan layout. Start-up is asynchronous: the map loads,
 * the presenter and info window adapter are built, MapUtils initialises the style, places are
 * loaded from PlaceCache or fetched, category layers are added, and only then is data loaded for
 * the current mode. Network results return as CommonEvent objects handled in
 * onFragmentReceiveEvent, which updates the presenter's place list and asks it to apply or rebuild
 * the plan.
 */
package sg.cylera.sdkosp.ui.fragment.plan;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.PointF;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allenliu.library2.eventbus.CommonEvent;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.modes.CameraMode;

import java.util.ArrayList;
import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.ActivityCyleraSdkplanMapBinding;
import sg.cylera.sdkosp.net.CyleraNetRequests;
import sg.cylera.sdkosp.sdk.listener.CyleraMapInitSuccessListener;
import sg.cylera.sdkosp.sdk.listener.LocationCompleteListener;
import sg.cylera.sdkosp.sdk.model.Bus;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraIndex;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraPlan;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraPlanBuildResp;
import sg.cylera.sdkosp.sdk.model.netmodel.GetPlaceResp;
import sg.cylera.sdkosp.task.MainThread;
import sg.cylera.sdkosp.tool.BusCache;
import sg.cylera.sdkosp.tool.CategoryCache;
import sg.cylera.sdkosp.tool.TipDialogHelper;
import sg.cylera.sdkosp.tool.DisplayFormatter;
import sg.cylera.sdkosp.tool.EventPoster;
import sg.cylera.sdkosp.tool.ImageLoader;
import sg.cylera.sdkosp.tool.MapUtils;
import sg.cylera.sdkosp.tool.PlaceCache;
import sg.cylera.sdkosp.tool.PlanUtils;
import sg.cylera.sdkosp.tool.UserPlanStore;
import sg.cylera.sdkosp.ui.activity.plan.CyleraSDKPlanMapActivity;
import sg.cylera.sdkosp.ui.activity.plan.CyleraSDKViewListActivity;
import sg.cylera.sdkosp.ui.activity.plan.PlanBottomPresenter;
import sg.cylera.sdkosp.ui.adapter.PlanInfoWindowAdapter;
import sg.cylera.sdkosp.ui.fragment.BaseMapFragment;
import sg.cylera.sdkosp.ui.helper.CyleraSDKFilterPopHelper;

public class PlanMapFragment extends BaseMapFragment implements View.OnClickListener, LocationCompleteListener {
    /**
     * Request code for a place picked elsewhere; onActivityResult answers it by centring on the
     * place and opening its bottom card.
     */
    public final int requestCodePlace = 136;

    /**
     * Length of both the slide-in and slide-out animations of the bottom place card.
     */
    public final int animDurationMs = 400;
    /**
     * Key of the stored flag that records that the tutorial has already been shown, so it is
     * presented at most once.
     */
    private final String firstIntoMapKey = "IS_FIRST_INTO_MAP";
    public CyleraPlan plan;
    public ActivityCyleraSdkplanMapBinding binding;
    public CyleraSDKFilterPopHelper filterHelper;


    public PlanBottomPresenter planMapManager;
    PlanInfoWindowAdapter infoWindowAdapter;
    CyleraPlanResult planResult;
    // plan mode from the "plan_mode" extra; 4 is the view-only plan
    public int mode = 0;
    /**
     * Place returned by the search list (request code 18), kept so selectPendingPlace can decide
     * between the plan layout and the bottom card.
     */
    private CyleraPlace pendingPlace = null;
    /**
     * Place currently shown in the bottom card; the card's detail click and the add button both
     * act on it.
     */
    private CyleraPlace selectedPlace;
    private CyleraSDKPlanMapActivity planActivity;
    /**
     * visibleToUser and resumed are both required by showTutorialIfFirst, so the tutorial only
     * appears while the page is shown and running.
     */
    private boolean visibleToUser = false;
    private boolean resumed = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        // The hint can arrive before or after the plan data loads, so the tutorial check runs here
        // as well as at the end of setupMapListeners.
        showTutorialIfFirst();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set between onResume and onStop; showTutorialIfFirst reads it.
        resumed = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        resumed = false;
    }

    private void showTutorialIfFirst() {
        // All of these must hold together: page visible, plan data already read, flag not yet
        // saved and fragment resumed; if any fails, a later call retries.
        if (visibleToUser
                && planResult != null
                && !UserPlanStore.getFlag(firstIntoMapKey)
                && resumed
                && visibleToUser
        ) {
            //show the tutorial the first time the plan map is opened
            if (DisplayFormatter.getFunctionImpl().getTutorialListener() != null) {
                DisplayFormatter.getFunctionImpl().getTutorialListener().onPresentTutorial(1);
            }
            // The flag is saved even when no tutorial listener is registered, so the check
            // succeeds at most once.
            UserPlanStore.saveFlag(firstIntoMapKey, true);
        }
    }

    /**
     * Must run after the presenter and info window adapter exist, since it calls into both;
     * initMap calls it from the map callback for that reason.
     */
    private void updateModeViews() {
        map.deselectMarkers();
        if (planMapManager.horizontalListHelper != null) {
            planMapManager.horizontalListHelper.renderUIByMode();
        }
        if (planMapManager.verticalAdapter != null) {
            planMapManager.verticalAdapter.notifyDataSetChanged();
        }
        // Mode 1 hides the long-press hint; every other mode, including 4 whose hint text setMode
        // changed, shows it.
        if (this.mode != 1) {
            binding.planBottom.longPress.linearLongPress.setVisibility(View.VISIBLE);
        } else {
            binding.planBottom.longPress.linearLongPress.setVisibility(View.GONE);
        }

        // For modes other than 1 the full header and optimise button are shown, dragging is
        // enabled and the info window leaves filter mode; mode 1 leaves these views as they are.
        if (this.mode != 1) {
            binding.linearFilter2.setVisibility(View.GONE);
            binding.layoutHeader.getRoot().setVisibility(View.VISIBLE);
            binding.planBottom.frameOptimize.setVisibility(View.VISIBLE);
            planMapManager.enableDrag();
            infoWindowAdapter.setFilterMode(false);
        }

    }

    /**
     * Reads "plan_data" in every mode, so planResult can be non-null before the map is ready;
     * modes 1 and 2 also store the bundle's userId on the plan. Mode 4 takes no plan here, because
     * the plan is fetched from the server later in loadViewPlanFromServer.
     */
    private void loadPlanData() {
        planResult = planActivity.getDataBundle().getParcelable("plan_data");
        if (this.mode == 0) {
            plan = planResult.getPlan();
        } else if (this.mode == 1) {
            plan = planResult.getPlan();
            plan.user_id = planActivity.getDataBundle().getString("userId");
        } else if (this.mode == 2) {
            plan = planResult.getPlan();
            plan.user_id = planActivity.getDataBundle().getString("userId");
        } else if (this.mode == 3) {
            plan = planResult.getPlan();
        } else if (this.mode == 4) {
            // In mode 4 this only shows the spinner or an offline toast; the request itself waits
            // until the category layers are added.
            if (NetworkUtils.isConnected()) {

                showLoadingProgressBar();
            } else {
                toast(getString(R.string.fdf_not_connceted_to_internet));
            }
        }
    }

    public void initMap() {
        // The mode must be known before setMode and loadPlanData, which both branch on it; a
        // missing extra gives mode 0.
        this.mode = planActivity.getDataBundle().getInt("plan_mode", 0);
        setMode(mode);
        LogUtils.e("currentMode:" + this.mode);
        loadPlanData();
        // Everything that needs the map waits for this callback; the click listeners below are set
        // at once, but onClick returns early while map is still null.
        mapView.getMapAsync(map -> {
            this.map = map;
            // The presenter is built first because the info window adapter takes it as a listener,
            // and updateModeViews needs both.
            planMapManager = new PlanBottomPresenter(plan, this.map, this, planResult);
            infoWindowAdapter = new PlanInfoWindowAdapter(mContext,
                    PlaceCache.loadPlaces(), planMapManager);
            updateModeViews();
            MapUtils.initMap(this.map, new CyleraMapInitSuccessListener() {
                @Override
                public void onDownloadingMap(int progress) {

                }

                @Override
                public void initSuccess() {
                    //make compass align to filter button
                    binding.linearFilter2.post(() -> {
                        int right = ScreenUtils.getScreenWidth() - binding.layoutHeader.linearFilter.getRight();
                        int top = binding.layoutHeader.linearFilter.getTop();
                        map.getUiSettings().setCompassMargins(right, top, 0, 0);
                    });

                    // Location and place loading start only after MapUtils reports that the map is
                    // initialised, so the layers have a style to go into.
                    activateLocationComponentWithPermissionCheck();
                    loadPlacesAndSetup();

                }
            });
        });

        binding.layoutHeader.linearFilter.setOnClickListener(this);
        binding.linearFilter2.setOnClickListener(this);
        binding.layoutHeader.etSearch.setOnClickListener(this);
        binding.bottomMarkerView.setOnClickListener(this);
        binding.locationBtn.setOnClickListener(this);
        binding.cardAdd.setOnClickListener(this);
        binding.layoutHeader.ivDelete.setOnClickListener(this);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent; the root is returned below and attached by the
        // fragment manager.
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_cylera_sdkplan_map, null, false);
        mapView = binding.mapView;
        // The MapView needs onCreate before getMapAsync in initMap is called.
        mapView.onCreate(savedInstanceState);

        // The host must be CyleraSDKPlanMapActivity: the cast throws otherwise, and initMap reads
        // every extra from its data bundle.
        planActivity = (CyleraSDKPlanMapActivity) getActivity();
        initMap();
        return binding.getRoot();
    }

    @Override
    public void showLocation() {
        // Moves the camera to the location component's last known fix, only when verifyGPS
        // succeeds.
        if (verifyGPS()) {
            MapUtils.followLocation(map, map.getLocationComponent().getLastKnownLocation());
        }
    }

    @Override
    public void onLocationComplete(Location location) {
        // Called when a location fix is delivered; the camera follows that fix.
        MapUtils.followLocation(map, location);
    }

    private void loadPlacesAndSetup() {
        // With a warm cache the map is set up at once; otherwise setupMapListeners waits for the
        // GET_ALL_PLACE_PLAN event.
        if (PlaceCache.isPlacesEmpty()) {
            //no cached places yet, fetch them first; the result arrives as event 17
            CyleraNetRequests.fetchPlaces(CyleraEventType.GET_ALL_PLACE_PLAN);
        } else {
            setupMapListeners();
        }
    }

    @Override
    public void onFragmentReceiveEvent(CommonEvent event) {
        // The progress bar is dismissed for every event type, including those this switch ignores.
        dimissProgressBar();

        switch (event.getEventType()) {
            case CyleraEventType.GET_ALL_PLACE_PLAN:
                if (event.isSuccessful()) {
                    List<CyleraPlace> result = ((GetPlaceResp) event.getData()).places;
                    // An empty successful result is not cached and the map listeners are never set
                    // up, so map clicks and mode data stay inactive.
                    if (!result.isEmpty()) {
                        PlaceCache.savePlaces(result);
                        setupMapListeners();
                    }
                } else {
                    LogUtils.e(DisplayFormatter.getErrorMessage(event.getMessage()));
                }
                break;
            case CyleraEventType.SEND_FOOYOINDEX_TO_PLAN:
                // An index sent from elsewhere puts the fragment back in mode 0 and clears any
                // marker or bottom card before its places are added.
                mode = 0;
                updateModeViews();
                map.deselectMarkers();
                hideBottomMarker();
                CyleraIndex index = (CyleraIndex) event.getData();
                List<CyleraPlace> categoriesPlace = PlaceCache.findPlacesByIndex(index);
                if (categoriesPlace != null && categoriesPlace.size() > 0) {
                    //filter out places that are already in the plan
                    PlaceCache.removeMatchingPlaces(categoriesPlace, planMapManager.planPlaces);
                    if (categoriesPlace == null || categoriesPlace.size() <= 0) {
                        toast(getString(R.string.cylera_category_in_plan, index.getCategory()));
                        return;
                    }
                    // The new places go after the existing ones, and the last of them is passed to
                    // requestPlanBuild; e.g. a plan of 3 places plus 2 new ones uses the id of the
                    // fifth.
                    planMapManager.planPlaces.addAll(categoriesPlace);
                    int lastPosition = planMapManager.planPlaces.size() - 1;
                    planMapManager.requestPlanBuild(false, planMapManager.planPlaces.get(lastPosition).id, false, true);
                } else {
                    toast(getString(R.string.cylera_index_wrong));
                }
                break;
            case CyleraEventType.UPDATE_PLAN_DATA_REFRESH_TO_MAP:
                applyPlanResult((CyleraPlanResult) event.getData());
                break;
            case CyleraEventType.UPDATE_MAP_PLAN_PLACE:
                // While the presenter is missing (map not ready, or view destroyed) the selection
                // is not applied; the current planResult is posted back as refreshed so listeners
                // do not wait on this update.
                if (planMapManager == null) {
                    EventPoster.postEventType(CyleraEventType.UPDATE_PLAN_FINISHED);
                    EventPoster.postPlanDataRefresh(planResult);
                } else {
                    List<CyleraPlace> selectedPlaces = (List<CyleraPlace>) event.getData();
                    // The posted list replaces the plan's places completely before a new plan is
                    // requested.
                    planMapManager.planPlaces.clear();
                    planMapManager.planPlaces.addAll(selectedPlaces);
                    planMapManager.requestPlan(false, null);
                }

                break;
            case CyleraEventType.SHARED_PLAN_VIEW:
                if (event.isSuccessful()) {
                    CyleraPlanBuildResp planResultResp = (CyleraPlanBuildResp) event.getData();
                    // A loaded shared plan is applied to the map and also posted so other screens
                    // see the same itinerary.
                    applyPlanResult(planResultResp.itinerary);
                    EventPoster.postPlanDataRefresh(planResultResp.itinerary);
                } else {
                    // A 404 shows the host's error layout, whose OK button closes the activity;
                    // any other failure only shows a toast.
                    if (event.getResponseCode() == 404) {
                        if (getActivity() instanceof CyleraSDKPlanMapActivity) {
                            ((CyleraSDKPlanMapActivity) getActivity()).binding
                                    .errorLayout
                                    .setTitle(getString(R.string.cylera_plan_error))
                                    .setPositiveText(getString(R.string.ok))
                                    .setPositiveListener(view -> getActivity().finish())
                                    .show(getString(R.string.cylera_invalid_plan));
                        }
                    } else {
                        toast(DisplayFormatter.getErrorMessage(event.getMessage()));
                    }
                }
                break;
            case CyleraEventType.SWITCH_MODE:
                // This only changes the mode and the hint text; the other views keep the state
                // updateModeViews last gave them.
                setMode(1);
                break;
            default:
                break;
        }

    }

    /**
     * Only stores the mode and picks the long-press hint text: the download hint for mode 4, the
     * move hint for the rest.
     */
    private void setMode(int mode) {
        this.mode = mode;
        if (this.mode == 4) {
            binding.planBottom.longPress.tvLongPress.setText(getString(R.string.cylera_download_hint_title));
        } else {
            binding.planBottom.longPress.tvLongPress.setText(getString(R.string.cylera_long_move));
        }
    }

    /**
     * Replaces the presenter's place list with the itinerary's places (empty when places is null)
     * before the presenter draws the result.
     */
    private void applyPlanResult(CyleraPlanResult itinerary) {
        planMapManager.planPlaces.clear();
        if (itinerary.places != null) {
            planMapManager.planPlaces.addAll(itinerary.places);
        }
        planMapManager.applyPlanResult(itinerary, false, null, true);
    }

    private void setupMapListeners() {
        // Raw list of all cached places; addCategoryLayers below builds the category layers from
        // it.
        List indexes = PlaceCache.loadPlaces();
        map.setInfoWindowAdapter(infoWindowAdapter);
        infoWindowAdapter.setOnSelectListener(planMapManager);
        infoWindowAdapter.setOnInfoWindowClickListener(planMapManager);

        // Clicks are queried only against layerIds, which is filled by the addCategoryLayers
        // callback further down; the handler always returns true, so the click is consumed.
        map.addOnMapClickListener(point -> {

            // In mode 4 any map tap only offers to copy the plan; nothing is selected.
            if (this.mode == 4) {
                showDownloadPlanDialog();
                return true;
            }
            unselectLastMarker();
            PointF pointf = map.getProjection().toScreenLocation(point);
            List<Feature> features = map.queryRenderedFeatures(pointf, layerIds.toArray(new String[layerIds.size()]));

            if (!features.isEmpty()) {
                // The last rendered feature at the point is used when several overlap.
                Feature feature = features.get(features.size() - 1);
                try {
                    String name = feature.getStringProperty("NAME_ID");
                    //the markers on the plan map have id like "PLAN_FELATURE+id"
                    int placeId;
                    // Plan markers carry the prefix in NAME_ID, e.g. "PLAN_FELATURE+42" gives 42;
                    // other layers hold the bare id, which is parsed directly.
                    if (name.contains("PLAN_FELATURE+")) {
                        placeId = Integer.parseInt(name.substring("PLAN_FELATURE+".length()));
                    } else {
                        placeId = Integer.parseInt(feature.getStringProperty("NAME_ID"));
                    }
                    CyleraPlace place = PlaceCache.findPlaceById(placeId);
                    // A place already in the plan is shown through the plan layout with its marker
                    // highlighted; any other place gets the bottom card with the add button.
                    if (planMapManager.containsPlace(place)) {
                        map.deselectMarkers();
                        hideBottomMarker();
                        planMapManager.planMarkerManager.refreshMarkers(placeId);
                        planMapManager.showPlanLayout();
                    } else {
                        planMapManager.planMarkerManager.refreshMarkers(null);
                        showBottomMarker(place);
                    }
                    showInfoWindow(placeId,
                            (Double) feature.getNumberProperty("latitude"),
                            (Double) feature.getNumberProperty("longitude")
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // A tap on empty map closes the bottom card, returns to the plan layout when the
                // plan has places, and clears the marker highlight.
                hideBottomMarker();
                if (planMapManager.planPlaces != null && planMapManager.planPlaces.size() > 0) {
                    planMapManager.showPlanLayout();
                }
                planMapManager.planMarkerManager.refreshMarkers(null);
            }
            return true;
        });
        MapUtils.addCategoryLayers(mContext, map, indexes, (layers, layerIds) -> {
            // Saved into the field that the click handler above queries, so clicks only find
            // features once the layers exist.
            this.layerIds = layerIds;

            try {
                // Mode data is loaded only after the layers are added; any exception from it is
                // swallowed, so the filter helper below is still created.
                loadByMode();
            } catch (Exception e) {

            }
            // Until this runs filterHelper is null and the filter buttons do nothing.
            filterHelper = new CyleraSDKFilterPopHelper(mContext, this.map,
                    binding.layoutHeader.ivFilter, layers, true);

        }, true);
        showTutorialIfFirst();

    }

    /**
     * Mode 0 loads nothing here; its plan comes from loadPlanData and later events.
     */
    private void loadByMode() {
        if (this.mode == 1) {
            loadPlanPlaces();
        } else if (this.mode == 3) {
            loadSelectedPlaces();
        } else if (this.mode == 2) {
            loadPlanAndSelectedPlaces();
        } else if (this.mode == 4) {
            loadViewPlanFromServer();
        }
    }

    private void loadViewPlanFromServer() {
        // Posted to the main thread so the spinner can be shown whatever thread the layer callback
        // uses; it is dismissed when SHARED_PLAN_VIEW arrives.
        MainThread.runOnMainThread(() -> {
            showLoadingProgressBar();
        });
        String planId = planActivity.getDataBundle().getString("VIEWPLAN_PLAN_ID");
        planActivity.getDataBundle().getString("VIEWPLAN_USER_KEY");
        // The answer returns as a SHARED_PLAN_VIEW event, handled in onFragmentReceiveEvent.
        CyleraNetRequests.fetchPlan(planId + "", CyleraEventType.SHARED_PLAN_VIEW);
    }

    /**
     * Mode 3: the plan becomes exactly the places selected on the previous screen, and a new plan
     * is requested using the last place's id.
     */
    private void loadSelectedPlaces() {
        List<CyleraPlace> placeList = planActivity.getDataBundle().getParcelableArrayList("select_place_list");
        if (planMapManager.planPlaces != null) {
            planMapManager.planPlaces.clear();
        }
        for (CyleraPlace place : placeList) {
            planMapManager.planPlaces.add(place);
        }

        planMapManager.requestPlan(true, planMapManager.planPlaces.get(planMapManager.planPlaces.size() - 1).id);
    }

    /**
     * Mode 2: the existing plan places come first and the selected places after them, so the id
     * passed to requestPlan is the last selected place's when any were selected.
     */
    private void loadPlanAndSelectedPlaces() {
        List<CyleraPlace> placeList = planActivity.getDataBundle().getParcelableArrayList("select_place_list");
        CyleraPlanResult planResult = planActivity.getDataBundle().getParcelable("plan_data");
        // Without a plan or its places the current plan list is left untouched and no request is
        // made.
        if (planResult == null || planResult.places == null) {
            return;
        }

        if (planMapManager.planPlaces != null) {
            planMapManager.planPlaces.clear();
        }
        for (CyleraPlace place : planResult.places) {
            planMapManager.planPlaces.add(place);
        }
        for (CyleraPlace place : placeList) {
            planMapManager.planPlaces.add(place);
        }

        planMapManager.requestPlan(false,
                planMapManager.planPlaces.get(planMapManager.planPlaces.size() - 1).id);
    }

    /**
     * Mode 1: the saved plan is applied as it is, with no new plan request.
     */
    private void loadPlanPlaces() {
        CyleraPlanResult planResult = planActivity.getDataBundle().getParcelable("plan_data");
        if (planResult == null || planResult.places == null) {
            return;
        }
        if (planMapManager.planPlaces != null) {
            planMapManager.planPlaces.clear();
        }
        for (CyleraPlace place : planResult.places) {
            planMapManager.planPlaces.add(place);
        }
        planMapManager.applyPlanResult(planResult, false, null, true);
    }

    /**
     * Hides the plan layout first so only the card is shown; the card slides up from its own
     * measured height to its resting position and becomes visible as the animation starts.
     */
    public void showBottomMarker(CyleraPlace place) {
        planMapManager.hidePlanLayout();
        selectedPlace = place;
        // If the view has never been measured this height is 0 and the card appears without
        // visible movement.
        int viewHeight = binding.bottomMarkerView.getMeasuredHeight();//get height of view
        ObjectAnimator animation = ObjectAnimator.ofFloat(binding.bottomMarkerView, "translationY", viewHeight, 0).setDuration(animDurationMs);
        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                binding.bottomMarkerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animation.start();
        bindPlaceCard(place);
    }

    /**
     * Fills the bottom card from the place: cover image, name, rating, then a subtitle and detail
     * area chosen by the place's type.
     */
    private void bindPlaceCard(CyleraPlace place) {
        /*
         * 显示底部卡片
         */
        ImageLoader.loadImage(place.thumbnail)
                .into(binding.ivCover);
        binding.tvName.setText(place.name);

        // Bus rows from a previously shown place are removed first, since rows are appended below.
        binding.busContainer.removeAllViews();
        DisplayFormatter.showRating(mContext
                , binding.linearRatingContainer2
                , binding.linearRating
                , place.rating
                , place.tripadvisor_reviews);
        // The price box is hidden by default and shown only for known categories, together with
        // the add button.
        binding.framePriceContainer.setVisibility(View.GONE);
        if (place.category != null && PlanUtils.isKnownCategory(place.category.name)) {
            binding.cardAdd.setVisibility(View.VISIBLE);
            binding.framePriceContainer.setVisibility(View.VISIBLE);
            DisplayFormatter.bindPriceView(binding.tvFrom, binding.tvPrice, place);
        }
        // A null region is replaced by an empty string on the place object itself, so later
        // setText calls show a blank line.
        if (place.region == null) {
            place.region = "";
        }
        // Places with level_two_id show "belong #trail" in two colours and hide the bus rows; if
        // ldr_trail_name is null the subtitle and containers keep their previous state.
        if (place.level_two_id != null) {
            if (place.ldr_trail_name != null) {
                SpanUtils spanUtils = new SpanUtils();
                spanUtils.append(getString(R.string.cylera_belong))
                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.cylera_blue_grey))
                        .append("#" + place.ldr_trail_name)
                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.cylera_azure));
                binding.tvCategory.setText(spanUtils.create());
                binding.linearRatingContainer.setVisibility(View.VISIBLE);
                binding.busContainer.setVisibility(View.GONE);
            }
        } else if (place.category != null) {
            int categoryID = place.category.id;
            // Category ids decide the layout: third-category places show only the region, bus
            // stops show the region plus one row per bus, and any other category shows rating and
            // visible_tags.
            if (CategoryCache.getThirdCategoryIds().contains(categoryID)) {
                binding.linearRatingContainer.setVisibility(View.GONE);
                binding.busContainer.setVisibility(View.GONE);
                binding.tvCategory.setText(place.region);
            } else if (CategoryCache.getBusStopCategoryIds().contains(categoryID)) {
                binding.busContainer.setVisibility(View.VISIBLE);
                binding.linearRatingContainer.setVisibility(View.GONE);
                binding.tvCategory.setText(place.region);
                List<Bus> busList = BusCache.findBuses(place.id);
                if (busList != null && busList.size() > 0) {
                    for (int i = 0; i < busList.size(); i++) {
                        Bus bus = busList.get(i);
                        String busName = bus.name;
                        // Shuttle colour is the default; the three exact bus names are tested
                        // before the substring tests, so an exact name match wins over containing
                        // the express or tram word.
                        int cardColor = ContextCompat.getColor(mContext, R.color.cylera_shuttle);
                        if (mContext.getString(R.string.cylera_bus1).equalsIgnoreCase(busName)) {
                            cardColor = ContextCompat.getColor(mContext, R.color.cylera_shuttle);
                        } else if (mContext.getString(R.string.cylera_bus2).equalsIgnoreCase(busName)) {
                            cardColor = ContextCompat.getColor(mContext, R.color.cylera_sun_flower);
                        } else if (mContext.getString(R.string.cylera_bus3).equalsIgnoreCase(busName)) {
                            cardColor = ContextCompat.getColor(mContext, R.color.cylera_dark_red);
                        } else if (busName.toLowerCase().contains(mContext.getString(R.string.cylera_express).toLowerCase())) {
                            cardColor = ContextCompat.getColor(mContext, R.color.cylera_blueberry);
                        } else if (busName.toLowerCase().contains(mContext.getString(R.string.cylera_tram).toLowerCase())) {
                            cardColor = ContextCompat.getColor(mContext, R.color.cylera_tint_red);
                        }
                        View view = LayoutInflater.from(mContext).inflate(R.layout.cylera_bus_container, null);
                        // A time of 0 is shown as "Arriving" in green; otherwise the value is cast
                        // to int, so a fraction is dropped, e.g. 3.7 reads "3 mins".
                        if (bus.next_arriving_time == 0) {
                            SpanUtils spanUtils = new SpanUtils();
                            spanUtils.append("Arriving")
                                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.cylera_ole_green));
                            ((TextView) view.findViewById(R.id.tv_arrival_time)).setText(spanUtils.create());
                        } else {
                            String content = (int) (bus.next_arriving_time) + " mins";
                            ((TextView) view.findViewById(R.id.tv_arrival_time)).setText(content);
                        }
                        ((TextView) view.findViewById(R.id.tv_type)).setText(bus.name);
                        // The second bus's yellow card gets black text instead of the default
                        // colour.
                        if (mContext.getString(R.string.cylera_bus2).equalsIgnoreCase(busName)) {
                            ((TextView) view.findViewById(R.id.tv_type)).setTextColor(Color.BLACK);
                        }
                        ((CardView) view.findViewById(R.id.cardview)).setCardBackgroundColor(cardColor);
                        binding.busContainer.addView(view);
                    }
                }
            } else {
                binding.busContainer.setVisibility(View.GONE);
                binding.linearRatingContainer.setVisibility(View.VISIBLE);
                binding.tvCategory.setText(place.visible_tags);
            }
        }
    }

    /**
     * Does nothing unless the card is visible, which also keeps repeated calls from animating an
     * already hidden card.
     */
    public void hideBottomMarker() {
        if (binding.bottomMarkerView.getVisibility() != View.VISIBLE) {
            return;
        }
        int viewHeight = binding.bottomMarkerView.getMeasuredHeight();//get height of view
        // Slides the card down by its own height and sets it GONE only when the animation ends.
        ObjectAnimator animation = ObjectAnimator.ofFloat(binding.bottomMarkerView, "translationY", 0, viewHeight).setDuration(animDurationMs);
        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                binding.bottomMarkerView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // The start is posted to the main looper, so the card slides out on the next main-thread
        // pass.
        new Handler(Looper.getMainLooper()).post(() -> {
            animation.start();
        });
    }

    @Override
    public void unselectLastMarker() {
        super.unselectLastMarker();
        // Deselecting a marker also empties the search box and hides its clear button, so the
        // header never names a deselected place.
        clearSearchText();
    }

    public void clearSearchText() {
        binding.layoutHeader.etSearch.setText("");
        binding.layoutHeader.ivDelete.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored; for RESULT_OK the code expects data to be
        // non-null.
        if (Activity.RESULT_OK != resultCode) return;
        switch (requestCode) {
            // 18 is the request code used when the search list is opened from the header in
            // onClick.
            case 18:
                // The result can arrive before the map is ready; it is dropped in that case.
                if (map == null) {
                    return;
                }
                pendingPlace = data.getParcelableExtra("CYLERA_MAP_PLACE_KEY");

                selectPendingPlace();
                break;
            case requestCodePlace:
                if (map == null) {
                    return;
                }
                CyleraPlace place = data.getParcelableExtra("CYLERA_MAP_PLACE_KEY");
                showMarkerForPlace(place);
                showBottomMarker(place);

                break;
            default:
                break;
        }
    }

    private void selectPendingPlace() {
        // Camera tracking is turned off first so following the user's location does not override
        // the camera move to the chosen place.
        map.getLocationComponent().setCameraMode(CameraMode.NONE);
        // A place already in the plan scrolls the plan list to it; any other place gets the bottom
        // card and a centred info window.
        if (planMapManager.containsPlace(pendingPlace)) {
            hideBottomMarker();
            planMapManager.showPlanLayout();
            planMapManager.scrollToPlace(pendingPlace);
        } else {
            showBottomMarker(pendingPlace);
            showMarkerForPlace(pendingPlace);
        }
    }

    public void showMarkerForPlace(CyleraPlace place) {
        LogUtils.e("show marker");
        showInfoWindow(place.id,
                place.lat,
                place.lng);
        // Moves to the place over 500 ms while keeping the current zoom.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(place.lat, place.lng), map.getCameraPosition().zoom)
                , 500, null);
    }

    @Override
    public void onClick(View v) {
        if (map == null) {
            return;
        }
        // In mode 4 every button, including filter and location, only offers to copy the plan.
        if (this.mode == 4) {

            showDownloadPlanDialog();
            return;
        }
        int viewId = v.getId();

        if (viewId == R.id.linear_filter || viewId == R.id.linear_filter2) {
            if (map == null) {
                return;
            }
            if (filterHelper != null) {
                filterHelper.showFilter();
            }
        } else if (viewId == R.id.et_search) {
            if (map == null) {
                return;
            }
            unselectLastMarker();
            Intent intent = new Intent(mContext, CyleraSDKViewListActivity.class);
            intent.putExtra("IS_SHOW_ON_MAP", true);
            intent.putExtra("plan_data", planMapManager.planResult);
            // Passes the current plan and its places to the list screen; its choice returns
            // through onActivityResult with request code 18.
            intent.putParcelableArrayListExtra("cylera_place_list", (ArrayList) planMapManager.planPlaces);
            startActivityForResult(intent, 18);
        } else if (viewId == R.id.bottom_marker_view) {
            // The detail listener is called only for an eligible, non-null selected place.
            if (DisplayFormatter.isPlaceEligible(selectedPlace))
                if (selectedPlace != null) {
                    DisplayFormatter.getFunctionImpl().getWindowDetailListener().onClick(true, selectedPlace.convertToCyleraIndex());
                }
        } else if (viewId == R.id.iv_delete) {
            unselectLastMarker();
        } else if (viewId == R.id.location_btn) {
            if (map != null) {

                requestLocationPermisson();
            }
        } else if (viewId == R.id.card_Add) {
            if (selectedPlace != null) {
                // An in-period place that is open on the trip is added at once; a closed or
                // out-of-period place first shows a dialog, and the dialog's listener adds it
                // anyway.
                if (PlanUtils.isWithinPromotionPeriod(planMapManager.planResult, selectedPlace)) {
                    if (!PlanUtils.isTempClosedOnTrip(planMapManager.planResult, selectedPlace)) {
                        planMapManager.addPlace(selectedPlace);
                    } else {
                        TipDialogHelper.showPlaceClosedDialog(mContext
                                , selectedPlace
                                , (dialog, which) -> {
                                    planMapManager.addPlace(selectedPlace);
                                });
                    }

                } else {
                    TipDialogHelper.showPlaceWrongDialog(mContext
                            , selectedPlace
                            , (dialog, which) -> {
                                planMapManager.addPlace(selectedPlace);

                            });
                }
            }
        }
    }

    public void showDownloadPlanDialog() {

        // Cancelable, and the negative button has no listener, so dismissing leaves the plan
        // unchanged; the positive button asks the host activity to copy the plan.
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle(getString(R.string.cylera_tips))
                .setMessage(getString(R.string.cylera_download_plan_tip))
                .setCancelable(true)
                .setPositiveButton(getString(R.string.cylera_save_edit), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (getActivity() instanceof CyleraSDKPlanMapActivity) {
                            ((CyleraSDKPlanMapActivity) getActivity()).copyPlan();
                        }
                    }
                })
                .setNegativeButton(getString(R.string.cylera_cancel), null)
                .show();
    }

    // Called by PlanBottomPresenter after a plan result is applied; nothing more to do here.
    public void onPlanApplied() {
    }

    @Override
    public void onDestroyView() {
        // The presenter and filter helper are dropped with the view; UPDATE_MAP_PLAN_PLACE checks
        // for a missing presenter.
        super.onDestroyView();
        filterHelper = null;
        planMapManager = null;
    }
}
