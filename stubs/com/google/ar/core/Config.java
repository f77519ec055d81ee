// Stand-in for ARCore/Sceneform (a device and a renderer): holds state only.
package com.google.ar.core;

public class Config {
    /**
     * Only two modes here; ARCore also has VERTICAL and HORIZONTAL_AND_VERTICAL.
     */
    public enum PlaneFindingMode { DISABLED, HORIZONTAL }

    public enum UpdateMode { BLOCKING, LATEST_CAMERA_IMAGE }

    // Read by the session: with DISABLED it finds no plane.
    PlaneFindingMode planeFindingMode = PlaneFindingMode.HORIZONTAL;

    Config() {
    }

    Config(Config other) {
        planeFindingMode = other.planeFindingMode;
    }

    public Config setPlaneFindingMode(PlaneFindingMode mode) {
        planeFindingMode = mode;
        return this;
    }

    // The stand-in's frames come as they are asked for; the mode changes nothing.
    public Config setUpdateMode(UpdateMode mode) {
        return this;
    }
}
