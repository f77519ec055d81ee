/*
 * Static helpers for a Mapbox map: checking whether a downloaded offline region belongs to this
 * app, and otherwise offering once to download it before the style loads; rendering place
 * categories into marker bitmaps from an inflated layout; and publishing places as GeoJSON sources
 * drawn by symbol layers whose opacity and size follow zoom stops. The usual path runs
 * checkOfflineMap, then initMap either directly or through promptDownloadMap. initMap's listener
 * fires once the style has loaded, and the methods that read mapboxMap.getStyle() rely on that.
 * Each feature's NAME_ID property doubles as the id of its registered image, which the layers
 * resolve through the "{NAME_ID}" token.
 */
package sg.cylera.sdkosp.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.location.Location;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.allenliu.library2.tool.SPUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.location.modes.RenderMode;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.offline.OfflineManager;
import com.mapbox.mapboxsdk.offline.OfflineRegion;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.CyleraSDKConfig;
import sg.cylera.sdkosp.sdk.listener.CyleraAddLayerSuccessListener;
import sg.cylera.sdkosp.sdk.listener.CyleraHasMapListener;
import sg.cylera.sdkosp.sdk.listener.CyleraMapInitSuccessListener;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraPlaceCategory;
import sg.cylera.sdkosp.task.MainThread;
import sg.cylera.sdkosp.task.Task;
import sg.cylera.sdkosp.task.ThreadPools;
import sg.cylera.sdkosp.ui.service.CyleraDownloadMapService;

import static com.mapbox.mapboxsdk.style.expressions.Expression.exponential;
import static com.mapbox.mapboxsdk.style.expressions.Expression.interpolate;
import static com.mapbox.mapboxsdk.style.expressions.Expression.stop;
import static com.mapbox.mapboxsdk.style.expressions.Expression.zoom;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAllowOverlap;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconOpacity;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconSize;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textAllowOverlap;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textAnchor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textField;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textJustify;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textOffset;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textOpacity;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textSize;

/**
 * Holds only static members; extending MainThread is what lets the runOnMainThread calls below
 * resolve.
 */
public class MapUtils extends MainThread {

    /**
     * Renders a view that is not attached to any window into an ARGB_8888 bitmap of its measured
     * size. It gives the view wrap-content layout params, measures it, lays it out at the origin
     * and draws it onto a canvas backed by the new bitmap.
     */
    public static Bitmap viewToBitmap(View view) {
        DisplayMetrics dm = new DisplayMetrics();
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // On a freshly inflated view both measured sizes are still 0, and a measure spec of 0
        // means UNSPECIFIED, so the view takes the size its content asks for.
        view.measure(view.getMeasuredWidth(), view.getMeasuredHeight());
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        view.buildDrawingCache();
        // Bitmap.createBitmap throws if the view measured to zero width or height, so the layout
        // needs some content size.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
                view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Animates the camera to the location at zoom 17.9 with no tilt; a null location leaves the
     * camera untouched.
     */
    public static void followLocation(MapboxMap mapboxMap, Location location) {
        if (location == null) return;
        CameraPosition position = new CameraPosition.Builder()
                .target(new LatLng(location.getLatitude(), location.getLongitude()))
                .zoom(17.9)
                .tilt(0)
                .build();
        LogUtils.e("tracking follow");
        // The animation runs for 2000 ms, and both callbacks are empty, so neither finishing nor
        // being cancelled by another camera move triggers anything.
        mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(position), 2000, new MapboxMap.CancelableCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Shows the device location as a compass-style puck without letting it move the camera. It
     * activates against mapboxMap.getStyle(), so it depends on the style that initMap loads having
     * finished.
     */
    public static void enableLocationComponent(Context context, MapboxMap mapboxMap) {
        // Get an instance of the component
        LocationComponent locationComponent = mapboxMap.getLocationComponent();

        // Activate with the map's current style
        locationComponent.activateLocationComponent(context, mapboxMap.getStyle());

        // Enable to make component visible
        locationComponent.setLocationComponentEnabled(true);

        // Set the component's camera mode
        locationComponent.setCameraMode(CameraMode.NONE);

        // Set the component's render mode
        locationComponent.setRenderMode(RenderMode.COMPASS);
    }

    /**
     * Disables tilt gestures, the logo and attribution, moves the compass to the left, jumps the
     * camera to a fixed start point at zoom 13 and loads the style named by the cylera_map_style
     * string. A null map returns before any of this, so the listener is never called.
     */
    public static void initMap(MapboxMap mapboxMap, CyleraMapInitSuccessListener listener) {
        if (mapboxMap == null) return;
        mapboxMap.getUiSettings().setTiltGesturesEnabled(false);
        mapboxMap.getUiSettings().setLogoEnabled(false);
        mapboxMap.getUiSettings().setAttributionEnabled(false);
        mapboxMap.getUiSettings().setCompassGravity(Gravity.LEFT);
        mapboxMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(1.251248, 103.825721), 13.0));

        // initSuccess runs only in the style-loaded callback, so code waiting on the listener can
        // use mapboxMap.getStyle(); a null listener is allowed.
        mapboxMap.setStyle(CyleraSDK.getContext().getString(R.string.cylera_map_style), style -> {
            LogUtils.e("load style success");
            if (listener != null) listener.initSuccess();
        });
    }

    /**
     * Chooses between prompting for an offline download and loading the map straight away. Both
     * branches end in initMap, since promptDownloadMap reaches it on every path, so the listener
     * still fires once the style loads. A null activity or map returns without calling it.
     */
    public static void checkOfflineMap(Activity activity, MapboxMap mapboxMap, CyleraMapInitSuccessListener listener) {
        if (activity == null || mapboxMap == null) return;
        OfflineManager offlineManager = OfflineManager.getInstance(activity);
        // The region list arrives asynchronously, so this method returns before either branch
        // runs.
        offlineManager.listOfflineRegions(new OfflineManager.ListOfflineRegionsCallback() {
            public void onList(OfflineRegion[] offlineRegions) {
                if (!hasRegionForPackage(offlineRegions, activity)) {
                    promptDownloadMap(activity, listener, mapboxMap);
                } else {
                    initMap(mapboxMap, listener);
                }
            }

            // A failure to list regions is handled as if no region for this package existed.
            public void onError(String error) {
                promptDownloadMap(activity, listener, mapboxMap);
            }
        });
    }

    /**
     * Reports through the listener whether an offline region tagged with this app's package name
     * exists, and reports false on a listing error. The listener must be non-null, since it is
     * called without a check.
     */
    public static void hasOfflineMap(Context context, CyleraHasMapListener listener) {
        OfflineManager offlineManager = OfflineManager.getInstance(context);
        offlineManager.listOfflineRegions(new OfflineManager.ListOfflineRegionsCallback() {
            public void onList(OfflineRegion[] offlineRegions) {
                if (!hasRegionForPackage(offlineRegions, context)) {
                    listener.hasMap(false);
                } else {
                    listener.hasMap(true);
                }
            }

            public void onError(String error) {
                listener.hasMap(false);
            }
        });
    }

    /**
     * Returns true as soon as one region's metadata is a UTF-8 JSON object whose
     * "FIELD_REGION_NAME" string equals the package name of the given context. A null or empty
     * array returns false.
     */
    private static boolean hasRegionForPackage(OfflineRegion[] offlineRegions, Context context) {
        if (offlineRegions != null && offlineRegions.length > 0) {
            for (OfflineRegion offlineRegion : offlineRegions) {
                // Any failure for one region, such as metadata that is not JSON or lacks the key,
                // is logged, and the loop moves on to the next region instead of stopping.
                try {
                    byte[] metadata = offlineRegion.getMetadata();
                    String json = new String(metadata, "UTF-8");
                    JSONObject jsonObject = new JSONObject(json);
                    String regionName = jsonObject.getString("FIELD_REGION_NAME");
                    if (context.getPackageName().equals(regionName)) {
                        return true;
                    }
                } catch (Exception exception) {
                    LogUtils.e("Failed to decode metadata: " + exception.getMessage());
                }
            }
        }
        return false;
    }

    /**
     * Offers the offline download while the stored "isPrompt" flag is true, choosing the message
     * by connection type. It ends in initMap on every path: when the dialog is dismissed, directly
     * when no prompt is shown, or after an exception.
     */
    private static void promptDownloadMap(Activity activity, CyleraMapInitSuccessListener listener, MapboxMap mapboxMap) {
        try {
            // The flag defaults to true when it has never been stored. A stored value of another
            // type makes the cast throw, which falls through to the catch and loads the map.
            boolean isPrompt = (Boolean) SPUtils.get(CyleraSDK.getContext(), "isPrompt", true);
            if (isPrompt) {
                // A Wi-Fi connection gets the cylera_download_map_hint message and any other
                // connection gets cylera_download_map_hint2; the two dialogs otherwise behave
                // alike.
                if (NetworkUtils.isWifiConnected()) {
                    // Back presses and outside taps cannot close the dialog, so only OK or Cancel
                    // do. Both dismiss it and fire the dismiss listener's initMap, so OK starts
                    // the download service and loads the map together.
                    new AlertDialog.Builder(activity)
                            .setTitle(activity.getString(R.string.cylera_tips))
                            .setMessage(activity.getString(R.string.cylera_download_map_hint))
                            .setPositiveButton(activity.getString(R.string.ok), (dialog, which) -> {
                                startDownloadService(activity);
                            })
                            .setNegativeButton(activity.getString(R.string.cancel), null)
                            .setCancelable(false)
                            .setOnDismissListener(dialogInterface -> initMap(mapboxMap, listener))
                            .create()
                            .show();
                    // The flag is cleared right after the dialog is shown, not after the user
                    // answers, so even Cancel stops later prompts.
                    SPUtils.put(CyleraSDK.getContext(), "isPrompt", false);
                } else if (NetworkUtils.isConnected()) {
                    new AlertDialog.Builder(activity)
                            .setTitle(activity.getString(R.string.cylera_tips))
                            .setMessage(activity.getString(R.string.cylera_download_map_hint2))
                            .setPositiveButton(activity.getString(R.string.ok), (dialog, which) -> startDownloadService(activity))
                            .setNegativeButton(activity.getString(R.string.cancel), null)
                            .setOnDismissListener(dialogInterface -> initMap(mapboxMap, listener))
                            .setCancelable(false)
                            .create()
                            .show();
                    SPUtils.put(CyleraSDK.getContext(), "isPrompt", false);
                } else {
                    // With no connection, no dialog appears and the flag stays true, so a later
                    // call can still prompt.
                    initMap(mapboxMap, listener);
                }
            } else {
                initMap(mapboxMap, listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Whatever failed above, the map still gets its style, so the listener fires.
            initMap(mapboxMap, listener);
        }
    }

    /**
     * Starts CyleraDownloadMapService with an explicit intent that carries no extras.
     */
    private static void startDownloadService(Context context) {
        Intent intent = new Intent(context, CyleraDownloadMapService.class);
        context.startService(intent);
    }

    /**
     * Adds one classic marker per place, titled with the place id and drawn with its category
     * bitmap. For a single place it then zooms to it and selects a marker. A null context or map,
     * or a null or empty list, adds nothing.
     */
    public static void addMarkers(Context context, MapboxMap mapboxMap, List<CyleraPlace> places) {
        if (context == null || mapboxMap == null) return;
        if (places != null && places.size() > 0) {
            for (CyleraPlace place : places) {
                // Each place's category, and that category's name, must be non-null. The bitmap is
                // rendered on the calling thread, and only the addMarker call goes to the main
                // thread.
                Bitmap categoryBitmap = createCategoryBitmap(place.category);
                MarkerOptions markerOptions = new MarkerOptions()
                        .title(place.id + "")
                        .icon(IconFactory.getInstance(context).fromBitmap(categoryBitmap))
                        .position(new LatLng(place.lat, place.lng));
                runOnMainThread(() -> mapboxMap.addMarker(markerOptions));
            }
            // With exactly one place the camera animates to it at zoom 15, and a marker is
            // selected whether the animation finishes or is cancelled.
            if (places != null && places.size() == 1) {
                runOnMainThread(() -> {
                    if (context == null || mapboxMap == null) return;
                    mapboxMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(places.get(0).lat,
                            places.get(0).lng), 15), new MapboxMap.CancelableCallback() {
                        @Override
                        public void onCancel() {
                            try {
                                if (places != null && places.size() == 1) {
                                    if (mapboxMap.getMarkers() != null && mapboxMap.getMarkers().size() > 0) {
                                        // This selects whichever marker comes first in the map's
                                        // marker list, not a marker looked up for this place.
                                        mapboxMap.selectMarker(mapboxMap.getMarkers().get(0));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFinish() {
                            try {
                                if (places != null && places.size() == 1) {
                                    if (mapboxMap.getMarkers() != null && mapboxMap.getMarkers().size() > 0) {
                                        mapboxMap.selectMarker(mapboxMap.getMarkers().get(0));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                });
            }
        }
    }


    /**
     * Builds a marker image for a category. It inflates the marker layout, sizes the icon view,
     * puts in the icon whose key matches the category name and renders the whole layout through
     * viewToBitmap. The category and its name must be non-null.
     */
    public static Bitmap createCategoryBitmap(CyleraPlaceCategory category) {
        FrameLayout contanier = (FrameLayout) LayoutInflater.from(CyleraSDK.getContext()).inflate(R.layout.cylera_marker_category_layout, null);
        ImageView iconImage = contanier.findViewById(R.id.iv_icon);
        String categoryName = category.name;
        String attractions = CyleraSDK.getContext().getString(R.string.cylera_attractions);
        String cylera_events = CyleraSDK.getContext().getString(R.string.cylera_events);
        String cylera_trails = CyleraSDK.getContext().getString(R.string.cylera_trails);
        ViewGroup.LayoutParams layoutParams = iconImage.getLayoutParams();
        // Amenity and transportation categories get a 16.2 dp icon and all others get 18.9 dp;
        // SizeUtils.dp2px converts that to pixels for the current display.
        if (category.is_amenity || category.is_transportation) {
            int iconSize = SizeUtils.dp2px(16.2f);
            layoutParams.width = iconSize;
            layoutParams.height = iconSize;
            iconImage.setLayoutParams(layoutParams);
        } else {
            int iconSize = SizeUtils.dp2px(18.9f);
            layoutParams.width = iconSize;
            layoutParams.height = iconSize;
            iconImage.setLayoutParams(layoutParams);
        }
        // When no key matches, the icon view keeps whatever image the layout itself supplies.
        Bitmap categoryBitmap = findCategoryIconByName(categoryName);
        if (categoryBitmap != null) {
            iconImage.setImageBitmap(categoryBitmap);
        }
        return viewToBitmap(contanier);
    }


    /**
     * Lowercases the category name and strips its spaces, then returns the icon of the first key
     * that occurs inside it. For example, "Food Court" becomes "foodcourt" and matches a key
     * "food". When several keys match, the winner depends on the iteration order of
     * CyleraSDKConfig.cateogriesIcon. The category name must not be null. Returns null when no key
     * matches.
     */
    private static Bitmap findCategoryIconByName(String categoryName) {
        for (Map.Entry<String, Integer> entry : CyleraSDKConfig.cateogriesIcon.entrySet()) {
            String key = entry.getKey();
            // Normalising again on each pass changes nothing after the first, since lowercasing
            // and removing spaces give the same result when repeated.
            categoryName = categoryName.toLowerCase().replace(" ", "");
            // Keys are only lowercased and keep their spaces, so a key containing a space can
            // never match the stripped name.
            if (categoryName.contains(key.toLowerCase())) {
                Integer value = entry.getValue();
                Bitmap bitmap = BitmapFactory.decodeResource(CyleraSDK.getContext().getResources(), value);
                return bitmap;
            }
        }
        return null;
    }

    /**
     * On a pool thread it groups places by category from CategoryCache and builds one GeoJSON
     * source per category. On the main thread it swaps in that source with a symbol layer and
     * registers one image per place. isDimmed lowers the target opacity to 0.8. places must be
     * non-null, and each place needs a non-null category.
     */
    public static void addCategoryLayers(Context context, MapboxMap mapboxMap, List<CyleraPlace> places, CyleraAddLayerSuccessListener listener, boolean isDimmed) {
        // These lists are created on the calling thread, filled inside the main-thread blocks
        // below and handed to the listener.
        List<KeyValuePair<String>> keyValues = new ArrayList<>();
        List<String> layerIds = new ArrayList<>();
        ThreadPools.getExecutor().execute(new Task() {
            @Override
            public void run() {
                if (mapboxMap == null) return;
                // A null category list adds no layers and leaves both lists empty.
                List<CyleraPlaceCategory> categories = CategoryCache.loadCategories();
                if (categories != null) {
                    for (int i = 0; i < categories.size(); i++) {
                        List<Feature> placeFeatureList = new ArrayList<>();
                        Map<String, Bitmap> images = new HashMap<>();
                        // Ids depend only on the category index, so a second call on the same
                        // style replaces the earlier layers and sources.
                        String layerId = "layer_id" + i;
                        String sourceId = "source_id" + i;
                        CyleraPlaceCategory category = categories.get(i);
                        // A category with no matching place still gets an empty source, a layer
                        // and an entry in both lists.
                        for (CyleraPlace place : places) {
                            if (place.category.id == category.id) {
                                // The same category image is rendered once per place and stored
                                // under that place's id, so each feature's image id is unique even
                                // when the bitmaps repeat.
                                Bitmap categoryBitmap = createCategoryBitmap(category);
                                Feature placeFeature = Feature.fromGeometry(Point.fromLngLat(place.lng, place.lat));
                                String imageId = String.valueOf(place.id);
                                placeFeature.addNumberProperty("latitude", place.lat);
                                placeFeature.addNumberProperty("longitude", place.lng);
                                // NAME_ID holds the place id as text, and the layer's "{NAME_ID}"
                                // token uses it to pick the image registered under that key; NAME
                                // feeds the label text.
                                placeFeature.addStringProperty("NAME_ID", imageId);
                                placeFeature.addStringProperty("NAME", place.name);
                                images.put(imageId, categoryBitmap);
                                placeFeatureList.add(placeFeature);
                            }
                        }
                        int finalI = i;
                        // Style changes belong on the main thread, so everything that touches
                        // mapboxMap.getStyle() is posted there, one block per category.
                        MapUtils.runOnMainThread(() -> {
                            FeatureCollection featureCollection = FeatureCollection.fromFeatures(placeFeatureList);
                            GeoJsonSource placeSource = new GeoJsonSource(sourceId, featureCollection);
                            // The layer is removed before its source because Mapbox will not
                            // remove a source that a layer still uses. On the first call neither
                            // id exists and both removals do nothing.
                            mapboxMap.getStyle().removeLayer(layerId);
                            mapboxMap.getStyle().removeSource(sourceId);
                            mapboxMap.getStyle().addSource(placeSource);
                            SymbolLayer idPlaceLayer;
                            // Amenity and transportation categories use the label style that fades
                            // icons in from zoom 15, with overlap allowed only for transportation.
                            // Every other category uses the style that fades icons in from zoom 10
                            // and grows them with zoom.
                            if (category.is_amenity || category.is_transportation) {
                                idPlaceLayer = new SymbolLayer(layerId, sourceId);
                                MapUtils.setPlaceLabelStyle(idPlaceLayer, isDimmed, category.is_transportation);
                            } else {
                                idPlaceLayer = new SymbolLayer(layerId, sourceId);
                                MapUtils.setIconSizeLayerStyle(idPlaceLayer, isDimmed);
                            }
                            mapboxMap.getStyle().addLayer(idPlaceLayer);
                            mapboxMap.getStyle().addImages(images);

                            // Each pair maps the category id, as text, to the id of the layer that
                            // draws it.
                            KeyValuePair keyValuePair = new KeyValuePair();
                            keyValuePair.setKeyValue(categories.get(finalI).id + "", layerId);
                            keyValues.add(keyValuePair);
                            layerIds.add(layerId);
                            if (finalI == categories.size() - 1) {
                            }
                        });
                    }
                }
            }

            @Override
            public void afterExecuteOnUIThread() {
                super.afterExecuteOnUIThread();
                // The listener receives the same list objects that the posted main-thread blocks
                // add to.
                if (listener != null) listener.addLayerSuccess(keyValues, layerIds);
            }
        });
    }


    /**
     * Sets icon opacity to 0.8 when dimmed and 1 otherwise, and lets icons and text overlap other
     * symbols so that collisions hide none of them.
     */
    public static void setIconLayerStyle(Layer idPlaceLayer, boolean isDimmed) {
        float alpha = isDimmed ? 0.8f : 1.0f;
        idPlaceLayer.setProperties(
                iconOpacity(alpha),
                textAllowOverlap(true),
                iconAllowOverlap(true)
        );
    }

    /**
     * Styles an amenity or transportation layer. The icon comes from each feature's NAME_ID and
     * the label from NAME, placed one em to the right of the point; icon opacity, text opacity and
     * text size all follow zoom. isAllowOverlap governs collision for both icon and text.
     */
    public static void setPlaceLabelStyle(Layer idPlaceLayer, boolean isDimmed, boolean isAllowOverlap) {
        // exponential(0.5) has a base below 1, which puts most of each change early in an
        // interval. Halfway from zoom 15 to 16 at full opacity, the icon sits near 0.29 instead of
        // 0.25.
        idPlaceLayer.setProperties(
                iconImage("{NAME_ID}"),
                iconAllowOverlap(isAllowOverlap),
                // Fade the icon in as the zoom level goes from 15 to 17
                iconOpacity(interpolate(
                        exponential(0.5f), zoom(),
                        textOpacityStopsZoom15To17(isDimmed))
                ),
                textField("{NAME}"),
                textAnchor("left"),
                textOffset(new Float[]{1f, 0.0f}),
                textJustify("center"),
                textAllowOverlap(isAllowOverlap),
                // Fade the text in from zoom level 16
                textOpacity(interpolate(
                        exponential(0.5f), zoom(),
                        textOpacityStops())
                ),
                // Set font size of text from the stops defined below
                textSize(interpolate(
                        exponential(0.5f), zoom(),
                        textSizeStops())
                )
        );

    }


    /**
     * Styles an ordinary place layer. Icons fade in from zoom 10 to 14 and grow from 1.0 times
     * their size at zoom 14 to 1.2 times at zoom 18, while labels use the same text opacity and
     * size stops as the label style. With overlap off, Mapbox hides icons and labels that would
     * collide with others.
     */
    public static void setIconSizeLayerStyle(Layer idPlaceLayer, boolean isDimmed) {
        idPlaceLayer.setProperties(
                // Set icon id
                iconImage("{NAME_ID}"),

                // Fade the icon in as the zoom level goes from 10 to 14
                iconOpacity(interpolate(
                        exponential(0.5f), zoom(),
                        iconOpacityStops(isDimmed))
                ),

                iconAllowOverlap(false),
                textAllowOverlap(false),
                iconSize(interpolate(
                        exponential(0.5f), zoom(),
                        stop(14f, 1.0f),
                        stop(15f, 1.05f),
                        stop(16f, 1.1f),
                        stop(17f, 1.15f),
                        stop(18f, 1.2f)
                )),

                // Set text field to a place name
                textField("{NAME}"),
                // Set the anchor for the text
                textAnchor("left"),
                // Set text justification to always be centered on the text anchor
                textJustify("center"),
                // Set text offset to be to the right of the center of the icon
                textOffset(new Float[]{1f, 0.0f}),
                // Fade the text in from zoom level 16
                textOpacity(interpolate(
                        exponential(0.5f), zoom(),
                        textOpacityStops())
                ),
                // Set font size of text from the stops defined below
                textSize(interpolate(
                        exponential(0.5f), zoom(),
                        textSizeStops())
                )
        );
    }


    /**
     * Builds five stops from zoom 10 to 14 that rise evenly from 0 to the target opacity. A step
     * of 1 / 4 = 0.25 gives 0, 0.25, 0.5, 0.75 and 1.0; when dimmed, a step of 0.8 / 4 = 0.2 gives
     * 0 up to 0.8.
     */
    private static Expression.Stop[] iconOpacityStops(boolean isDimmed) {
        int minZoom = 10;
        int maxZoom = 14;
        float opacity = isDimmed ? 0.8f : 1.0f;
        int stopCount = maxZoom - minZoom + 1;
        float startPos = minZoom;
        Expression.Stop[] stops = new Expression.Stop[stopCount];
        // The divisor needs at least two stops. The last stop lands on the target opacity because
        // the step has been added stops.length - 1 times before it is written.
        float stepSize = opacity / (stops.length - 1);
        float nextOpacity = 0;
        for (int i = 0; i < stops.length; i++) {
            stops[i] = stop(startPos, nextOpacity);
            startPos++;
            nextOpacity += stepSize;
        }
        return stops;
    }

    /**
     * Uses the same scheme as iconOpacityStops over zoom 15 to 17. Three stops with a step of 0.5
     * give 0, 0.5 and 1.0, or a step of 0.4 when dimmed gives 0, 0.4 and 0.8.
     */
    private static Expression.Stop[] textOpacityStopsZoom15To17(boolean isDimmed) {
        int minZoom = 15;
        int maxZoom = 17;
        float opacity = isDimmed ? 0.8f : 1.0f;
        int stopCount = maxZoom - minZoom + 1;
        float startPos = minZoom;
        Expression.Stop[] stops = new Expression.Stop[stopCount];
        float stepSize = opacity / (stops.length - 1);
        float nextOpacity = 0;
        for (int i = 0; i < stops.length; i++) {
            stops[i] = stop(startPos, nextOpacity);
            startPos++;
            nextOpacity += stepSize;
        }
        return stops;
    }

    /**
     * The array length is 18 - 16 = 2 and the step is 1 / (2 - 1), giving stops (16, 0) and (17, 1).
     * Past the last stop, interpolate holds that stop's value.
     */
    private static Expression.Stop[] textOpacityStops() {
        int minZoom = 16;
        int maxZoom = 18;
        Expression.Stop[] stops = new Expression.Stop[maxZoom - minZoom];
        float startPos = minZoom;
        float stepSize = 1f / (stops.length - 1);
        float nextOpacity = 0;
        // startPos grows by one for each stop, which keeps the zoom inputs ascending, as
        // interpolate requires.
        for (int i = 0; i < stops.length; i++) {
            stops[i] = stop(startPos, nextOpacity);
            startPos++;
            nextOpacity += stepSize;
        }
        return stops;
    }

    /**
     * Yields three stops. The first, (14, 0), hides text below zoom 14 and keeps the zoom inputs
     * ascending. The step is (12 - 8) / (3 - 2) = 4, so the other two stops are (16, 8) and (17,
     * 12).
     */
    private static Expression.Stop[] textSizeStops() {
        int minZoom = 16;
        int maxZoom = 18;
        Expression.Stop[] stops = new Expression.Stop[maxZoom - minZoom + 1];
        float startPos = minZoom;
        float minSize = 8f;
        float maxSize = 12f;
        float stepSize = (maxSize - minSize) / (stops.length - 2);
        stops[0] = stop(minZoom - 2, 0f);
        float nextSize = minSize;
        for (int i = 1; i < stops.length; i++) {
            stops[i] = stop(startPos, nextSize);
            startPos++;
            nextSize += stepSize;
        }
        return stops;
    }

    /**
     * Adds a point layer drawn with the bundled map_marker drawable, which is decoded again on
     * each call, and passes true for overlap.
     */
    public static void addDefaultPointLayer(LatLng position, MapboxMap mapboxMap, String layerId, String sourceId, String img_id) {
        addPointLayer(position, mapboxMap, layerId, sourceId, img_id, BitmapFactory.decodeResource(CyleraSDK.getContext().getResources(), R.drawable.map_marker), true);
    }

    /**
     * Publishes one point as a single-feature GeoJSON source, registers the bitmap under img_id
     * and adds a symbol layer whose "{NAME_ID}" token resolves to that image. The map's style must
     * be loaded, and nothing here first removes a layer or source that already holds these ids.
     */
    public static void addPointLayer(LatLng position, MapboxMap mapboxMap, String layerId, String sourceId, String img_id, Bitmap bitmap, boolean iconAllowOverlap) {
        List<Feature> placeFeatureList = new ArrayList<>();
        Map<String, Bitmap> images = new HashMap<>();
        Feature placeFeature = Feature.fromGeometry(Point.fromLngLat(position.getLongitude(), position.getLatitude()));
        placeFeature.addNumberProperty("latitude", position.getLatitude());
        placeFeature.addNumberProperty("longitude", position.getLongitude());
        placeFeature.addStringProperty("NAME_ID", img_id);
        images.put(img_id, bitmap);
        placeFeatureList.add(placeFeature);
        FeatureCollection featureCollection = FeatureCollection.fromFeatures(placeFeatureList);
        GeoJsonSource placeSource = new GeoJsonSource(sourceId, featureCollection);
        mapboxMap.getStyle().addSource(placeSource);
        SymbolLayer idPlaceLayer = new SymbolLayer(layerId, sourceId)
                .withProperties(
                        iconImage("{NAME_ID}")
                );
        List<Layer> newStyles = mapboxMap.getStyle().getLayers();
        if (newStyles != null) {
            // Inserting at size - 1 places the layer just under the current topmost one: with 40
            // layers it goes in at index 39, and the former top layer moves to 40, still above it.
            mapboxMap.getStyle().addLayerAt(idPlaceLayer, newStyles.size() - 1);
        } else {
            mapboxMap.getStyle().addLayer(idPlaceLayer);
        }
        mapboxMap.getStyle().addImages(images);
    }

    /**
     * Returns true when the point lies inside CyleraSDKConfig.MAP_BOUNDS, as decided by
     * LatLngBounds.contains.
     */
    public static boolean isInMapBounds(double latitude, double longitude) {
        return CyleraSDKConfig.MAP_BOUNDS.contains(new LatLng(latitude, longitude));
    }

    /**
     * Does nothing unless both arguments are non-null. Otherwise it deselects the marker, and
     * clear() then removes every annotation on the map, not only this marker.
     */
    public static void clearSelectedMarker(MapboxMap mapboxMap, Marker selectedMarker) {
        if (selectedMarker != null && mapboxMap != null) {
            mapboxMap.deselectMarker(selectedMarker);
            mapboxMap.clear();
        }
    }


    /**
     * Places a marker titled with the id at the given point, selects it and returns the marker
     * taken from the options; a null map returns null.
     */
    public static Marker addMarker(MapboxMap mapboxMap, Context context, int id, double latitude, double longitude) {
        if (mapboxMap == null) return null;
        // The icon is a new 1x1 ARGB_8888 bitmap, whose pixels start fully transparent, so the
        // marker itself does not show.
        MarkerOptions markerOptions = new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .icon(IconFactory.getInstance(context).fromBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
                .title(id + "");
        // Unlike addMarkers, this works on the map directly from the calling thread.
        mapboxMap.addMarker(markerOptions);
        Marker selectedMarker = markerOptions.getMarker();
        mapboxMap.selectMarker(selectedMarker);
        return selectedMarker;
    }

}
