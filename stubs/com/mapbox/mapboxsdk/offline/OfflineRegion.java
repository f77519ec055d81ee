// Stand-in for the Mapbox Maps SDK (a renderer): holds state only.
package com.mapbox.mapboxsdk.offline;

import android.os.Handler;
import android.os.Looper;

// STATE_ACTIVE runs a fake download of REQUIRED resources in STEPS posts on the main looper.
public class OfflineRegion {
    public static final int STATE_INACTIVE = 0;
    public static final int STATE_ACTIVE = 1;
    static final long REQUIRED = 100;
    static final int STEPS = 4;
    private final long id;
    private final OfflineTilePyramidRegionDefinition definition;
    private final byte[] metadata;
    private OfflineRegionObserver observer;
    public int downloadState = STATE_INACTIVE;
    public long completed;

    OfflineRegion(long id, OfflineTilePyramidRegionDefinition definition, byte[] metadata) {
        this.id = id;
        this.definition = definition;
        this.metadata = metadata;
    }

    public OfflineTilePyramidRegionDefinition getDefinition() { return definition; }

    public byte[] getMetadata() { return metadata; }

    public void setObserver(OfflineRegionObserver observer) { this.observer = observer; }

    public void setDownloadState(int state) {
        downloadState = state;
        if (state == STATE_ACTIVE && completed < REQUIRED) new Handler(Looper.getMainLooper()).post(this::step);
    }

    private void step() {
        if (downloadState != STATE_ACTIVE) return;
        completed = Math.min(REQUIRED, completed + REQUIRED / STEPS);
        // Only status is reported here; onError and mapboxTileCountLimitExceeded are never called,
        // unlike Mapbox, which reports download errors and the tile limit through them.
        if (observer != null) observer.onStatusChanged(new OfflineRegionStatus(downloadState, completed, REQUIRED));
        if (completed < REQUIRED) new Handler(Looper.getMainLooper()).post(this::step);
    }

    public interface OfflineRegionObserver {
        void onStatusChanged(OfflineRegionStatus status);

        void onError(OfflineRegionError error);

        void mapboxTileCountLimitExceeded(long limit);
    }
}
