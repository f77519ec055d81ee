// Stand-in for the Mapbox Maps SDK (a renderer): holds state only.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final MapboxMap map = new MapboxMap(this);
    public String lifecycleState = "new";

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Options are ignored; Mapbox applies them to the map.
     */
    public MapView(Context context, MapboxMapOptions options) {
        super(context);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    public void onCreate(Bundle savedInstanceState) { lifecycleState = "created"; }

    public void onStart() { lifecycleState = "started"; }

    public void onResume() { lifecycleState = "resumed"; }

    public void onPause() { lifecycleState = "paused"; }

    public void onStop() { lifecycleState = "stopped"; }

    public void onLowMemory() {
    }

    public void onDestroy() { lifecycleState = "destroyed"; }

    /**
     * Saves nothing; Mapbox stores camera and settings in outState.
     */
    public void onSaveInstanceState(Bundle outState) {
    }
}
