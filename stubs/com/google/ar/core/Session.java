// Stand-in for ARCore/Sceneform (a device and a renderer): holds state only.
package com.google.ar.core;

import android.content.Context;

import com.google.ar.core.exceptions.CameraNotAvailableException;
import com.google.ar.core.exceptions.UnavailableException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Session {
    // The stand-in device finds the floor after this many frames, about a third of a second.
    private static final int FRAMES_TO_FIND_PLANE = 10;

    private Config config = new Config();
    private boolean resumed;
    private boolean closed;
    private int frames;
    private Plane plane;
    private int displayWidth;
    private int displayHeight;
    private List<Anchor> changedAnchors = new ArrayList<>();

    /**
     * Never throws in this stub; ARCore's constructor throws when ARCore is missing or too old, or
     * the device is unsupported.
     */
    public Session(Context context) throws UnavailableException {
    }

    // The stand-in device supports AR unless this is set false.
    public static boolean deviceSupported = true;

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

    // The size in pixels of the view that shows the camera image; hit tests take points in it.
    public void setDisplayGeometry(int widthPx, int heightPx) {
        displayWidth = widthPx;
        displayHeight = heightPx;
    }

    // The device stands still at the origin, upright and looking ahead (-z), and keeps tracking.
    // Held at chest height, it finds the floor 1.5 m below: a 4 m square ahead of it.
    public Frame update() throws CameraNotAvailableException {
        // Throws CameraNotAvailableException here; ARCore throws SessionPausedException when
        // update is called on a paused session.
        if (!resumed) throw new CameraNotAvailableException("session not resumed");
        Collection<Anchor> changed = changedAnchors;
        changedAnchors = new ArrayList<>();
        if (plane == null && config.planeFindingMode != Config.PlaneFindingMode.DISABLED
                && ++frames >= FRAMES_TO_FIND_PLANE) {
            plane = new Plane(Plane.Type.HORIZONTAL_UPWARD_FACING, Pose.makeTranslation(0, -1.5f, -3), 4, 4);
        }
        return new Frame(System.nanoTime(), new Camera(Pose.IDENTITY, TrackingState.TRACKING), changed, plane,
                displayWidth, displayHeight);
    }

    public Anchor createAnchor(Pose pose) {
        Anchor anchor = new Anchor(this, pose);
        changedAnchors.add(anchor);
        return anchor;
    }

    void anchorChanged(Anchor anchor) {
        changedAnchors.add(anchor);
    }
}
