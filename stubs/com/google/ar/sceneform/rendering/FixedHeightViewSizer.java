// Stand-in for ARCore/Sceneform (a device and a renderer): holds state only.
package com.google.ar.sceneform.rendering;

public class FixedHeightViewSizer {
    private final float height;

    public FixedHeightViewSizer(float heightMeters) {
        height = heightMeters;
    }

    public float getHeight() {
        return height;
    }
}
