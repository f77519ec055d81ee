/*
 * Keeps a trip plan's places in step with the server and shows them as a map route, map markers, a
 * horizontal list and a draggable three-column grid. Edits from the user (add or remove, start
 * here, drag to reorder, optimize) change planPlaces and then call requestPlanBuild, which sends a
 * copy of the plan through CyleraNetRequests.updatePlan. A successful itinerary goes to
 * applyPlanResult, which on an executor thread replaces planResult, plan and the contents of
 * planPlaces, then posts the route, markers, lists, budget, warnings and errors to the main
 * thread. A failed request rolls planPlaces back to the last applied planResult. planPlaces is the
 * same list instance held by PlanMarkerLayer, so it is always cleared and refilled in place, never
 * reassigned.
 */
package sg.cylera.sdkosp.ui.activity.plan;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.CyleraPlanBottomLayoutBinding;
import sg.cylera.sdkosp.sdk.CyleraPlanAdapterModel;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.listener.CyleraPlanMapInfoWindowClickListener;
import sg.cylera.sdkosp.sdk.listener.PlanInfoWindowSelectListener;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraPlan;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;
import sg.cylera.sdkosp.sdk.model.CyleraWarning;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraPlanBuildResp;
import sg.cylera.sdkosp.task.MainThread;
import sg.cylera.sdkosp.task.Task;
import sg.cylera.sdkosp.task.ThreadPools;
import sg.cylera.sdkosp.net.CyleraNetRequests;
import sg.cylera.sdkosp.tool.TipDialogHelper;
import sg.cylera.sdkosp.tool.DisplayFormatter;
import sg.cylera.sdkosp.tool.EventPoster;
import sg.cylera.sdkosp.tool.MapUtils;
import sg.cylera.sdkosp.tool.PlaceCache;
import sg.cylera.sdkosp.tool.PlanUtils;
import sg.cylera.sdkosp.tool.UserPlanStore;
import sg.cylera.sdkosp.ui.adapter.CyleraPlanPlaceVerticalAdapter;
import sg.cylera.sdkosp.ui.fragment.plan.PlanMapFragment;
import sg.cylera.sdkosp.ui.fragment.plan.PlanMarkerLayer;
import sg.cylera.sdkosp.ui.helper.CyleraPlanHorizontalListHelper;

/**
 * Receives drag callbacks from the vertical grid adapter, add and start-here taps from the map
 * info window, and marker selections from the map.
 */
public class PlanBottomPresenter implements
        OnItemDragListener,
        CyleraPlanMapInfoWindowClickListener,
        PlanInfoWindowSelectListener {


    /**
     * Ids of the GeoJSON source and line layer for the route; drawLine creates both once and later
     * finds the source by this id to update its data.
     */
    public final String sourceId = "line-source-plan";
    public final String layerId = "linelayer";

    /**
     * Layout types written into CyleraPlanAdapterModel by refreshPlanList: a model starts as a
     * place and becomes a route when a route exists at the same index.
     */
    private final int placeLayoutType = 1;
    private final int routeLayoutType = 2;

    /**
     * UserPlanStore key that onItemDragEnd sets after the first drag; updateLongPressHint hides
     * the drag hint once it is set.
     */
    private final String dragFlagKey = "EDIT_PLAN_MAP_IS_DRAGGED";

    private MapboxMap mapboxMap;
    private PlanMapFragment planFragment;
    public PlanMarkerLayer planMarkerManager;
    private CyleraPlan plan;
    /**
     * Last itinerary applied from the server; failed requests restore planPlaces from it, and
     * hasMorePlaces compares new results against it.
     */
    public CyleraPlanResult planResult;

    /**
     * Working list of places sent with each build request, in the order the user set; shared by
     * reference with planMarkerManager.
     */
    public List<CyleraPlace> planPlaces;

    public CyleraPlanHorizontalListHelper horizontalListHelper;

    public CyleraPlanPlaceVerticalAdapter verticalAdapter;
    /**
     * Backing lists of the horizontal helper and the vertical adapter; refreshPlanList clears and
     * refills both on the main thread.
     */
    private List<CyleraPlanAdapterModel> adapterModels;
    private List<CyleraPlace> listPlaces;

    /**
     * Lets showErrors display errors for the first applied result only; it is cleared on that
     * first call whether or not there were errors.
     */
    private boolean errorPending = true;

    /**
     * 1 shows the horizontal recyclerview, 2 shows the grid in linearRecyclerview2; frameSwitch
     * toggles between them.
     */
    private int viewMode = 1;  //default: list view

    private AlertDialog reminderDialog, errorDialog;

    private ItemTouchHelper touchHelper;

    private Vibrator vibrator;

    /**
     * True when the result being applied has more places than the previous one; showWarnings shows
     * a warning only while it is true.
     */
    private boolean addHandling = false;

    /**
     * Adapter position where the current drag began, read in onItemDragEnd to find which place
     * moved.
     */
    private int dragFromPosition = 0;

    /**
     * The camera is fitted to the route only on the first drawRoute; it is cleared after that
     * attempt even if fitting threw.
     */
    boolean shouldFitCamera = true;

    private final String categoryGeneral = "general";
    private final String categorySpecific = "specific";

    /**
     * Sum of the parsable budgets of the current result's places, kept by sumBudget.
     */
    double totalBudget = 0d;

    /**
     * planFragment's binding must already be inflated, since initViews wires its views; planPlaces
     * starts empty and is filled by later build results.
     */
    public PlanBottomPresenter(CyleraPlan plan, MapboxMap mapboxMap, PlanMapFragment planFragment, CyleraPlanResult planResult) {
        this.mapboxMap = mapboxMap;
        this.planFragment = planFragment;
        this.plan = plan;
        this.planResult = planResult;
        this.planPlaces = new ArrayList<>();
        planMarkerManager = new PlanMarkerLayer(planPlaces, mapboxMap, planFragment);
        initViews();
    }


    /**
     * Creates the list backings and adapters, attaches drag support to the grid and sets the click
     * handlers for optimize, grid items and the view switch.
     */
    private void initViews() {
        adapterModels = new ArrayList<>();
        listPlaces = new ArrayList<>();
        horizontalListHelper = new CyleraPlanHorizontalListHelper(planFragment, adapterModels, this);

        verticalAdapter = new CyleraPlanPlaceVerticalAdapter(planFragment, listPlaces);

        // ItemDragAndSwipeCallback drives the ItemTouchHelper on recyclerview2, and the adapter
        // reports drag start and end back to this presenter.
        ItemDragAndSwipeCallback callback = new ItemDragAndSwipeCallback(verticalAdapter);
        touchHelper = new ItemTouchHelper(callback);

        touchHelper.attachToRecyclerView(planFragment.binding.planBottom.recyclerview2);

        verticalAdapter.setOnItemDragListener(this);

        verticalAdapter.enableDragItem(touchHelper);

        // Touches on frameContainer are forwarded to the horizontal recyclerview, so swiping the
        // container area moves the list; the listener returns whatever the list returns.
        planFragment.binding.planBottom.frameContainer.setOnTouchListener((v, event) -> planFragment.binding.planBottom.recyclerview.dispatchTouchEvent(event));


        planFragment.binding.planBottom.recyclerview2.setLayoutManager(new GridLayoutManager(planFragment.getContext(), 3, GridLayoutManager.VERTICAL, false));
        planFragment.binding.planBottom.recyclerview2.setAdapter(verticalAdapter);


        planFragment.binding.planBottom.frameOptimize.setOnClickListener(v -> {
            // In mode 4 a tap goes to showDownloadPlanDialog and the plan is not changed.
            if (planFragment.mode == 4) {
                planFragment.showDownloadPlanDialog();
                return;
            }
            // Optimize is the one edit that passes alterOrder true to copyPlanWithPlaces; the
            // reply is applied like any other build.
            requestPlan(true, null);
        });

        // As with optimize, mode 4 diverts the tap to the download dialog; otherwise only places
        // DisplayFormatter accepts open the detail window, keyed by the place's index form.
        verticalAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (planFragment.mode == 4) {
                planFragment.showDownloadPlanDialog();
                return;
            }
            CyleraPlace place = listPlaces.get(position);
            if (DisplayFormatter.isPlaceEligible(place))
                DisplayFormatter.getFunctionImpl().getWindowDetailListener().onClick(true, place.convertToCyleraIndex());
        });

        // The long-press hint is refreshed only when switching into the grid; the switch icon
        // turns 180 degrees on each tap, so it alternates between two orientations.
        planFragment.binding.planBottom.frameSwitch.setOnClickListener(v -> {
            if (viewMode == 1) {
                viewMode = 2;
                updateLongPressHint();
                planFragment.binding.planBottom.linearRecyclerview2.setVisibility(View.VISIBLE);
                planFragment.binding.planBottom.recyclerview.setVisibility(View.GONE);
            } else {
                viewMode = 1;
                planFragment.binding.planBottom.linearRecyclerview2.setVisibility(View.GONE);
                planFragment.binding.planBottom.recyclerview.setVisibility(View.VISIBLE);
            }

            v.setRotation(v.getRotation() + 180);

        });
    }


    /**
     * Hint visibility depends only on the stored drag flag, so it stays visible until the user has
     * finished one drag.
     */
    private void updateLongPressHint() {
        if (UserPlanStore.getFlag(dragFlagKey)) {
            planFragment.binding.planBottom.longPress.linearLongPress.setVisibility(View.GONE);  //has dragged, hide the hint
        } else {
            planFragment.binding.planBottom.longPress.linearLongPress.setVisibility(View.VISIBLE); //has not dragged yet, show the drag hint
        }
    }

    /**
     * reset the plan
     */
    @UiThread
    public void resetPlan() {

        planFragment.getActivity().runOnUiThread(() -> {
            hidePlanLayout();
            viewMode = 1;
            if (planPlaces != null && planPlaces.size() > 0) {
                planPlaces.clear();
            }
            planFragment.dimissProgressBar();
            requestPlan(false, null);
        });

    }


    /**
     * Matches by id field rather than equals, so separate CyleraPlace objects for the same place
     * count as present; place must be non-null when planPlaces is not empty.
     */
    public boolean containsPlace(CyleraPlace place) {
        if (planPlaces != null) {
            for (CyleraPlace p : planPlaces) {
                if (place.id == p.id) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * The index in planPlaces is used directly as the horizontal list position; this lines up
     * because both are filled from the same planResult.places in the same order.
     */
    public void scrollToPlace(CyleraPlace place) {
        int index = planPlaces.indexOf(place);
        LogUtils.e(index + "");
        if (index != -1) {
            horizontalListHelper.scrollToPosition(index);
        }
    }


    @Override
    public void onAddBtnClick(CyleraPlace place, TextView tvAdd) {
        addPlace(place);
    }

    /**
     * Tapping add on a place already in the plan removes it instead; places outside the map bounds
     * are refused with a message and nothing is requested.
     */
    public void addPlace(CyleraPlace place) {

        if (MapUtils.isInMapBounds(place.lat, place.lng)) {

            final int placeId = place.id;
            planFragment.unselectLastMarker();
            planFragment.showLoadingProgressBar();
            ThreadPools.getExecutor().execute(
                    new Task() {
                        @Override
                        public void run() {
                            // The place is looked up again by id in the cache, so the cached
                            // instance, not the tapped one, is checked and grouped.
                            CyleraPlace plan_place = PlaceCache.findPlaceByIdIn(PlaceCache.loadPlaces(), placeId);
                            //a place already in the plan is removed, otherwise it is added
                            if (!containsPlace(plan_place)) {
                                // A place is added only when the cache returns its same-level-one
                                // group; if that group is null, nothing is added or requested.
                                ArrayList<CyleraPlace> sameLevelOnePlaces = (ArrayList<CyleraPlace>) PlaceCache.findPlacesOfSameLevelOne(plan_place);
                                if (sameLevelOnePlaces != null) {
                                    // loadPlace merges the whole group into planPlaces; the build
                                    // uses the original order, marks the added place and moves the
                                    // list to its last item.
                                    loadPlace(placeId);
                                    requestPlanBuild(false, placeId, false, true);
                                }
                            } else {
                                // Removal drops every place in the same-level-one group, not just
                                // the tapped place.
                                PlaceCache.removeSameLevelOne(planPlaces, plan_place);

                                //no places left, reset the plan
                                if (planPlaces == null || !(planPlaces.size() > 0)) {
                                    // Removing the last group empties the plan, so resetPlan hides
                                    // the sheet instead of requesting a build for a non-empty
                                    // plan.
                                    resetPlan();
                                } else {
                                    requestPlan(false, null);
                                }
                            }
                        }
                    }
            );


        } else {
            TipDialogHelper.showMessage(planFragment.mContext, planFragment.getString(R.string.cylera_place_not_in_area, place.name));
        }
    }


    /**
     * Makes the tapped place the first stop: adds its group if missing, swaps it to index 0 and
     * requests an optimized build without moving the list to its end.
     */
    @Override
    public void onStartHereBtnClick(CyleraPlace place, TextView tvStartHere) {


        if (MapUtils.isInMapBounds(place.lat, place.lng)) {

            final int placeId = place.id;

            planFragment.showLoadingProgressBar();
            planFragment.unselectLastMarker();

            ThreadPools.getExecutor().execute(new Task() {
                @Override
                public void run() {
                    // A fresh CyleraPlace holding only the id is compared, so contains and indexOf
                    // match only if CyleraPlace equality is by id.
                    if (!planPlaces.contains(new CyleraPlace(placeId))) {
                        loadPlace(placeId);
                    }

                    // Runs after loadPlace, so the place is present and planPlaces is not empty
                    // when the swap reads index 0.
                    moveToFront(placeId);
                    requestPlanBuild(true, placeId, false, false);
                }
            });


        } else {
            TipDialogHelper.showMessage(planFragment.mContext, planFragment.getString(R.string.cylera_place_not_in_area, place.name));
        }

    }

    /**
     * Looks up the place in the cache by id and merges its same-level-one group into planPlaces
     * through PlaceCache.mergePlaces.
     */
    private void loadPlace(int placeId) {
        CyleraPlace place = PlaceCache.findPlaceByIdIn(PlaceCache.loadPlaces(), placeId);
        ArrayList<CyleraPlace> sameLevelPlaces = (ArrayList<CyleraPlace>) PlaceCache.findPlacesOfSameLevelOne(place);
        PlaceCache.mergePlaces(planPlaces, sameLevelPlaces);
    }

    /**
     * Swaps the target with the first place rather than shifting the others; for [A,B,C,D] with C
     * as target the result is [C,B,A,D]. The place must be in planPlaces, since an index of -1
     * would throw.
     */
    private void moveToFront(int placeId) {
        CyleraPlace top = planPlaces.get(0);
        int targetIndex = planPlaces.indexOf(new CyleraPlace(placeId));
        planPlaces.set(0, planPlaces.get(targetIndex));
        planPlaces.set(targetIndex, top);
    }


    /**
     * draw the route through the plan places on the map, fitting the camera the first time
     */
    private void drawRoute() {
        List<Point> points = new ArrayList<>();

        LatLngBounds.Builder latlngBounds = new LatLngBounds.Builder();

        for (int i = 0; i < planPlaces.size(); i++) {
            CyleraPlace place = planPlaces.get(i);
            // Places with a zero latitude or longitude are kept out of the camera bounds but still
            // become points of the route line.
            if (place.lat != 0 && place.lng != 0) {
                latlngBounds.include(new LatLng(place.lat, place.lng));
            }
            points.add(Point.fromLngLat(place.lng, place.lat));
        }

        // Line drawing and camera moves touch the map, so they run on the main thread; the points
        // and bounds were gathered on the caller's thread.
        MainThread.runOnMainThread(() -> {
            drawLine(points);

            if (shouldFitCamera) {
                // Building the bounds or moving the camera can throw, for example when too few
                // places were included; the exception is ignored and only the first attempt is
                // made. Bottom padding is 150dp against 50dp on the other sides.
                try {
                    mapboxMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latlngBounds.build(), SizeUtils.dp2px(50), SizeUtils.dp2px(50), SizeUtils.dp2px(50), SizeUtils.dp2px(150)));
                } catch (Exception e) {
                }
                shouldFitCamera = false;
            }
        });
    }


    /**
     * The sheet height is read before posting, as the distance the slide-in animation starts from.
     */
    public void refreshPlanList(boolean moveToLast) {
        CyleraPlanBottomLayoutBinding planBottom = planFragment.binding.planBottom;
        int slideHeight = planBottom.getRoot().getHeight();
        // The lists are rebuilt and notified on the main thread, where the adapters read them.
        // If planResult lacks places or routes, the old models are kept and notified again.
        new Handler(Looper.getMainLooper()).post(() -> {
            // If planResult lacks places or routes, the old models are kept and only notified
            // again.
            if (planResult != null && planResult.places != null && planResult.routes != null) {
                adapterModels.clear();
                listPlaces.clear();
                // With n places and one fewer route, every model but the last is a route type; for
                // 3 places and 2 routes the types are 2, 2, 1.
                for (int i = 0; i < planResult.places.size(); i++) {
                    CyleraPlanAdapterModel model = new CyleraPlanAdapterModel();
                    model.layoutType = placeLayoutType;
                    model.place = planResult.places.get(i);
                    listPlaces.add(planResult.places.get(i));

                    if (i < planResult.routes.size()) {//avoid index out of bounds
                        model.layoutType = routeLayoutType;
                        model.route = planResult.routes.get(i);
                    }
                    adapterModels.add(model);
                }
            }

            horizontalListHelper.addDataAndNotify(adapterModels);

            verticalAdapter.notifyDataSetChanged();

            // Selects the last model in the horizontal list, so a newly added place, which the
            // server appends, comes into view.
            if (moveToLast) {
                planFragment.binding.planBottom.recyclerview.setCurrentItem(adapterModels.size() - 1);
            }

            // Slides the sheet up from its own height to 0 over 400ms only when it is hidden, the
            // same as showPlanLayout.
            if (planBottom.planLayout.getVisibility() != View.VISIBLE) {
                planBottom.planLayout.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(planBottom.getRoot(), "translationY", slideHeight, 0);
                animator.setDuration(400).start();
            }
        });
    }


    /**
     * Shows the sheet with the slide-in animation without touching the list data; it does nothing
     * when the sheet is already visible.
     */
    public void showPlanLayout() {

        CyleraPlanBottomLayoutBinding planBottom = planFragment.binding.planBottom;
        int slideHeight = planBottom.getRoot().getHeight();
        if (planBottom.planLayout.getVisibility() != View.VISIBLE) {
            planBottom.planLayout.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(planBottom.getRoot(), "translationY", slideHeight, 0);
            animator.setDuration(400).start();
        }
    }


    /**
     * Slides the sheet down by its own height over 400ms and sets planLayout GONE only when the
     * animation ends; starting it through a main-looper post lets applyPlanResult call this from a
     * worker thread.
     */
    @UiThread
    public void hidePlanLayout() {

        CyleraPlanBottomLayoutBinding planBottom = planFragment.binding.planBottom;
        int slideHeight = planBottom.getRoot().getHeight();
        ObjectAnimator hideLayoutAnimator = ObjectAnimator.ofFloat(planBottom.getRoot(), "translationY", 0, slideHeight).setDuration(400);

        hideLayoutAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                planFragment.binding.planBottom.planLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        new Handler(Looper.getMainLooper()).post(() -> {
            hideLayoutAnimator.start();
        });
    }


    /**
     * The map style must be loaded. The first call creates the source and a round-capped, 3-pixel
     * dark blue line layer; later calls only swap the source's GeoJSON.
     */
    @UiThread
    private void drawLine(List<Point> points) {

        LineString lineString = LineString.fromLngLats(points);


        FeatureCollection fc = FeatureCollection.fromFeatures(new Feature[]{Feature.fromGeometry(lineString)});
        if (mapboxMap.getStyle().getSource(sourceId) != null) {
            ((GeoJsonSource) mapboxMap.getStyle().getSource(sourceId)).setGeoJson(fc);
        } else {
            GeoJsonSource source = new GeoJsonSource(sourceId, fc);
            mapboxMap.getStyle().addSource(source);
            LineLayer lineLayer = new LineLayer(layerId, sourceId).withProperties(
                    PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
                    PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND),
                    PropertyFactory.lineWidth(3f),
                    PropertyFactory.lineColor(ContextCompat.getColor(CyleraSDK.getContext(), R.color.cylera_dark_blue))
            );
            mapboxMap.getStyle().addLayer(lineLayer);
        }
    }

    /**
     * Shorthand for a full build that moves the horizontal list to its last item.
     */
    public void requestPlan(boolean alterOrder, Integer markerId) {
        requestPlanBuild(alterOrder, markerId, false, true);
    }

    /**
     * Shows the progress bar and sends planPlaces, in their current order, as a copy of the plan;
     * plan.id wins over planResult.id when both exist.
     */
    public void requestPlanBuild(boolean alterOrder, final Integer markerId, final boolean builderLite, final boolean moveToLastPlaceInList) {

        MainThread.runOnMainThread(()-> planFragment.showLoadingProgressBar());
        CyleraPlan updatedPlan = PlanUtils.copyPlanWithPlaces(plan, alterOrder, planPlaces);
        String planId = null;
        if (planResult != null && planResult.id != null) {
            planId = planResult.id;
        }
        if (plan != null && plan.id != null) {
            planId = plan.id;
        }
        CyleraNetRequests.updatePlan(planId + "", updatedPlan, new Callback<CyleraPlanBuildResp>() {
            @Override
            public void onResponse(Call<CyleraPlanBuildResp> call, Response<CyleraPlanBuildResp> response) {
                // Only a non-null itinerary is applied and announced; applyPlanResult does its
                // work on an executor thread.
                if (response.isSuccessful()) {
                    CyleraPlanBuildResp planBuildResp = response.body();
                    if (planBuildResp != null) {
                        CyleraPlanResult planResult = planBuildResp.itinerary;
                        if (planResult != null) {
                            applyPlanResult(planResult, builderLite, markerId, moveToLastPlaceInList);

                            EventPoster.postPlanDataRefresh(planResult);
                            EventPoster.postEventType(CyleraEventType.UPDATE_PLAN_FINISHED);
                        }
                    }
                } else {
                    // Here planResult is the field, the last applied result, so the user's unsent
                    // edits to planPlaces are rolled back to it before the events are posted.
                    try {
                        if (planPlaces != null && planResult != null && planResult.places != null) {
                            planPlaces.clear();
                            planPlaces.addAll(planResult.places);
                        }
                        planFragment.dimissProgressBar();
                        // If reading the error body throws, the toast and both events are skipped;
                        // the progress bar has already been dismissed.
                        String msg = response.errorBody().string();
                        planFragment.toast(DisplayFormatter.getErrorMessage(msg));

                        EventPoster.postPlanDataRefresh(planResult);
                        EventPoster.postEventType(CyleraEventType.UPDATE_PLAN_FINISHED);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<CyleraPlanBuildResp> call, Throwable t) {
                // A failed call rolls back and announces the old result the same way as an error
                // response, using the exception message for the toast.
                if (planPlaces != null && planResult != null && planResult.places != null) {
                    planPlaces.clear();
                    planPlaces.addAll(planResult.places);
                }
                planFragment.dimissProgressBar();
                String msg = t.getMessage();
                planFragment.toast(DisplayFormatter.getErrorMessage(msg));

                EventPoster.postPlanDataRefresh(planResult);
                EventPoster.postEventType(CyleraEventType.UPDATE_PLAN_FINISHED);
            }
        });

    }


    /**
     * Compares against the field, so it must run before applyPlanResult stores the new result; 3
     * old places and 4 new ones give true. With no previous result it returns false.
     */
    private boolean hasMorePlaces(CyleraPlanResult curResult) {

        if (planResult != null && curResult != null) {
            if (curResult.places.size() > planResult.places.size()) {
                return true;
            }
        }
        return false;
    }


    public void applyPlanResult(final CyleraPlanResult planResult, final boolean builderLite, final Integer markerId, final boolean moveToLastPlaceInList) {
        ThreadPools.getExecutor().execute(new Task() {
            @Override
            public void run() {
                // Order matters: addHandling is computed against the previous result before the
                // field is replaced, and planPlaces is refilled before drawRoute and the markers
                // read it.
                addHandling = hasMorePlaces(planResult);
                PlanBottomPresenter.this.planResult = planResult;
                plan = planResult.getPlan();
                planPlaces.clear();
                planPlaces.addAll(planResult.places);
                if (!builderLite) {
                }

                drawRoute();
                // The marker bitmaps are inflated views: inflated here, beside the main thread's own
                // inflation (a dialog shown meanwhile), they broke it.
                MainThread.runOnMainThread(() -> planMarkerManager.refreshMarkers(markerId));

                // An empty itinerary hides the sheet instead of refreshing the lists.
                if (planResult.places != null && planResult.places.size() > 0) {
                    refreshPlanList(moveToLastPlaceInList);
                } else {
                    hidePlanLayout();
                }

                updateOptimizeButton();

                sumBudget();

                // Warnings are shown only after an add that grew the plan, and errors only for the
                // first applied result.
                showWarnings(planResult);
                showErrors(planResult);

                // Runs last on the main thread, after the route, markers and lists have been
                // posted.
                MainThread.runOnMainThread(() -> {
                    planFragment.dimissProgressBar();
                    planFragment.unselectLastMarker();
                    planFragment.onPlanApplied();
                });

            }
        });
    }

    private void updateOptimizeButton() {
        // Reads the field planResult, so it relies on applyPlanResult having stored the new result
        // first.
        if (planResult.places != null && planResult.places.size() > 2) {//three or more places
            MainThread.runOnMainThread(() -> planFragment.binding.planBottom.frameOptimize.setVisibility(View.VISIBLE));
        } else {
            MainThread.runOnMainThread(() -> planFragment.binding.planBottom.frameOptimize.setVisibility(View.GONE));
        }
    }


    /**
     * Budgets are strings parsed as doubles; empty or unparsable values are skipped, so "12.5",
     * "", "abc" and "7" give 19.5. With no places the previous total is kept.
     */
    public void sumBudget() {
        if (planResult.places != null && planResult.places.size() > 0) {
            totalBudget = 0d;
            for (CyleraPlace place : planResult.places) {
                if (place.budget != null && !StringUtils.isEmpty(place.budget)) {
                    try {
                        double budget = Double.valueOf(place.budget);
                        totalBudget += budget;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    private void showWarnings(final CyleraPlanResult planResult) {

        LogUtils.e("isAddHandling:" + addHandling);
        // Only the first warning is shown, and only when the place count grew.
        if (addHandling && (planResult.warnings != null && planResult.warnings.size() > 0)) {
            final CyleraWarning warning = planResult.warnings.get(0); //only showing one warning
            if (warning != null) {
                String category = warning.category;
                // General warnings offer a don't-remind button that reports the warning id to the
                // server with the same plan id choice as requestPlanBuild.
                if (categoryGeneral.equals(category)) {
                    new Handler(Looper.getMainLooper()).post(() -> {

                        // The reminder dialog is created once and shared by both categories; later
                        // warnings only replace its message and show it again if it is hidden.
                        if (reminderDialog == null) {
                            reminderDialog = new AlertDialog.Builder(planFragment.getContext())
                                    .setTitle(planFragment.getString(R.string.cylera_reminder))
                                    .setMessage(warning.message)
                                    .setPositiveButton(planFragment.getString(R.string.cylera_dont_remind), (dialog, which) -> {
                                        String planId = null;
                                        if (PlanBottomPresenter.this.planResult != null && PlanBottomPresenter.this.planResult.id != null) {
                                            planId = PlanBottomPresenter.this.planResult.id;
                                        }
                                        if (plan != null && plan.id != null) {
                                            planId = plan.id;
                                        }
                                        CyleraNetRequests.ignoreWarning(planId, UserPlanStore.getUserId(), warning.id + "");
                                        dialog.dismiss();
                                    })
                                    .setNegativeButton(planFragment.getString(R.string.ok), null)
                                    .create();
                            reminderDialog.show();
                        } else {
                            reminderDialog.setMessage(warning.message);
                            if (!reminderDialog.isShowing()) {
                                reminderDialog.show();
                            }
                        }
                    });
                } else if (categorySpecific.equals(category)) {

                    // Specific warnings only offer an OK button.
                    new Handler(Looper.getMainLooper()).post(() -> {

                        if (reminderDialog == null) {
                            reminderDialog = new AlertDialog.Builder(planFragment.getContext())
                                    .setTitle(planFragment.getString(R.string.cylera_reminder))
                                    .setMessage(warning.message)
                                    .setPositiveButton(planFragment.getString(R.string.ok), null)
                                    .create();
                            reminderDialog.show();
                        } else {
                            reminderDialog.setMessage(warning.message);
                            if (!reminderDialog.isShowing()) {
                                reminderDialog.show();
                            }
                        }
                    });

                }
            }
        }
    }


    private void showErrors(final CyleraPlanResult planResult) {

        if (errorPending) { //only show the errors once
            if (planResult.errors != null && planResult
                    .errors.size() > 0) {
                // Each error is followed by a newline, so ["a", "b"] gives "a\nb\n".
                StringBuffer buffer = new StringBuffer();
                for (String err : planResult.errors) {
                    buffer.append(err + "\n");
                }

                MainThread.runOnMainThread(() -> {

                    // The error dialog is reused, so a second call replaces the message, whether
                    // or not it is still showing.
                    if (errorDialog == null) {
                        errorDialog = new AlertDialog.Builder(planFragment.mContext)
                                .setTitle(planFragment.getString(R.string.cylera_error))
                                .setMessage(buffer.toString())
                                .setPositiveButton(planFragment.getString(R.string.ok), null)
                                .create();
                        errorDialog.show();
                    } else {
                        if (errorDialog.isShowing()) {
                            errorDialog.setMessage(buffer.toString());
                        } else {
                            errorDialog.setMessage(buffer.toString());
                            errorDialog.show();
                        }
                    }

                });
            }
            errorPending = false;
        }
    }


    /**
     * Turns drag back on for the grid adapter and redraws every item so the change takes effect.
     */
    public void enableDrag() {
        LogUtils.e("enable plan list drag");
        verticalAdapter.enableDragItem(touchHelper);
        verticalAdapter.notifyDataSetChanged();
    }


    /**
     * The vibrator is fetched on first use, and a 100ms pulse runs only on devices that have one.
     */
    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
        if (vibrator == null) {
            vibrator = (Vibrator) planFragment.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        }
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(100); //vibrate for 100 milliseconds
        }
        dragFromPosition = pos;
    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
    }

    /**
     * Moves the dragged place from its start to its end index by remove and insert, so the places
     * between shift by one: [A,B,C,D] dragged from 0 to 2 gives [B,C,A,D]. Grid positions match
     * planPlaces indexes because both come from the same result.
     */
    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {

        try {

            if (dragFromPosition == pos) {//same position, return
                return;
            }

            if (planPlaces != null && (planPlaces.size() > 0)) {
                // When either index is out of range, or planPlaces is empty, the order is left as
                // it is, but a build is still requested and the drag flag is still saved.
                if (pos >= 0 && pos <= (planPlaces.size() - 1) && dragFromPosition >= 0 && dragFromPosition <= (planPlaces.size() - 1)) {
                    CyleraPlace toDragPlace = planPlaces.get(dragFromPosition);
                    planPlaces.remove(dragFromPosition);
                    planPlaces.add(pos, toDragPlace);
                    requestPlan(false, null);
                    UserPlanStore.saveFlag(dragFlagKey, true);
                    updateLongPressHint();
                } else {
                    requestPlan(false, null);
                    UserPlanStore.saveFlag(dragFlagKey, true);
                    updateLongPressHint();
                }
            } else {
                requestPlan(false, null);
                UserPlanStore.saveFlag(dragFlagKey, true);
                updateLongPressHint();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The marker title must hold a place id as decimal text, or Integer.valueOf throws; the list
     * scrolls only when that place is in the plan.
     */
    @Override
    public void onSelectMarker(Marker marker) {
        int placeId = Integer.valueOf(marker.getTitle());
        CyleraPlace clicked = PlaceCache.findPlaceByIdIn(PlaceCache.loadPlaces(), placeId);
        if (containsPlace(clicked)) {
            scrollToPlace(clicked);
        }
    }
}
