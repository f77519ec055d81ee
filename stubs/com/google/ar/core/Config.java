// Stand-in for ARCore/Sceneform (a device and a renderer): holds state only.
package com.google.ar.core;

public class Config {
    public enum PlaneFindingMode { DISABLED, HORIZONTAL }

    public enum UpdateMode { BLOCKING, LATEST_CAMERA_IMAGE }

    private PlaneFindingMode planeFindingMode = PlaneFindingMode.HORIZONTAL;
    private UpdateMode updateMode = UpdateMode.BLOCKING;

    Config() {
    }

    Config(Config other) {
        planeFindingMode = other.planeFindingMode;
        updateMode = other.updateMode;
    }

    public Config setPlaneFindingMode(PlaneFindingMode mode) {
        planeFindingMode = mode;
        return this;
    }

    public PlaneFindingMode getPlaneFindingMode() {
        return planeFindingMode;
    }

    public Config setUpdateMode(UpdateMode mode) {
        updateMode = mode;
        return this;
    }

    public UpdateMode getUpdateMode() {
        return updateMode;
    }
}
