// Stand-in for ARCore/Sceneform (a device and a renderer): holds state only.
package com.google.ar.sceneform;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.google.ar.core.Frame;
import com.google.ar.core.Pose;
import com.google.ar.core.Session;
import com.google.ar.core.exceptions.CameraNotAvailableException;
import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.PlaneRenderer;

public class ArSceneView extends FrameLayout {
    /**
     * Frames come from a main-thread post every 33 ms in this stub; Sceneform updates and draws on
     * each display vsync.
     */
    private static final long FRAME_MS = 33;

    private final Scene scene = new Scene(this);
    private final PlaneRenderer planeRenderer = new PlaneRenderer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Session session;
    private Frame arFrame;
    private boolean resumed;

    private final Runnable frameTask = new Runnable() {
        @Override
        public void run() {
            if (!resumed || session == null) return;
            try {
                session.setDisplayGeometry(getWidth(), getHeight());
                arFrame = session.update();
            } catch (CameraNotAvailableException e) {
                arFrame = null;
                return;
            }
            Pose p = arFrame.getCamera().getPose();
            scene.getCamera().setLocalPosition(new Vector3(p.tx(), p.ty(), p.tz()));
            scene.getCamera().setLocalRotation(new Quaternion(p.qx(), p.qy(), p.qz(), p.qw()));
            scene.dispatchUpdate(new FrameTime());
            handler.postDelayed(this, FRAME_MS);
        }
    };

    public ArSceneView(Context context) {
        super(context);
    }

    public ArSceneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Scene getScene() {
        return scene;
    }

    public Session getSession() {
        return session;
    }

    public void setupSession(Session session) {
        this.session = session;
    }

    // The latest frame; null until a session is set up and resumed.
    public Frame getArFrame() {
        return arFrame;
    }

    public PlaneRenderer getPlaneRenderer() {
        return planeRenderer;
    }

    public void resume() throws CameraNotAvailableException {
        if (session == null || resumed) return;
        session.resume();
        resumed = true;
        handler.postDelayed(frameTask, FRAME_MS);
    }

    public void pause() {
        resumed = false;
        handler.removeCallbacks(frameTask);
        if (session != null) session.pause();
    }

    public void destroy() {
        pause();
        arFrame = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scene.dispatchTouch(event);
    }
}
