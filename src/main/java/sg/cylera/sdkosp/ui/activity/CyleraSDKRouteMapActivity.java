/*
 * Shows one route on a Mapbox map and lets the user follow it by turn-by-turn navigation or by
 * camera AR. onCreate sets up the binding, the map view, the location check and the rotation
 * sensor, then onReady runs init. init reads the start place, end place and route from the intent,
 * fills the title and duration row, and waits for the map style to load. Places come from
 * PlaceCache, or from a network fetch that arrives later as a GET_ALL_PLACES_ROUTE event; either
 * way drawMapOverlays draws the category layers, route lines and markers, then builds the helpers.
 * startAr, stopAr and resumeAr share the arContainer visibility, the inAr flag and the ArSceneView
 * session, and event-bus navigation events are forwarded to navigationHelper.
 */
package sg.cylera.sdkosp.ui.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import com.allenliu.library2.eventbus.CommonEvent;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.ar.core.Config;
import com.google.ar.core.Session;
import com.google.ar.core.exceptions.CameraNotAvailableException;
import com.google.ar.core.exceptions.UnavailableException;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import sg.cylera.ar.utils.ArSessionHelper;
import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.ActivityCyleraSdkrouteMapBinding;
import sg.cylera.sdkosp.net.CyleraNetRequests;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.CyleraSDKConfig;
import sg.cylera.sdkosp.sdk.listener.CyleraMapInitSuccessListener;
import sg.cylera.sdkosp.sdk.listener.LocationCompleteListener;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraRoute;
import sg.cylera.sdkosp.sdk.model.netmodel.GetPlaceResp;
import sg.cylera.sdkosp.tool.ArNavigator;
import sg.cylera.sdkosp.tool.DisplayFormatter;
import sg.cylera.sdkosp.tool.MapUtils;
import sg.cylera.sdkosp.tool.PlaceCache;
import sg.cylera.sdkosp.tool.RouteViewUtils;
import sg.cylera.sdkosp.ui.activity.ar.ArComponents;
import sg.cylera.sdkosp.ui.activity.ar.SafetyTipsHelper;
import sg.cylera.sdkosp.ui.adapter.PlaceInfoWindowAdapter;
import sg.cylera.sdkosp.ui.helper.DialogHelper;
import sg.cylera.sdkosp.ui.helper.CyleraSDKFilterPopHelper;
import sg.cylera.sdkosp.ui.helper.navigaition.CyleraNavigationDetailHelper;
import sg.cylera.sdkosp.ui.helper.navigaition.CyleraRouteDetailHelper;
import sg.cylera.sdkosp.ui.widget.CustomMapView;

/**
 * Receives rotation-vector events as a SensorEventListener, used to switch AR on and off by how
 * the phone is held, and location fixes as a LocationCompleteListener.
 */
public class CyleraSDKRouteMapActivity extends BaseMapActivity
        implements SensorEventListener, LocationCompleteListener {
    /**
     * Destination from the intent; it places the end marker, is the AR finish target in initAr and
     * is named in the arrival dialog.
     */
    public CyleraPlace endPlace;
    public ActivityCyleraSdkrouteMapBinding binding;
    public CyleraSDKFilterPopHelper filterHelper;
    public CyleraRouteDetailHelper routeDetailHelper;
    public CyleraNavigationDetailHelper navigationHelper;
    /**
     * Set to true only when the start place is named with the current_location string and lies
     * inside CyleraSDKConfig.MAP_BOUNDS; startAr and startNavigationIfAvailable refuse to start
     * without it.
     */
    public boolean currentLocationRoute = false;
    /**
     * UPDATE_PLACES_EVENT clears and refills this list in place instead of replacing the
     * reference, so it must already be loaded by drawMapOverlays when that event arrives.
     */
    List<CyleraPlace> places;
    /**
     * The two icon ids must match the NAME_ID literals checked in setMapClickListener, because
     * that is how a tap on a start or end icon is recognised.
     */
    private final String routeStartSourceLayerId = "ROUTE_START_SOURCE_LAYER_ID";
    private final String routeStartIconImage = "ROUTE_START_ICON_IMAGE";
    private final String routeEndSourceLayerId = "ROUTE_END_SOURCE_LAYER_ID";
    private final String routeEndIconImage = "ROUTE_END_ICON_IMAGE";
    private uk.co.a.a.c.DeviceLocation deviceLocation;
    private sg.cylera.sdkosp.sdk.model.CyleraRoute route;
    private CyleraPlace startPlace;
    /**
     * Measured once after the first layout of baseContainer; restoreMapLayout writes it back as
     * the map height when AR ends.
     */
    private int mapHeight;
    private ArComponents arComponents;
    private CustomMapView customMapView;
    /**
     * Layers queried on a map tap; the addCategoryLayers callback assigns it, and addMarker then
     * appends the start and end layers.
     */
    private List<String> layerIds;
    private ArNavigator arNavigator;
    private SensorManager sensorManager;
    private Sensor rotationSensor;
    /**
     * inAr tracks whether the AR view is entered (startAr sets it, stopAr clears it); arActive
     * records that the user confirmed AR, and sensor events are ignored while it is false.
     */
    private boolean inAr = false;
    private boolean arActive = false;
    private Handler handler = new Handler();
    /**
     * Posted with a delay from startAr and removed in stopAr and onDestroy, so tips only fade in
     * if AR stays open.
     */
    private Runnable safetyTipsRunnable = new Runnable() {
        @Override
        public void run() {
            SafetyTipsHelper.fadeIn(binding.arSafetyTips);
        }
    };
    /**
     * Time of the last startAr or stopAr; the sensor logic waits 1 s after it before re-entering
     * AR and 5 s before leaving.
     */
    private long lastSensorChange;
    /**
     * Low-pass filter state; null until the first rotation event, which then becomes the state.
     */
    private float[] smoothedRotation = null;
    /**
     * Counts consecutive qualifying sensor events; any event that does not qualify resets it to 0.
     */
    private long tiltCounter = 0;
    /**
     * Passed to ArSessionHelper.createSession; after a failed session creation it is set from
     * hasPermission before permission is requested.
     */
    private boolean arInstallRequested;

    /**
     * The three Parcelable extras are stored under the keys that init reads back; the route must
     * be present, because updateTitle reads route.meta without a null check.
     */
    public static void start(Context context, CyleraPlace startPlace, CyleraPlace endPlace, CyleraRoute cyleraRoute) {
        Intent intent = new Intent(context, CyleraSDKRouteMapActivity.class);
        intent.putExtra("CYLERA_MAP_PLACE_KEY", endPlace);
        intent.putExtra("cylera_map_route_key", cyleraRoute);
        intent.putExtra("CYLERA_MAP_START_PLACE_KEY", startPlace);
        context.startActivity(intent);
    }

    /**
     * Accuracy changes are ignored; only the values in onSensorChanged are used.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void init() {
        arComponents = new ArComponents(this);
        // Posted so the height is read after layout; read directly at this point it would still be
        // 0.
        binding.baseContainer.post(new Runnable() {
            @Override
            public void run() {
                mapHeight = binding.baseContainer.getHeight();
            }
        });
        binding.titlebar.setLeftClickListener(view -> {
            finish();
        });
        // Ending navigation here also clears arActive, so later sensor events no longer switch
        // into AR.
        binding.linearNavi.cardExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationHelper.finishNavi();
                arActive = false;
            }
        });
        // These must be read before updateTitle and showRouteTime, which both read route.
        route = getIntent().getParcelableExtra("cylera_map_route_key");
        endPlace = getIntent().getParcelableExtra("CYLERA_MAP_PLACE_KEY");
        startPlace = getIntent().getParcelableExtra("CYLERA_MAP_START_PLACE_KEY");
        updateTitle();
        showRouteTime();
        // Map work waits for this callback; until it fires mapboxMap stays null, and onClick and
        // onLocationComplete do nothing.
        customMapView.getMapAsync(map -> {
            mapboxMap = map;
            MapUtils.initMap(mapboxMap, new CyleraMapInitSuccessListener() {
                @Override
                public void initSuccess() {
                    // Posted so linearFilter has its final position; the compass margins put it
                    // against the filter's right edge at the filter's top.
                    binding.linearFilter.post(() -> {
                        int rightMargin = ScreenUtils.getScreenWidth() - binding.linearFilter.getRight();
                        int top = binding.linearFilter.getTop();
                        mapboxMap.getUiSettings().setCompassMargins(rightMargin, top, 0, 0);
                    });
                    binding.progressbarLayout.progressbar.setVisibility(View.GONE);
                    // Places load only after the map is initialised, since drawMapOverlays draws
                    // straight into mapboxMap.
                    requestMapLocationPermission();
                    loadPlaces();
                }

                @Override
                public void onDownloadingMap(int mapTotalSize) {
                }
            });
        });
    }

    /**
     * Both AR and route buttons are hidden first and shown again only when no point of the first
     * path carries a nonzero third value. For example, points [lng,lat] and [lng,lat,0] show them,
     * while a point [lng,lat,2] returns early and leaves them hidden. A route with no path or no
     * coordinates also leaves them hidden.
     */
    private void updateArButton() {
        boolean inMap = startPlace != null && CyleraSDKConfig.MAP_BOUNDS
                .contains(new LatLng(startPlace.getLocation().latitude,
                        startPlace.getLocation().longitude));
        binding.arBtn.setVisibility(View.GONE);
        binding.fbRoute.setVisibility(View.GONE);
        // The start place counts as the current location only if its name equals the localized
        // current_location string and it falls inside the SDK map bounds; the flag is also written
        // back into the intent as "is_currentlocation".
        if (startPlace != null && startPlace.name.equalsIgnoreCase(getString(R.string.current_location)) && inMap) {
            getIntent().putExtra("is_currentlocation", true);
            currentLocationRoute = true;
        }
        if (route != null && route.paths != null
                && route.paths.size() > 0 && route.paths.get(0).points != null
                && route.paths.get(0).points.coordinates != null) {
            for (int i = 0; i < route.paths.get(0).points.coordinates.size(); i++) {

                // Points with only longitude and latitude carry no mode and cannot hide the
                // buttons.
                if (route.paths.get(0).points.coordinates.get(i).size() < 3) {
                } else {
                    Log.d("TAG", "Route is " + route.paths.get(0).points.coordinates.get(i).get(2).intValue());
                    if (route.paths.get(0).points.coordinates.get(i).get(2).intValue() != 0) {
                        return;
                    }
                }
            }
            binding.arBtn.setVisibility(View.VISIBLE);
            binding.fbRoute.setVisibility(View.VISIBLE);
        }
    }

    private void showRouteTime() {
        // The check only covers route.meta, so the first path and its coordinates must exist. The
        // formatted duration comes from the first path's time, and each level from
        // RouteViewUtils.getPointLevels becomes one item view in flowLayout, skipping null views.
        if (route != null && route.meta != null) {
            binding.tvRouteTime.setText(DisplayFormatter.formatDuration(route.paths.get(0).time));
            List<Integer> levels = RouteViewUtils
                    .getPointLevels(route.paths.get(0).points.coordinates);
            Iterator<Integer> iteratorLevels = levels.iterator();
            while (iteratorLevels.hasNext()) {
                Integer integer = iteratorLevels.next();
                View busView = RouteViewUtils.createBusItemView(this, integer);
                if (busView != null) {
                    binding.flowLayout.addView(busView);
                }
            }
        }
    }

    private void loadPlaces() {
        // On an empty cache the fetch result comes back asynchronously as a GET_ALL_PLACES_ROUTE
        // event, and onActivityReceiveEvent saves it and draws the overlays; otherwise the cached
        // places are drawn at once.
        if (PlaceCache.isPlacesEmpty()) {
            CyleraNetRequests.fetchPlaces(CyleraEventType.GET_ALL_PLACES_ROUTE);
        } else {
            drawMapOverlays();
        }
    }

    private void setMapClickListener() {
        // Each tap first removes the shown marker, then queries rendered features of the layers in
        // layerIds under the tap and uses the first result. The listener returns true in every
        // case, including when nothing is hit or an exception is caught.
        mapboxMap.addOnMapClickListener(point -> {
            try {
                removeMarker();
                // queryRenderedFeatures takes screen coordinates, so the tapped LatLng is
                // projected first.
                PointF screenPoint = mapboxMap.getProjection().toScreenLocation(point);
                List<Feature> list = mapboxMap
                        .queryRenderedFeatures(screenPoint, layerIds.toArray(new String[layerIds.size()]));
                if (list == null || list.isEmpty()) {
                    return true;
                }
                Feature feature = list.get(0);
                String nameId = feature.getStringProperty("NAME_ID");
                // Start and end icons are matched by their icon id and mapped to the start or end
                // place id; a tap there does nothing if that place is null.
                if (nameId.equals("ROUTE_START_ICON_IMAGE")) {
                    if (startPlace != null) {
                        showMarker(
                                startPlace.id,
                                feature.getNumberProperty("latitude").doubleValue(),
                                feature.getNumberProperty("longitude").doubleValue()
                        );
                    }

                } else if (nameId.equals("ROUTE_END_ICON_IMAGE")) {
                    if (endPlace != null) {
                        showMarker(
                                endPlace.id,
                                feature.getNumberProperty("latitude").doubleValue(),
                                feature.getNumberProperty("longitude").doubleValue()
                        );
                    }
                } else {
                    // Other features must carry a numeric NAME_ID, which is taken as the place id;
                    // a missing property or a non-numeric value throws and ends in the catch
                    // below.
                    showMarker(
                            Integer.parseInt(feature.getStringProperty("NAME_ID")),
                            feature.getNumberProperty("latitude").doubleValue(),
                            feature.getNumberProperty("longitude").doubleValue()
                    );
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        });
    }

    /**
     * The order matters here. layerIds must be assigned before updateArButton and drawRouteLines,
     * because addMarker appends to it. currentLocationRoute must be set before
     * CyleraRouteDetailHelper reads it. navigationHelper stays null until the route is drawn, which
     * is why the click handlers check it for null.
     */
    private void drawMapOverlays() {
        // Clearing first matters because this can run more than once, for example after places
        // arrive from the network.
        mapboxMap.clear();
        places = PlaceCache.loadPlaces();
        PlaceInfoWindowAdapter adapter = new PlaceInfoWindowAdapter(mActivity, places, false);
        mapboxMap.setOnInfoWindowClickListener(adapter);
        mapboxMap.setInfoWindowAdapter(adapter);
        setMapClickListener();
        MapUtils.addCategoryLayers(mActivity, mapboxMap, places,
                (categories, layerIdList) -> {
                    layerIds = layerIdList;
                    filterHelper = new CyleraSDKFilterPopHelper(mActivity, mapboxMap, binding.ivFilter, categories);
                    updateArButton();
                    routeDetailHelper = new CyleraRouteDetailHelper(this, route, endPlace,
                            startPlace, currentLocationRoute);
                    // A failure while drawing the route is caught so that the navigation helper is
                    // still created and the progress bar is dismissed.
                    try {
                        drawRouteLines();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    navigationHelper = new CyleraNavigationDetailHelper(this, mapboxMap, route);
                    dimissProgressBar();

                }, true);
    }


    private void addMarker(int i, LatLng latLng) {
        // Index 0 draws the start marker and any other value draws the end marker. The start icon
        // is scaled to a 20 dp square, and the end icon keeps its aspect ratio at 20 dp wide.
        if (i == 0) {
            Bitmap markerBitmap = BitmapFactory
                    .decodeResource(CyleraSDK.getContext().getResources(), R.drawable.location_marker);
            Bitmap bitmapScaled = Bitmap
                    .createScaledBitmap(markerBitmap, SizeUtils.dp2px(20), SizeUtils.dp2px(20), true);
            // The place's own coordinates are used when the place is known; latLng, taken from the
            // route's first or last point, is only the fallback.
            if (startPlace != null) {
                MapUtils.addPointLayer(new LatLng(startPlace.lat, startPlace.lng), mapboxMap,
                        "ROUTE_START_SELECT_LAYER_ID", routeStartSourceLayerId, routeStartIconImage,
                        bitmapScaled, true);
            } else {
                LogUtils.e("start endPlace equal null");
                MapUtils
                        .addPointLayer(latLng, mapboxMap, "ROUTE_START_SELECT_LAYER_ID", routeStartSourceLayerId,
                                routeStartIconImage, bitmapScaled, true);
            }
            // The start layer becomes tappable only when there is no start place or the start
            // place is in the cache.
            if (startPlace == null || PlaceCache.containsPlace(startPlace)) {
                layerIds.add("ROUTE_START_SELECT_LAYER_ID");
            }
        } else {
            Bitmap markerBitmap = BitmapFactory
                    .decodeResource(CyleraSDK.getContext().getResources(), R.drawable.destination_big);
            // The multiplication comes before the integer division so precision is kept. For
            // example, a 100×150 bitmap with dp2px(20) = 60 gives 60*150/100 = 90 px high.
            int height = SizeUtils.dp2px(20) * markerBitmap.getHeight() / markerBitmap.getWidth();
            Bitmap bitmapScaled = Bitmap
                    .createScaledBitmap(markerBitmap, SizeUtils.dp2px(20), height, true);
            if (endPlace != null) {
                MapUtils.addPointLayer(new LatLng(endPlace.lat, endPlace.lng), mapboxMap,
                        "ROUTE_END_SELECT_LAYER_ID", routeEndSourceLayerId, routeEndIconImage, bitmapScaled,
                        true);
            } else {
                MapUtils
                        .addPointLayer(latLng, mapboxMap, "ROUTE_END_SELECT_LAYER_ID", routeEndSourceLayerId,
                                routeEndIconImage, bitmapScaled, true);
            }
            // The end layer becomes tappable under the same rule as the start layer.
            if (endPlace == null || PlaceCache.containsPlace(endPlace)) {
                layerIds.add("ROUTE_END_SELECT_LAYER_ID");
            }
        }
    }

    /**
     * Walks the first path's points, given as [lng, lat, mode?], and splits them into runs of
     * equal mode. Mode 0 or no mode is drawn as a dotted gap line, and each other mode as a solid
     * coloured line. The point where the mode changes ends one run and starts the next, so the
     * lines join. Afterwards the camera fits all points and the start and end markers are added.
     */
    public void drawRouteLines() throws Exception {
        List<Point> segment = new ArrayList<>();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        int size = 0;
        int lastMode = -1;
        // An empty coordinate list throws in the final get(0); drawMapOverlays catches that.
        int pointCount = route.paths.get(0).points.coordinates.size();
        for (int i = 0; i < pointCount; i++) {
            List<Double> coor = route.paths.get(0).points.coordinates.get(i);
            // Coordinates are in GeoJSON order, longitude first, so index 1 is latitude.
            LatLng latLng = new LatLng(coor.get(1), coor.get(0));
            builder.include(latLng);
            size = coor.size();
            // A short point after a moded one takes the mode check below as mode 0, so the moded
            // segment is flushed there.
            if (size < 3 && lastMode <= 0) {
                segment.add(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()));
            } else {
                segment.add(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()));
                int fixMode = size < 3 ? 0 : coor.get(2).intValue();
                // Trace for A[no mode], B[2], C[2], D[no mode]: at B the run [A,B] is drawn as a
                // gap with i = 1; at D the run [B,C,D] is drawn in mode 2 with i = 3; the final
                // flush draws a gap holding only D with i = 0.
                if (lastMode != -1 && lastMode != fixMode) {
                    if (lastMode == 0) {
                        LogUtils.e(i + "");
                        drawGapSegment(segment, i);
                    } else {
                        drawRouteSegment(segment, i, lastMode);
                    }
                    segment.clear();
                    segment.add(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()));
                }
            }
            if (size >= 3)
                lastMode = coor.get(2).intValue();
            else lastMode = 0;
            // At the last point the open run is flushed; a short last point flushes with index 0,
            // and other points use their own index.
            if (i == route.paths.get(0).points.coordinates.size() - 1) {
                if (size < 3) {
                    drawGapSegment(segment, 0);
                } else if (lastMode == 0) {
                    LogUtils.e(i + "");
                    drawGapSegment(segment, i);
                } else
                    drawRouteSegment(segment, i, lastMode);
            }
        }

        // The bounds get 50 dp padding on the left, top and right, and 110 dp at the bottom (left,
        // top, right, bottom order).
        int padding = SizeUtils.dp2px(50);
        mapboxMap.animateCamera(CameraUpdateFactory
                .newLatLngBounds(builder.build(), padding, padding, padding,
                        padding + SizeUtils.dp2px(60)));
        List<Double> firstCoor = route.paths.get(0).points.coordinates.get(0);
        addMarker(0, new LatLng(firstCoor.get(1), firstCoor.get(0)));
        List<Double> lastCoor = route.paths.get(0).points.coordinates.get(
                route.paths.get(0).points.coordinates.size() - 1);
        LatLng latLng = new LatLng(lastCoor.get(1), lastCoor.get(0));
        // The index only chooses between the start and end branch in addMarker; any nonzero value
        // draws the end marker.
        addMarker(route.paths.get(0).points.coordinates.size() - 1, latLng);
    }

    private void drawRouteSegment(List<Point> segment, int i, int fixMode) {
        // Only runs with at least two points are drawn as a solid line.
        if (segment != null && (segment == null || segment.size() > 1)) {
            LineString lineString = LineString.fromLngLats(segment);
            FeatureCollection collection = FeatureCollection
                    .fromFeatures(new Feature[]{Feature.fromGeometry((lineString))});
            // Source and layer ids carry the closing point index, so every segment drawn into the
            // style gets its own id.
            GeoJsonSource source = new GeoJsonSource("line-source" + i, collection);
            mapboxMap.getStyle().addSource(source);
            LineLayer lineLayer = new LineLayer("linelayer" + i, "line-source" + i);
            int color = 0;
            // Modes 1 to 7 map to fixed palette colours; any other mode keeps 0, which as an ARGB
            // int is fully transparent.
            switch (fixMode) {
                case 1:
                    color = ContextCompat.getColor(mActivity, R.color.cylera_shuttle);
                    break;
                case 2:
                    color = ContextCompat.getColor(mActivity, R.color.cylera_sun_flower);
                    break;
                case 3:
                    color = ContextCompat.getColor(mActivity, R.color.cylera_dark_red);
                    break;
                case 4:
                    color = ContextCompat.getColor(mActivity, R.color.cylera_purple);
                    break;
                case 5:
                    color = ContextCompat.getColor(mActivity, R.color.cylera_tint_red);
                    break;
                case 6:
                    color = ContextCompat.getColor(mActivity, R.color.cylera_darkish_green);
                    break;
                case 7:
                    color = ContextCompat.getColor(mActivity, R.color.cylera_peacock_blue);

                    break;
            }
            lineLayer.setProperties(PropertyFactory.lineCap("round"), PropertyFactory.lineJoin("round"),
                    PropertyFactory.lineWidth(5f), PropertyFactory.lineColor(color));
            mapboxMap.getStyle().addLayer(lineLayer);
        }
    }

    private void drawGapSegment(List<Point> segment, int i) {
        // Unlike drawRouteSegment, this draws no matter how many points the segment holds.
        LineString lineString = LineString.fromLngLats((segment));
        FeatureCollection collection = FeatureCollection
                .fromFeatures(new Feature[]{Feature.fromGeometry((lineString))});
        // The "-gap" and "gaplinelayer" prefixes keep these ids apart from the solid segments' ids
        // at the same index.
        GeoJsonSource source = new GeoJsonSource("line-source-gap" + i, collection);
        mapboxMap.getStyle().addSource(source);
        LogUtils.e("index:" + i);
        LineLayer lineLayer = new LineLayer("gaplinelayer" + i, "line-source-gap" + i);
        // The dash array is measured in line widths: a 0.01-wide dash with round caps renders as a
        // dot every two widths, so the gap shows as a dotted azure line.
        lineLayer.setProperties(PropertyFactory.lineDasharray(new Float[]{0.01f, 2f}),
                PropertyFactory.lineCap("round"), PropertyFactory.lineJoin("round"),
                PropertyFactory.lineWidth(5f), PropertyFactory.lineColor(
                        ContextCompat.getColor(mActivity, R.color.cylera_azure)));


        mapboxMap.getStyle().addLayer(lineLayer);
    }


    /**
     * 更新头部title
     */
    private void updateTitle() {
        // A vehicle of "bus" (any case) gives the transport title and any other value gives
        // walking; a weighting of "foot_most_sheltered" adds sheltered and anything else adds
        // fastest. A suggested route overrides both. For example, "BUS" with "fastest" gives
        // transport-fastest, and an empty vehicle leaves the title bar unchanged.
        String weighting = route.meta.weighting;
        String vehicle = route.meta.vehicle;
        String title = "";
        if (!StringUtils.isEmpty(vehicle)) {
            if (vehicle.equalsIgnoreCase("bus")) {
                if ("foot_most_sheltered".equalsIgnoreCase(weighting)) {
                    title = getString(R.string.cylera_transport) + "-" + getString(R.string.sheltered);
                } else {
                    title = getString(R.string.cylera_transport) + "-" + getString(R.string.fastest);
                }
            } else {
                if ("foot_most_sheltered".equalsIgnoreCase(weighting)) {
                    title = getString(R.string.cylera_walking) + "-" + getString(R.string.sheltered);
                } else {
                    title = getString(R.string.cylera_walking) + "-" + getString(R.string.fastest);
                }
            }
            if (route.meta.suggested) {
                title = getString(R.string.cylera_recommended_route);
            }
            binding.titlebar.setTitle(title);
        }
    }

    /**
     * Dispatches the screen's buttons by view id; nothing runs until the map is ready, and the
     * helper-backed buttons do nothing while their helper is still null.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (mapboxMap == null) {
            return;
        }
        if (id == R.id.location_btn) {
            if (navigationHelper != null) {
                // Recentres on the user's location, passing whether the navigation panel is
                // showing.
                navigationHelper.moveToLocationCenter(navigationHelper.isShowing());
            }

        } else if (id == R.id.ar_location_btn) {
            if (navigationHelper != null) {
                navigationHelper.moveToLocationCenter(inAr);
            }

        } else if (id == R.id.ar_btn) {
            // On confirmation, arActive is set, a new navigator is built and AR starts at once;
            // after that, sensor events can also enter and leave AR.
            if (!ArSessionHelper.isSupportedDevice(this)) {
                return;
            }
            DialogHelper.showArConfirmAlertDialog(this, new DialogHelper.OnDialogClickLister() {
                @Override
                public void onPositiveBtnClick() {
                    arActive = true;
                    initAr();
                    startAr();

                }

                @Override
                public void onNegativeBtnClick() {

                }
            });


        } else if (id == R.id.linear_filter) {
            if (filterHelper != null) {
                filterHelper.showFilter();
            }

        } else if (id == R.id.frame_route) {
            if (routeDetailHelper != null) {
                routeDetailHelper.showRouteDetail();
            }

        } else if (id == R.id.fb_route) {
            // Builds the AR navigator here as well, then starts map navigation only for a route
            // that begins at the current location.
            initAr();
            startNavigationIfAvailable();

        } else if (id == R.id.ar_reset_btn) {
            if (arNavigator != null) {
                arNavigator.clearOverlays();
            }

        } else if (id == R.id.ar_close_btn) {
            // Closing leaves AR, stops sensor-driven switching and destroys the navigator. The
            // navigator must already exist, since destroy is called without a null check.
            stopAr();
            arActive = false;
            arNavigator.destroy();
        }

    }

    /**
     * Each call builds a new device location and ArNavigator, replacing the old ones. It wires the
     * AR nodes, scene view, arrows, navigation texts and the first path, with the end place as
     * target, so route and endPlace must be non-null.
     */
    private void initAr() {
        deviceLocation = new uk.co.a.a.c.DeviceLocation(this, false);
        arNavigator =
                new ArNavigator(arComponents.createFinishNode(), arComponents.createArrowNode(),
                        arComponents.createDirectionNode(),
                        binding.arSceneView, binding.leftArrow, binding.rightArrow, deviceLocation,
                        route.paths.get(0), binding.linearNavi.ivAlert, binding.linearNavi.tvDistance,
                        binding.linearNavi.tvAlert, binding.arSuccessTips,
                        new sg.cylera.sdkosp.sdk.model.LatLng(endPlace.lat, endPlace.lng, endPlace.name));
    }

    private void startNavigationIfAvailable() {
        // Only a route that starts at the current location can be navigated; otherwise a toast is
        // shown.
        if (currentLocationRoute) {
            navigationHelper.startNavigation();
        } else {
            toast(getString(R.string.navi_not_avaliable));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On an unsupported device this returns before binding or the map view is set up, so
        // nothing else here runs, and onResume, onPause and onDestroy skip their work.
        super.onCreate(savedInstanceState);
        if (!ArSessionHelper.isSupportedDevice(this)) {
            return;
        }
        binding = DataBindingUtil
                .setContentView(this, R.layout.activity_cylera_sdkroute_map);
        // Keeps the screen on while routing; onWindowFocusChanged adds the flag again when focus
        // returns.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        customMapView = findViewById(R.id.mapView);
        mapView = customMapView;
        customMapView.onCreate(savedInstanceState);
        // The listener is registered before checkLocationEnabled may start locating, so the first
        // fix reaches onLocationComplete.
        setLocationListener(this);
        checkLocationEnabled();
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        // Pulses the AR button background: alpha 0 to 0.5 and scale 1 to 1.5 over one second,
        // reversing, forever.
        ViewAnimator.animate(binding.arBtnBg)
                .alpha(0, 0.5f)
                .scale(1f, 1.5f)
                .repeatMode(ValueAnimator.REVERSE)
                .interpolator(new LinearInterpolator())
                .duration(1000)
                .repeatCount(ValueAnimator.INFINITE)
                .start();
        onReady();
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
            if (!arActive) return;

            // The smoothed rotation vector becomes a rotation matrix. It is remapped with the X
            // and Z axes so the angles describe the phone held upright, then pitch and roll are
            // read in degrees.
            float[] rotationMatrix = new float[9];
            // The first call keeps the passed array itself as filter state, so a copy is passed
            // rather than the event's own values array.
            smoothedRotation = lowPassFilter(sensorEvent.values.clone(), smoothedRotation);
            SensorManager.getRotationMatrixFromVector(rotationMatrix, smoothedRotation);
            float[] remappedRotationMatrix = new float[9];
            SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_Z, remappedRotationMatrix);
            float[] orientation = new float[3];
            SensorManager.getOrientation(remappedRotationMatrix, orientation);
            double pitch = Math.toDegrees(orientation[1]);
            double roll = Math.toDegrees(orientation[2]);
            // Holding the phone upright for a while enters AR, tilting it away leaves AR
            if (Math.abs(pitch) < 35 && Math.abs(roll) < 35) {
                if (!inAr) {
                    // Entering needs more than 1 s since the last switch and then more than 10
                    // qualifying events in a row. The counter reaches 11 after eleven events, so
                    // the twelfth starts AR; an event inside the 1 s window resets the count.
                    if (System.currentTimeMillis() - lastSensorChange > 1000) {

                        if (tiltCounter > 10) {
                            startAr();
                            tiltCounter = 0;
                        } else {
                            tiltCounter++;
                        }
                    } else {
                        tiltCounter = 0;
                    }
                } else {
                    tiltCounter = 0;
                }
            } else {
                if (inAr) {
                    // Leaving works the same way but waits 5 s since entering, so brief tilts
                    // while in AR do not close it.
                    if (System.currentTimeMillis() - lastSensorChange > 5000) {
                        if (tiltCounter > 10) {
                            stopAr();
                            tiltCounter = 0;
                        } else {
                            tiltCounter++;
                        }

                    } else {
                        tiltCounter = 0;
                    }
                } else {
                    tiltCounter = 0;

                }
            }


        }
    }

    private void checkLocationEnabled() {
        LocationManager locationManager =
                (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
        boolean networkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean gpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // With both GPS and network location off, a dialog the user cannot cancel sends them to
        // location settings with request code 51, and onActivityResult checks again on return.
        if (!gpsProvider && !networkProvider) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
            dialog.setTitle(getString(R.string.please_open_gps));
            dialog.setPositiveButton(getString(R.string.confirm), (dialog1, which) -> {
                Intent settingsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(settingsIntent, 51);
            });
            dialog.setCancelable(false);
            dialog.show();
        } else {
            startLocating();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 51 checks the providers again after the settings screen; if they are still off it
        // only shows a toast and does not ask again.
        if (requestCode == 51) {
            LocationManager locationManager =
                    (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
            boolean networkProvider =
                    locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean gpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!gpsProvider && !networkProvider) {
                toast(getString(R.string.please_open_gps));
            } else {
                startLocating();
            }

        } else if (requestCode == 52) {
            // Navigation starts only when request 52 comes back with RESULT_OK.
            if (resultCode == Activity.RESULT_OK) {
                navigationHelper.startNavigation();
            }
        } else if (requestCode == 53) {
            // Code 53 is the permission request from resumeAr, which is retried here to create the
            // session.
            resumeAr();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (binding == null) return;

        // resumeAr only acts while the AR container is visible, so this is a no-op in map mode.
        resumeAr();
        if (arNavigator != null && binding.arContainer.getVisibility() == View.VISIBLE) {
            arNavigator.resume();
        }
        // Registered at the fastest rate and unregistered in onPause, so no rotation events arrive
        // in the background.
        sensorManager.registerListener(this, rotationSensor, SensorManager.SENSOR_DELAY_FASTEST);
    }

    private void resumeAr() {
        if (binding.arContainer.getVisibility() == View.VISIBLE) {
            // The session is created only once, the first time the scene view has none. A null
            // session means it could not be created, so permission is requested with code 53 and
            // onActivityResult calls back in here.
            if (binding.arSceneView.getSession() == null) {
                try {
                    Session session = ArSessionHelper.createSession(this, arInstallRequested);
                    if (session == null) {
                        arInstallRequested = ArSessionHelper.hasPermission(this);
                        ArSessionHelper.requestPermission(this, 53);
                        return;
                    } else {
                        // The last setPlaneFindingMode call wins, so plane finding ends up
                        // disabled, and updates use the latest camera image.
                        Config config = session.getConfig();
                        config.setPlaneFindingMode(Config.PlaneFindingMode.HORIZONTAL);
                        config.setUpdateMode(Config.UpdateMode.LATEST_CAMERA_IMAGE);
                        config.setPlaneFindingMode(Config.PlaneFindingMode.DISABLED);
                        session.configure(config);
                        binding.arSceneView.setupSession(session);
                        arNavigator.startNavigation();

                    }
                } catch (UnavailableException e) {
                    ArSessionHelper.handleSessionException(this, e);
                }
            }
            try {
                // Runs on every resume while AR is visible; if the camera cannot be opened, an
                // error is shown and AR is left.
                binding.arSceneView.resume();
            } catch (CameraNotAvailableException ex) {
                ArSessionHelper.displayError(this, "Unable to get camera", ex);
                stopAr();
            }
        }
    }

    private void startAr() {

        // inAr and the timestamp are set before the visibility check, so the sensor cooldown
        // restarts even when AR is already shown.
        inAr = true;
        lastSensorChange = System.currentTimeMillis();
        if (binding.arContainer.getVisibility() == View.VISIBLE) {
            return;
        }
        // arNavigator must already come from initAr; the ar_btn path builds it before arActive
        // lets sensor events reach here.
        if (currentLocationRoute) {
            binding.arContainer.setVisibility(View.VISIBLE);
            binding.arSceneView.setVisibility(View.VISIBLE);
            resumeAr();
            arNavigator.startNavigation();
            enterArNavigation();
            // Safety tips appear after 20 s in AR. stopAr and onDestroy remove this callback.
            handler.postDelayed(safetyTipsRunnable, 20000);

        } else {
            toast(getString(R.string.navi_not_avaliable));
        }

    }

    private void enterArNavigation() {
        // Switches the navigation panel into AR, from running navigation if it is showing,
        // otherwise by starting AR navigation directly.
        if (navigationHelper.isShowing()) {
            navigationHelper.fromNaviToAR();
        } else {
            navigationHelper.startARNavigation();
        }
    }

    private void restoreMapLayout() {
        ViewGroup.LayoutParams mapLayoutParams = binding.mapView.getLayoutParams();
        // Restores the height measured in init, then turns the navigation panel back to map mode.
        mapLayoutParams.height = mapHeight;
        binding.mapView.setLayoutParams(mapLayoutParams);
        navigationHelper.fromARtoNavi();
    }

    private void stopAr() {
        inAr = false;
        lastSensorChange = System.currentTimeMillis();
        // Returns early when AR was never shown, so a second call only refreshes inAr and the
        // timestamp.
        if (binding.arContainer.getVisibility() == View.GONE) {
            return;
        }
        binding.linearHeader.setVisibility(View.VISIBLE);
        binding.linearFooter.setVisibility(View.VISIBLE);
        restoreMapLayout();
        // Cancels pending safety tips and hides any shown, then stops the AR navigator.
        handler.removeCallbacks(safetyTipsRunnable);
        SafetyTipsHelper.fadeOut(binding.arSafetyTips);
        arNavigator.stopNavigation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (binding == null) return;
        // Pauses the scene view and, while AR is shown, the navigator; unregistering the sensor
        // stops switching in the background.
        binding.arSceneView.pause();
        if (arNavigator != null && binding.arContainer.getVisibility() == View.VISIBLE) {
            arNavigator.pause();
        }
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        filterHelper = null;
        // The navigation helper is released before the binding check; on an unsupported device it
        // stays null and nothing else runs.
        if (navigationHelper != null) {
            navigationHelper.onDestroy();
        }
        if (binding == null) return;
        // Drops a pending safety-tips callback so it cannot touch views after destroy.
        handler.removeCallbacks(safetyTipsRunnable);
        binding.arSceneView.destroy();
        if (arNavigator != null) {
            arNavigator.pause();
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }


    @Override
    public void onReady() {
        // Runs init after the base class's ready step; onCreate calls this at its end.
        super.onReady();
        init();
    }

    @Override
    public void onBackPressed() {
        // Back closes the innermost layer first: running navigation (also pausing the navigator),
        // then the route detail sheet, and only then the screen.
        if (navigationHelper != null && navigationHelper.isShowing()) {
            navigationHelper.finishNavi();
            if (arNavigator != null) {
                arNavigator.pause();
            }
        } else if (routeDetailHelper != null && routeDetailHelper.isShowing()) {
            routeDetailHelper.dissmissRouteDetail();
        } else {
            finish();
        }
    }

    @Override
    public void onLocationComplete(Location location) {
        // A fix taken in onCreate comes before the map is ready, and the route view is kept then.
        if (mapboxMap != null) MapUtils.followLocation(mapboxMap, location);
    }

    @Override
    public void onActivityReceiveEvent(CommonEvent event) {
        // Events are ignored on an unsupported device, where binding is never set.
        if (binding == null) return;
        switch (event.getEventType()) {
            case CyleraEventType.GET_ALL_PLACES_ROUTE:
                if (event.isSuccessful()) {
                    GetPlaceResp data = (GetPlaceResp) event.getData();
                    List<CyleraPlace> places = data.places;
                    // An empty result saves nothing and draws nothing, so the filter, route-detail
                    // and navigation helpers stay null.
                    if (!places.isEmpty()) {
                        PlaceCache.savePlaces(places);
                        drawMapOverlays();
                    }
                } else {
                    LogUtils.e(event.getMessage());
                }
                break;
            case CyleraEventType.UPDATE_PLACES_EVENT:
                // The list is refilled in place; a null or empty payload leaves it unchanged.
                List<CyleraPlace> data = (List<CyleraPlace>) event.getData();
                if (data != null && data.size() > 0) {
                    this.places.clear();
                    this.places.addAll(data);
                }
                break;
            case CyleraEventType.CYLERA_NAVIGATION_ARRIVAING:
                // The arrival dialog only appears while navigation is showing and AR mode is off.
                // Its end button checks isShowing again, since navigation may have ended while the
                // dialog was open.
                if (navigationHelper.isShowing()) {
                    if (arActive) {

                    } else {
                        new AlertDialog.Builder(this)
                                .setTitle(getString(R.string.cylera_tips))
                                .setMessage(getString(R.string.cylera_arriving_place, endPlace.name))
                                .setCancelable(true)
                                .setPositiveButton(getString(R.string.cylera_end_navi),
                                        (dialog, which) -> {
                                            if (navigationHelper.isShowing()) {
                                                navigationHelper.finishNavi();
                                            }
                                        }
                                )
                                .setNegativeButton(getString(R.string.ok), null)
                                .show();
                    }
                }
                break;
            case CyleraEventType.ARRIVAING_START:
                CyleraRoute.MetaBean.TransportationsBean transportationsBeanStart =
                        (CyleraRoute.MetaBean.TransportationsBean) event.getData();
                // These payloads are TransportationsBean objects forwarded to the navigation
                // helper, which must exist by the time navigation events arrive.
                navigationHelper.arrivaingStart(transportationsBeanStart);

                break;
            case CyleraEventType.ARRIVAING_END:
                CyleraRoute.MetaBean.TransportationsBean transportationsBeanEnd =
                        (CyleraRoute.MetaBean.TransportationsBean) event.getData();
                navigationHelper.arrivaingEnd(transportationsBeanEnd);
                break;
            case CyleraEventType.EVENT_SPEED:
                navigationHelper.eventSpeed((CyleraRoute.MetaBean.TransportationsBean) event.getData());
                break;

            case CyleraEventType.START_NEXT_MONITOR:
                navigationHelper.startMonitor();
                break;
            case CyleraEventType.SHOW_WALK_UI:
                navigationHelper.showWalkUI();
                break;
        }
    }

    /**
     * Exponential smoothing with factor 0.25: each value moves a quarter of the way toward the new
     * reading, updating output in place. For example, a state of 0.8 and a reading of 0.4 give 0.8
     * + 0.25 * (0.4 - 0.8) = 0.7. With no prior state, the input array itself is returned and
     * becomes the state.
     */
    protected float[] lowPassFilter( float[] input, float[] output) {
        if ( output == null ) return input;
        for ( int i=0; i<input.length; i++ ) {
            output[i] = output[i] + 0.25f * (input[i] - output[i]);
        }
        return output;
    }

}
