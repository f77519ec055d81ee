// Stand-in for ARCore/Sceneform (a device and a renderer): holds state only.
package com.google.ar.sceneform;

import android.view.MotionEvent;

import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.Renderable;

public class Node extends NodeParent {
    public interface OnTapListener {
        void onTap(HitTestResult hitTestResult, MotionEvent motionEvent);
    }

    private NodeParent parent;
    private Vector3 localPosition = new Vector3();
    private Quaternion localRotation = new Quaternion();
    private Vector3 localScale = new Vector3(1, 1, 1);
    private Renderable renderable;
    private boolean enabled = true;
    private OnTapListener onTapListener;

    public Node() {
    }

    /**
     * Unlike Sceneform, which rejects a new parent that is this node or one of its descendants,
     * this stub accepts any parent without a check.
     */
    public void setParent(NodeParent newParent) {
        if (parent != null) parent.children.remove(this);
        parent = newParent;
        if (newParent != null) newParent.children.add(this);
    }

    public Node getParent() {
        return parent instanceof Node ? (Node) parent : null;
    }

    public Scene getScene() {
        if (parent instanceof Scene) return (Scene) parent;
        return parent instanceof Node ? ((Node) parent).getScene() : null;
    }

    public Vector3 getLocalPosition() {
        return new Vector3(localPosition);
    }

    public void setLocalPosition(Vector3 position) {
        localPosition = new Vector3(position);
    }

    public Quaternion getLocalRotation() {
        return new Quaternion(localRotation.x, localRotation.y, localRotation.z, localRotation.w);
    }

    public void setLocalRotation(Quaternion rotation) {
        localRotation = new Quaternion(rotation.x, rotation.y, rotation.z, rotation.w);
    }

    public Vector3 getLocalScale() {
        return new Vector3(localScale);
    }

    public void setLocalScale(Vector3 scale) {
        localScale = new Vector3(scale);
    }

    public Vector3 getWorldPosition() {
        Node p = getParent();
        if (p == null) return getLocalPosition();
        Vector3 s = p.getWorldScale();
        Vector3 v = new Vector3(localPosition.x * s.x, localPosition.y * s.y, localPosition.z * s.z);
        return Vector3.add(p.getWorldPosition(), Quaternion.rotateVector(p.getWorldRotation(), v));
    }

    public void setWorldPosition(Vector3 position) {
        Node p = getParent();
        if (p == null) {
            setLocalPosition(position);
            return;
        }
        Vector3 v = Quaternion.rotateVector(p.getWorldRotation().inverted(),
                Vector3.subtract(position, p.getWorldPosition()));
        Vector3 s = p.getWorldScale();
        localPosition = new Vector3(v.x / s.x, v.y / s.y, v.z / s.z);
    }

    public Quaternion getWorldRotation() {
        Node p = getParent();
        return p == null ? getLocalRotation() : Quaternion.multiply(p.getWorldRotation(), localRotation);
    }

    public Vector3 getWorldScale() {
        Node p = getParent();
        if (p == null) return getLocalScale();
        Vector3 s = p.getWorldScale();
        return new Vector3(s.x * localScale.x, s.y * localScale.y, s.z * localScale.z);
    }

    public Vector3 getForward() {
        return Quaternion.rotateVector(getWorldRotation(), Vector3.forward());
    }

    public Renderable getRenderable() {
        return renderable;
    }

    public void setRenderable(Renderable renderable) {
        this.renderable = renderable;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setOnTapListener(OnTapListener listener) {
        onTapListener = listener;
    }

    OnTapListener getOnTapListener() {
        return onTapListener;
    }
}
