// Stand-in for ARCore/Sceneform (a device and a renderer): holds state only.
package com.google.ar.core;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class Frame {
    // The camera's vertical field of view, the one the scene's camera projects with.
    private static final double VERTICAL_FOV_DEGREES = 60;

    private final long timestamp;
    private final Camera camera;
    private final Collection<Anchor> updatedAnchors;
    private final Plane plane;
    private final int width;
    private final int height;

    Frame(long timestamp, Camera camera, Collection<Anchor> updatedAnchors, Plane plane, int width, int height) {
        this.timestamp = timestamp;
        this.camera = camera;
        this.updatedAnchors = updatedAnchors;
        this.plane = plane;
        this.width = width;
        this.height = height;
    }

    public Camera getCamera() {
        return camera;
    }

    public Collection<Anchor> getUpdatedAnchors() {
        return updatedAnchors;
    }

    // Once found, the plane is refined on every frame, so every frame reports it.
    public <T extends Trackable> Collection<T> getUpdatedTrackables(Class<T> type) {
        return type.isInstance(plane) ? Collections.singletonList(type.cast(plane)) : Collections.emptyList();
    }

    // A point (x, y) of the view hits the plane where the ray from the camera through it meets the
    // plane, if that is inside the plane's polygon.
    public List<HitResult> hitTest(float x, float y) {
        List<HitResult> hits = new ArrayList<>();
        // Tests only this frame's one plane, as if it were horizontal at its center's height;
        // ARCore also hits feature points and every tracked plane.
        if (plane == null || height == 0) return hits;
        Pose c = camera.getPose();
        float f = (float) (height / 2 / Math.tan(Math.toRadians(VERTICAL_FOV_DEGREES) / 2));
        float[] ray = new float[3];
        c.rotateVector(new float[]{(x - width / 2f) / f, (height / 2f - y) / f, -1}, 0, ray, 0);
        Pose center = plane.centerPose;
        if (ray[1] == 0) return hits;
        float t = (center.ty() - c.ty()) / ray[1];
        if (t <= 0) return hits;
        Pose hit = new Pose(new float[]{c.tx() + t * ray[0], c.ty() + t * ray[1], c.tz() + t * ray[2]},
                new float[]{center.qx(), center.qy(), center.qz(), center.qw()});
        if (plane.isPoseInPolygon(hit)) hits.add(new HitResult(plane, hit));
        return hits;
    }

    public PointCloud acquirePointCloud() {
        // Always an empty cloud in this stub; ARCore gives the feature points seen in the frame.
        return new PointCloud(FloatBuffer.allocate(0), timestamp);
    }
}
