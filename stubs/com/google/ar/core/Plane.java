// Stand-in for ARCore/Sceneform (a device and a renderer): holds state only.
package com.google.ar.core;

public class Plane implements Trackable {
    public enum Type { HORIZONTAL_UPWARD_FACING, VERTICAL }

    private final Type type;
    final Pose centerPose;
    private final float extentX;
    private final float extentZ;

    Plane(Type type, Pose centerPose, float extentX, float extentZ) {
        this.type = type;
        this.centerPose = centerPose;
        this.extentX = extentX;
        this.extentZ = extentZ;
    }

    public Type getType() {
        return type;
    }

    @Override
    public TrackingState getTrackingState() {
        return TrackingState.TRACKING;
    }

    public boolean isPoseInPolygon(Pose pose) {
        // An axis-aligned rectangle of the extents, ignoring rotation and height, stands in for
        // ARCore's boundary polygon.
        return Math.abs(pose.tx() - centerPose.tx()) <= extentX / 2
                && Math.abs(pose.tz() - centerPose.tz()) <= extentZ / 2;
    }
}
