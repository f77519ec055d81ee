// Stand-in for ARCore/Sceneform (a device and a renderer): holds state only.
package com.google.ar.sceneform;

public class HitTestResult {
    private Node node;
    private float distance = Float.MAX_VALUE;

    public Node getNode() {
        return node;
    }

    public float getDistance() {
        return distance;
    }

    void set(Node node, float distance) {
        this.node = node;
        this.distance = distance;
    }
}
