// Stand-in for ARCore/Sceneform (a device and a renderer): holds state only.
package com.google.ar.sceneform;

import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;

public class Camera extends Node {
    /**
     * The vertical field of view is fixed in this stub, whereas Sceneform takes the projection
     * from the ARCore camera.
     */
    private static final double VERTICAL_FOV_DEGREES = 60;

    private final Scene scene;

    Camera(Scene scene) {
        this.scene = scene;
    }

    // Pinhole projection onto the view; x and y in pixels, z the depth in front of the camera.
    public Vector3 worldToScreenPoint(Vector3 point) {
        Vector3 local = Quaternion.rotateVector(getWorldRotation().inverted(),
                Vector3.subtract(point, getWorldPosition()));
        float w = scene.getView().getWidth();
        float h = scene.getView().getHeight();
        float f = (float) (h / 2 / Math.tan(Math.toRadians(VERTICAL_FOV_DEGREES) / 2));
        float depth = -local.z;
        if (depth == 0) depth = 1e-6f;
        return new Vector3(w / 2 + f * local.x / depth, h / 2 - f * local.y / depth, depth);
    }
}
