// Stand-in for the Mapbox Maps SDK (a renderer): holds state only.
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;

import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Style {
    private final String uri;
    private final Map<String, Source> sources = new LinkedHashMap<>();
    private final List<Layer> layers = new ArrayList<>();
    private final Map<String, Bitmap> images = new LinkedHashMap<>();

    Style(String uri) {
        this.uri = uri;
    }

    public void addSource(Source source) {
        // Mapbox throws CannotAddSourceException for a duplicate id; this stub throws a plain
        // RuntimeException.
        if (sources.containsKey(source.getId())) throw new RuntimeException("Source " + source.getId() + " already exists");
        sources.put(source.getId(), source);
    }

    public Source getSource(String id) { return sources.get(id); }

    /**
     * Removes even a source that layers still use; Mapbox refuses that and returns false.
     */
    public boolean removeSource(String id) { return sources.remove(id) != null; }

    public void addLayer(Layer layer) { addLayerAt(layer, layers.size()); }

    public void addLayerAbove(Layer layer, String above) {
        Layer a = getLayer(above);
        addLayerAt(layer, a != null ? layers.indexOf(a) + 1 : layers.size());
    }

    public void addLayerAt(Layer layer, int index) {
        if (getLayer(layer.getId()) != null) throw new RuntimeException("Layer " + layer.getId() + " already exists");
        layers.add(Math.max(0, Math.min(index, layers.size())), layer);
    }

    public Layer getLayer(String id) {
        for (Layer l : layers) if (l.getId().equals(id)) return l;
        return null;
    }

    public List<Layer> getLayers() { return new ArrayList<>(layers); }

    public boolean removeLayer(String id) { return layers.remove(getLayer(id)); }

    public void addImage(String name, Bitmap bitmap) { images.put(name, bitmap); }

    public void addImages(Map<String, Bitmap> images) { this.images.putAll(images); }

    public Bitmap getImage(String id) { return images.get(id); }

    public void removeImage(String id) { images.remove(id); }

    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }
}
