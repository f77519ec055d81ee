// Stand-in for ARCore/Sceneform (a device and a renderer): holds state only.
package com.google.ar.sceneform;

/**
 * Carries no timing in this stub, unlike Sceneform's FrameTime, which reports the frame's delta
 * and start seconds.
 */
public class FrameTime {
    FrameTime() {
    }
}
