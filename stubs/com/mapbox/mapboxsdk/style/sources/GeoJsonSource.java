// Stand-in for the Mapbox Maps SDK (a renderer): holds state only.
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;

import java.util.ArrayList;
import java.util.List;

public class GeoJsonSource extends Source {
    public FeatureCollection featureCollection;

    public GeoJsonSource(String id, FeatureCollection features) {
        super(id);
        featureCollection = features;
    }

    public void setGeoJson(FeatureCollection features) { featureCollection = features; }

    public List<Feature> getFeatures() {
        return featureCollection != null && featureCollection.features() != null ? featureCollection.features() : new ArrayList<>();
    }
}
