// Stand-in for ARCore/Sceneform (a device and a renderer): holds state only.
package com.google.ar.core;

public class Anchor {
    private final Pose pose;
    private final Session session;
    /**
     * Stays TRACKING until detach in this stub; an ARCore anchor can go PAUSED while tracking is
     * lost.
     */
    private TrackingState trackingState = TrackingState.TRACKING;

    Anchor(Session session, Pose pose) {
        this.session = session;
        this.pose = pose;
    }

    public Pose getPose() {
        return pose;
    }

    public TrackingState getTrackingState() {
        return trackingState;
    }

    public void detach() {
        if (trackingState != TrackingState.STOPPED) {
            trackingState = TrackingState.STOPPED;
            session.anchorChanged(this);
        }
    }
}
