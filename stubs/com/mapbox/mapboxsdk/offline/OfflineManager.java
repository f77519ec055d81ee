// Stand-in for the Mapbox Maps SDK (a renderer): holds state only.
package com.mapbox.mapboxsdk.offline;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

// Regions live for the process; they are touched only in callbacks posted on the main looper.
public class OfflineManager {
    private static OfflineManager instance;
    private final List<OfflineRegion> regions = new ArrayList<>();

    public static synchronized OfflineManager getInstance(Context context) {
        if (instance == null) instance = new OfflineManager();
        return instance;
    }

    public void listOfflineRegions(ListOfflineRegionsCallback callback) {
        // Never calls onError here, while Mapbox reports offline database failures through it.
        new Handler(Looper.getMainLooper()).post(() -> callback.onList(regions.toArray(new OfflineRegion[0])));
    }

    public void createOfflineRegion(OfflineTilePyramidRegionDefinition definition, byte[] metadata, CreateOfflineRegionCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            OfflineRegion region = new OfflineRegion(regions.size() + 1, definition, metadata);
            regions.add(region);
            callback.onCreate(region);
        });
    }

    public interface ListOfflineRegionsCallback {
        void onList(OfflineRegion[] offlineRegions);

        void onError(String error);
    }

    public interface CreateOfflineRegionCallback {
        void onCreate(OfflineRegion offlineRegion);

        void onError(String error);
    }
}
