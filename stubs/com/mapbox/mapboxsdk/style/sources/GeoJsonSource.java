// Stand-in for the Mapbox Maps SDK (a renderer): holds state only.
package com.mapbox.mapboxsdk.style.sources;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GeoJsonSource extends Source {
    // The data as JSON, taken when it is set, as the map converts it then: later changes to the caller's objects do not reach it.
    private String json;

    public GeoJsonSource(String id, FeatureCollection features) {
        super(id);
        setGeoJson(features);
    }

    public void setGeoJson(FeatureCollection features) { json = features != null ? features.toJson() : null; }

    // Read back from the JSON; number properties come back as doubles, as the map's queries give them.
    public List<Feature> getFeatures() {
        List<Feature> features = json != null ? FeatureCollection.fromJson(json).features() : null;
        if (features == null) return new ArrayList<>();
        for (Feature f : features) {
            if (f.properties() == null) continue;
            for (Map.Entry<String, JsonElement> e : f.properties().entrySet()) {
                if (e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isNumber()) e.setValue(new JsonPrimitive(e.getValue().getAsDouble()));
            }
        }
        return features;
    }
}
