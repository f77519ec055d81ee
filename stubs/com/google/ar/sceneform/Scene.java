// Stand-in for ARCore/Sceneform (a device and a renderer): holds state only.
package com.google.ar.sceneform;

import android.view.MotionEvent;

import com.google.ar.sceneform.math.Vector3;

import java.util.ArrayList;

public class Scene extends NodeParent {
    public interface OnUpdateListener {
        void onUpdate(FrameTime frameTime);
    }

    public interface OnTouchListener {
        boolean onSceneTouch(HitTestResult hitTestResult, MotionEvent motionEvent);
    }

    private final ArSceneView view;
    private final Camera camera;
    private final ArrayList<OnUpdateListener> updateListeners = new ArrayList<>();
    private OnTouchListener onTouchListener;

    Scene(ArSceneView view) {
        this.view = view;
        camera = new Camera(this);
        camera.setParent(this);
    }

    public ArSceneView getView() {
        return view;
    }

    public Camera getCamera() {
        return camera;
    }

    public void addOnUpdateListener(OnUpdateListener listener) {
        if (!updateListeners.contains(listener)) updateListeners.add(listener);
    }

    public void setOnTouchListener(OnTouchListener listener) {
        onTouchListener = listener;
    }

    void dispatchUpdate(FrameTime frameTime) {
        for (OnUpdateListener l : new ArrayList<>(updateListeners)) {
            l.onUpdate(frameTime);
        }
    }

    // A touch hits the nearest active node with a renderable drawn within 48 dp of it.
    public HitTestResult hitTest(MotionEvent event) {
        HitTestResult result = new HitTestResult();
        float radius = 48 * view.getResources().getDisplayMetrics().density;
        hitTest(this, event, radius, result);
        return result;
    }

    private void hitTest(NodeParent parent, MotionEvent event, float radius, HitTestResult result) {
        for (Node node : parent.getChildren()) {
            if (node == camera || !node.isEnabled()) continue;
            if (node.getRenderable() != null) {
                // Unlike Sceneform, which casts a ray from the touch against collision shapes,
                // this stub tests only the node's projected origin against the touch point, so a
                // renderable's size and shape do not affect the hit.
                Vector3 p = camera.worldToScreenPoint(node.getWorldPosition());
                float d = Vector3.subtract(node.getWorldPosition(), camera.getWorldPosition()).length();
                if (p.z > 0 && Math.hypot(p.x - event.getX(), p.y - event.getY()) <= radius
                        && d < result.getDistance()) {
                    result.set(node, d);
                }
            }
            hitTest(node, event, radius, result);
        }
    }

    boolean dispatchTouch(MotionEvent event) {
        HitTestResult hit = hitTest(event);
        if (onTouchListener != null && onTouchListener.onSceneTouch(hit, event)) return true;
        if (event.getActionMasked() != MotionEvent.ACTION_UP) return true;
        for (Node n = hit.getNode(); n != null; n = n.getParent()) {
            if (n.getOnTapListener() != null) {
                n.getOnTapListener().onTap(hit, event);
                return true;
            }
        }
        return true;
    }
}
