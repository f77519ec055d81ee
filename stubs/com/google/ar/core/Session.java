// Stand-in for ARCore/Sceneform (a device and a renderer): holds state only.
package com.google.ar.core;

import android.content.Context;

import com.google.ar.core.exceptions.CameraNotAvailableException;
import com.google.ar.core.exceptions.UnavailableException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Session {
    private static boolean deviceSupported = true;

    private Config config = new Config();
    private boolean resumed;
    private boolean closed;
    private Pose cameraPose = Pose.IDENTITY;
    private TrackingState trackingState = TrackingState.TRACKING;
    private final List<Anchor> anchors = new ArrayList<>();
    private List<Anchor> changedAnchors = new ArrayList<>();

    public Session(Context context) throws UnavailableException {
        if (!deviceSupported) {
            throw new UnavailableException("This device does not support AR");
        }
    }

    // Stand-in switch: whether this device supports AR (true by default).
    public static void setDeviceSupported(boolean supported) {
        deviceSupported = supported;
    }

    public static boolean isDeviceSupported() {
        return deviceSupported;
    }

    public Config getConfig() {
        return new Config(config);
    }

    public void configure(Config config) {
        this.config = new Config(config);
    }

    public void resume() throws CameraNotAvailableException {
        if (closed) throw new IllegalStateException("closed");
        resumed = true;
    }

    public void pause() {
        resumed = false;
    }

    public void close() {
        resumed = false;
        closed = true;
    }

    // Stand-in: the device camera's pose and tracking state that the next frames report.
    public void setCamera(Pose pose, TrackingState state) {
        cameraPose = pose;
        trackingState = state;
    }

    public Frame update() throws CameraNotAvailableException {
        if (!resumed) throw new CameraNotAvailableException("session not resumed");
        Collection<Anchor> changed = changedAnchors;
        changedAnchors = new ArrayList<>();
        return new Frame(System.nanoTime(), new Camera(cameraPose, trackingState), changed);
    }

    public Anchor createAnchor(Pose pose) {
        Anchor anchor = new Anchor(this, pose);
        anchors.add(anchor);
        changedAnchors.add(anchor);
        return anchor;
    }

    public Collection<Anchor> getAllAnchors() {
        List<Anchor> tracked = new ArrayList<>();
        for (Anchor a : anchors) {
            if (a.getTrackingState() != TrackingState.STOPPED) tracked.add(a);
        }
        return tracked;
    }

    void anchorChanged(Anchor anchor) {
        anchors.remove(anchor);
        changedAnchors.add(anchor);
    }
}
