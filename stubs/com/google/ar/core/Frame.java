// Stand-in for ARCore/Sceneform (a device and a renderer): holds state only.
package com.google.ar.core;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class Frame {
    private final long timestamp;
    private final Camera camera;
    private final Collection<Anchor> updatedAnchors;

    Frame(long timestamp, Camera camera, Collection<Anchor> updatedAnchors) {
        this.timestamp = timestamp;
        this.camera = camera;
        this.updatedAnchors = updatedAnchors;
    }

    public Camera getCamera() {
        return camera;
    }

    public Collection<Anchor> getUpdatedAnchors() {
        return updatedAnchors;
    }

    // No device, so no planes are found.
    public <T extends Trackable> Collection<T> getUpdatedTrackables(Class<T> type) {
        return Collections.emptyList();
    }

    public List<HitResult> hitTest(float x, float y) {
        return new ArrayList<>();
    }

    public PointCloud acquirePointCloud() {
        return new PointCloud(FloatBuffer.allocate(0), timestamp);
    }
}
