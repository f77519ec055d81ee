// Stand-in for ARCore/Sceneform (a device and a renderer): holds state only.
package com.google.ar.core;

import java.nio.FloatBuffer;

public class PointCloud {
    private final FloatBuffer points;
    private final long timestamp;
    private boolean released;

    PointCloud(FloatBuffer points, long timestamp) {
        this.points = points;
        this.timestamp = timestamp;
    }

    public FloatBuffer getPoints() {
        if (released) throw new IllegalStateException("released");
        return points.duplicate();
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void release() {
        released = true;
    }
}
