/*
 * Controls which Mapbox style layers are visible when the user picks a place category from the
 * filter popup. At construction it reads the cached categories and sorts their ids into two lists,
 * which later decide the MapUtils styling a visible layer gets. A popup choice is stored, shown in
 * the filter icon and passed to showOrHideMark, which either shows every layer in layerIds or only
 * the layers whose key matches the chosen id. The stored choice lets performLastPopClick replay it
 * later. removeAllMarkers works apart from the layers, matching markers by titles parsed as
 * integer ids.
 */
package sg.cylera.sdkosp.ui.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.UiThread;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;

import java.util.ArrayList;
import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.task.MainThread;
import sg.cylera.sdkosp.sdk.model.CyleraPlaceCategory;
import sg.cylera.sdkosp.tool.CategoryCache;
import sg.cylera.sdkosp.tool.ImageLoader;
import sg.cylera.sdkosp.tool.KeyValuePair;
import sg.cylera.sdkosp.tool.MapUtils;

public class CyleraSDKFilterPopHelper extends CyleraSDKFilterBasePopHelper {

    private Context context;
    private MapboxMap map;
    private ImageView ivFilter;
    /**
     * Each pair's key is parsed as an integer category id and its value is a style layer id; a key
     * that is not an integer makes Integer.parseInt throw in showOrHideMark.
     */
    List<KeyValuePair<String>> layerIds;
    /**
     * These three fields hold the last popup choice; lastIcon stays null until popItemClick first
     * runs, which performLastPopClick uses to tell that nothing was chosen yet.
     */
    private boolean lastIsShowAll;
    private int lastCategoryId;
    private String lastIcon;

    private List<Integer> firstCategoryIds;

    boolean planMode = false;
    private List<Integer> secondTransportationCategoryIds;
    public List<Marker> selelctMarkers;
    private List<Bitmap> listIcon, bigListIcon;
    private float alpha = 1.0f;

    public CyleraSDKFilterPopHelper(Context mContext, MapboxMap map, ImageView ivFilter, List<KeyValuePair<String>> layerIds) {
        super(mContext);
        context = mContext;
        this.map = map;
        this.ivFilter = ivFilter;
        this.layerIds = layerIds;
        initMapLayers();
    }

    public CyleraSDKFilterPopHelper(Context mContext, MapboxMap map, ImageView ivFilter, List<KeyValuePair<String>> layerIds, boolean planMode) {
        super(mContext);
        context = mContext;
        this.map = map;
        this.ivFilter = ivFilter;
        this.layerIds = layerIds;
        this.planMode = planMode;
        initMapLayers();
    }

    /**
     * Both lists are rebuilt from scratch on each call. Categories that are neither amenity nor
     * transportation go into firstCategoryIds, transportation-only ones into
     * secondTransportationCategoryIds, and any category flagged amenity goes into neither list.
     */
    private void initMapLayers() {
        secondTransportationCategoryIds = new ArrayList<>();
        firstCategoryIds = new ArrayList<>();
        if (CategoryCache.loadCategories() != null) {
            for (CyleraPlaceCategory category : CategoryCache.loadCategories()) {
                if (category.is_amenity || category.is_transportation) {
                    if (category.is_transportation && !category.is_amenity) {
                        secondTransportationCategoryIds.add(category.id);
                    }
                } else {
                    firstCategoryIds.add(category.id);
                }
            }
        }
    }

    @Override
    protected void popItemClick(boolean isShowAll, int categoryId, String icon) {
        lastIsShowAll = isShowAll;
        lastCategoryId = categoryId;
        lastIcon = icon;
        // A null or empty icon falls back to the default filter drawable.
        if (icon != null && !icon.equals("")) {
            ImageLoader.loadImage(icon).into(ivFilter);
        } else {
            ivFilter.setImageResource(R.drawable.filter);
        }
        // The one-element list only matters when isShowAll is false; the show-all branch ignores
        // it.
        List<Integer> showCategoryIds = new ArrayList<>();
        showCategoryIds.add(categoryId);
        showOrHideMark(map, isShowAll, showCategoryIds);
    }

    @UiThread
    public void performLastPopClick() {
        // Three cases: with no stored choice, all layers are shown for category 0; a stored
        // non-empty icon replays the stored choice; a stored empty icon only rebuilds the id lists
        // and leaves layer visibility as it is.
        if (lastIcon == null) {
            LogUtils.e(" null");
            popItemClick(true, 0, null);
        } else if (!lastIcon.equals("")) {
            popItemClick(lastIsShowAll, lastCategoryId, lastIcon);
        } else {
            initMapLayers();
        }
    }

    @UiThread
    @Override
    public void showFilter() {
        super.showFilter();
        // Deselecting markers when the popup opens clears any marker selection still active on the
        // map.
        map.deselectMarkers();
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void removeAllMarkers(MapboxMap map, List<Marker> selectMarkers) {
        // With no selected markers, map.clear() removes everything. Otherwise a marker is removed
        // on the main thread only if its title parses to an id no selected marker has; for
        // example, with selected titles "5" and "9", a marker titled "7" is removed and "9" is
        // kept. A title that does not parse throws, is caught, and that marker stays.
        if (selectMarkers != null && selectMarkers.size() > 0) {
            List<Marker> markers = map.getMarkers();
            for (int i = 0; i < markers.size(); i++) {
                try {
                    final Marker marker = markers.get(i);
                    if (marker != null && marker.getTitle() != null && !isContain(selectMarkers, Integer.parseInt(marker.getTitle()))) {
                        MainThread.runOnMainThread(() -> marker.remove());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            map.clear();
        }
    }

    /**
     * A selected marker whose title does not parse is skipped rather than ending the search.
     */
    private boolean isContain(List<Marker> selectMarkers, int id) {
        if (selectMarkers != null && selectMarkers.size() > 0) {
            for (Marker marker : selectMarkers) {
                try {
                    if (Integer.parseInt(marker.getTitle()) == id) {
                        return true;
                    }
                } catch (Exception e) {
                }
            }
        }
        return false;
    }

    public void showOrHideMark(MapboxMap map, boolean show, List<Integer> selectCategoryIds) {
        // Every layer that exists in the style is made visible; first-list ids get the icon-size
        // style, transportation-only ids get the place label style with true, and all other ids
        // get it with false.
        if (show) {
            for (KeyValuePair<String> j : layerIds) {
                Layer layer = map.getStyle().getLayer(j.getValue());
                if (layer != null) {
                    layer.setProperties(PropertyFactory.visibility(Property.VISIBLE));
                    int key = Integer.parseInt(j.getKey());
                    if (firstCategoryIds.contains(key)) {
                        MapUtils.setIconSizeLayerStyle(layer, planMode);
                    } else if (secondTransportationCategoryIds.contains(key)) {
                        MapUtils.setPlaceLabelStyle(layer, planMode, true);
                    } else {
                        MapUtils.setPlaceLabelStyle(layer, planMode, false);
                    }
                }
            }
        } else {
            // A null list changes nothing, while an empty list hides every layer.
            if (selectCategoryIds == null) {
                return;
            }
            Layer layer;
            for (KeyValuePair<String> j : layerIds) {
                int key = Integer.parseInt(j.getKey());
                // For example, with selectCategoryIds [3], the layer keyed "3" is made visible and
                // styled, and every other layer is set to NONE.
                if (selectCategoryIds.contains(key)) {
                    layer = map.getStyle().getLayer(j.getValue());
                    if (layer != null) {
                        layer.setProperties(PropertyFactory.visibility(Property.VISIBLE));
                        if (firstCategoryIds.contains(key)) {
                            MapUtils.setIconSizeLayerStyle(layer, planMode);
                        } else {
                            MapUtils.setIconLayerStyle(layer, planMode);
                        }
                    }
                } else {
                    layer = map.getStyle().getLayer(j.getValue());
                    if (layer != null) {
                        layer.setProperties(PropertyFactory.visibility(Property.NONE));
                    }
                }
            }
        }
    }

    /**
     * Hides every listed layer that exists in the style, without touching the stored popup choice.
     */
    public void hideAll() {
        for (KeyValuePair<String> j : layerIds) {
            Layer layer = map.getStyle().getLayer(j.getValue());
            if (layer != null) {
                layer.setProperties(PropertyFactory.visibility(Property.NONE));
            }
        }
    }

}
