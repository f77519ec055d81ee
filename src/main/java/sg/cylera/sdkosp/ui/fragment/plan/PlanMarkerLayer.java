/*
 * Draws a plan's places as numbered markers on a Mapbox map, from one GeoJSON source and one
 * symbol layer with one bitmap per place. places is the caller's list, and displayedPlaces records
 * what was last drawn, so hasPlacesChanged can choose between a full rebuild and redrawing the
 * marker images. A rebuild replaces the source features, re-adds the layer and images on the main
 * thread, then records the drawn list. The layer id is also kept in the fragment's layerIds list.
 */
package sg.cylera.sdkosp.ui.fragment.plan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.task.MainThread;
import sg.cylera.sdkosp.tool.MapUtils;

public class PlanMarkerLayer {

    private List<CyleraPlace> places;
    /**
     * Starts empty and is refilled only inside the main-thread rebuild, so calls made before that
     * runs still see the old contents.
     */
    private List<CyleraPlace> displayedPlaces;
    private MapboxMap mapboxMap;
    private Context context;
    private PlanMapFragment fragment;

    // icon opacity rises linearly from 0.5 at zoom 10 to 1.0 at zoom 14
    private static Expression.Stop[] buildIconOpacityStops() {
        int minZoom = 10;
        int maxZoom = 14;
        float maxOpacity = 1.0F;
        // Five stops for zooms 10 to 14 with step 0.5 / 4 = 0.125, giving opacities 0.5, 0.625,
        // 0.75, 0.875 and 1.0.
        Expression.Stop[] stops = new Expression.Stop[maxZoom - minZoom + 1];
        float zoom = minZoom;
        float step = 0.5F / (stops.length - 1);
        float opacity = 0.5F;
        for (int i = 0; i < stops.length; i++) {
            stops[i] = Expression.stop(zoom, opacity);
            zoom += 1.0F;
            opacity += step;
        }
        return stops;
    }

    public PlanMarkerLayer(List<CyleraPlace> places, MapboxMap map, PlanMapFragment fragment) {
        this.places = places;
        this.mapboxMap = map;
        this.fragment = fragment;
        context = fragment.mContext;
        displayedPlaces = new ArrayList<>();
    }

    public void refreshMarkers(Integer selectedPlacePosition) {
        refreshMarkersWithSelection(selectedPlacePosition, false);
    }

    /**
     * selectedPlacePosition is compared with place.id, not with a list index; null means no marker
     * is highlighted.
     */
    public void refreshMarkersWithSelection(Integer selectedPlacePosition, boolean removePlaces) {
        boolean needReset = hasPlacesChanged();
        if (needReset) {
            List<Feature> symbols = new ArrayList();
            Map<String, Bitmap> imageMap = new HashMap<>();
            CyleraPlace place;
            for (int i = 0; i < places.size(); i++) {
                place = places.get(i);
                // The same id names the image and the feature's NAME_ID property, so the layer's
                // "{NAME_ID}" icon picks each place's own bitmap.
                String geojson_id = "PLAN_FELATURE+" + place.id;
                Bitmap bitmap;
                MainThread.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });

                // Point.fromLngLat takes longitude first.
                Feature symbolFeature = Feature.fromGeometry(Point.fromLngLat(place.lng, place.lat));
                symbolFeature.addNumberProperty("latitude", place.lat);
                symbolFeature.addNumberProperty("longitude", place.lng);
                symbolFeature.addStringProperty("NAME_ID", geojson_id);
                if (selectedPlacePosition != null && selectedPlacePosition.intValue() == place.id) {
                    // Markers are numbered by list order starting at 1, independent of place ids.
                    bitmap = createMarkerBitmap((i + 1), true);
                } else {
                    bitmap = createMarkerBitmap((i + 1), false);
                }
                imageMap.put(geojson_id, bitmap);
                symbols.add(symbolFeature);
            }
            MainThread.runOnMainThread(() -> {
                // The first rebuild creates the source and layer; later ones swap in the new
                // features and remove and re-add the layer.
                if (mapboxMap.getStyle().getSource("select_plan_source_id") == null) {
                    GeoJsonSource featureCollection = new GeoJsonSource("select_plan_source_id", FeatureCollection.fromFeatures(symbols));
                    mapboxMap.getStyle().addSource(featureCollection);
                    addSelectLayer();
                } else {
                    ((GeoJsonSource) mapboxMap.getStyle().getSource("select_plan_source_id")).setGeoJson(FeatureCollection.fromFeatures(symbols));
                    removeSelectLayer();
                    addSelectLayer();
                }
                // Images are keyed by NAME_ID, so every feature resolves to its numbered bitmap.
                mapboxMap.getStyle().addImages(imageMap);
                if (displayedPlaces != null) {
                    displayedPlaces.clear();
                }
                displayedPlaces.addAll(places);
            });

        } else {
            if (selectedPlacePosition != null) {
                String selectImageId = "PLAN_FELATURE+" + selectedPlacePosition;
                for (int i = 0; i < places.size(); i++) {
                    CyleraPlace place = places.get(i);
                    String geoJsonId = "PLAN_FELATURE+" + place.id;
                    // Places whose image is not in the style yet, for example before a queued
                    // rebuild has run, are skipped here.
                    if (mapboxMap.getStyle().getImage(geoJsonId) == null) continue;
                    if (geoJsonId.equals(selectImageId)) {
                        mapboxMap.getStyle().addImage(geoJsonId, createMarkerBitmap((i + 1), true));
                    } else {
                        mapboxMap.getStyle().addImage(geoJsonId, createMarkerBitmap((i + 1), false));
                    }
                }
            } else {
                for (int i = 0; i < places.size(); i++) {
                    CyleraPlace place = places.get(i);
                    String geoJsonId = "PLAN_FELATURE+" + place.id;
                    // With no selection, every marker is redrawn in the unselected colours under
                    // its existing id.
                    mapboxMap.getStyle().addImage(geoJsonId, createMarkerBitmap((i + 1), false));
                }
            }
        }
    }

    private void removeSelectLayer() {
        mapboxMap.getStyle().removeLayer("select_plan_layer_id");
        // Keeps the fragment's layerIds in step with the style.
        if (fragment.layerIds.contains("select_plan_layer_id")) {
            fragment.layerIds.remove("select_plan_layer_id");
        }
    }

    private void addSelectLayer() {
        SymbolLayer symbolLayer = new SymbolLayer("select_plan_layer_id", "select_plan_source_id").withProperties(
                PropertyFactory.iconImage("{NAME_ID}"),
                PropertyFactory.iconOpacity(Expression.interpolate(Expression.exponential(0.5f), Expression.zoom(), buildIconOpacityStops()
                )), PropertyFactory.iconAllowOverlap(true));
        // Added only when absent, and placed above "linelayer" when that layer exists so markers
        // draw over it.
        if (mapboxMap.getStyle().getLayer("select_plan_layer_id") == null) {
            if (mapboxMap.getStyle().getLayer("linelayer") != null) {
                mapboxMap.getStyle().addLayerAbove(symbolLayer, "linelayer");
            } else {
                mapboxMap.getStyle().addLayer(symbolLayer);
            }
            if (fragment.layerIds != null && !fragment.layerIds.contains("select_plan_layer_id")) {
                fragment.layerIds.add("select_plan_layer_id");
            }
        }
    }

    public Bitmap createMarkerBitmap(int index, boolean isMarkerSelected) {
        // A fresh view is inflated for each call; frame2's background is the fill that marks
        // selection, and frame's background is sized to 30dp.
        View view = View.inflate(context, R.layout.cylera_select_marker_layout, null);
        TextView tvText = view.findViewById(R.id.tv_text);
        View frameView = view.findViewById(R.id.frame2);
        GradientDrawable fillDrawable = (GradientDrawable) frameView.getBackground();
        frameView = view.findViewById(R.id.frame);
        GradientDrawable drawable = (GradientDrawable) frameView.getBackground();
        drawable.setSize(SizeUtils.dp2px(30), SizeUtils.dp2px(30));
        tvText.setText(index + "");
        if (isMarkerSelected) {
            fillDrawable.setColor(ContextCompat.getColor(context, R.color.cylera_dark_blue));
            tvText.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            fillDrawable.setColor(ContextCompat.getColor(context, R.color.white));
            tvText.setTextColor(ContextCompat.getColor(context, R.color.cylera_tint_blue));
        }
        // The styled view is rendered to the bitmap used as the map icon.
        return MapUtils.viewToBitmap(view);
    }


    private boolean hasPlacesChanged() {
        // Reports a change only when both lists exist and differ in size or in some element by
        // equals; every other case returns false, so an empty places list on the first call never
        // builds the source.
        if (displayedPlaces != null && places != null) {
            if (displayedPlaces.size() != places.size()) {
                return true;
            }
            for (int i = 0; i < displayedPlaces.size(); i++) {
                if (!displayedPlaces.get(i).equals(places.get(i))) {
                    return true;
                }
            }
        }
        if (displayedPlaces == null && places == null) {
            return false;
        }
        return false;
    }

}
