// Stand-in for ARCore/Sceneform (a device and a renderer): holds state only.
package com.google.ar.sceneform;

import com.google.ar.core.Anchor;
import com.google.ar.core.Pose;
import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;

public class AnchorNode extends Node {
    private Anchor anchor;

    public AnchorNode() {
    }

    public AnchorNode(Anchor anchor) {
        setAnchor(anchor);
    }

    public Anchor getAnchor() {
        return anchor;
    }

    public void setAnchor(Anchor anchor) {
        // The pose is copied once here, and again on re-parenting; Sceneform's AnchorNode follows
        // the anchor's pose on every frame.
        this.anchor = anchor;
        if (anchor != null) {
            Pose p = anchor.getPose();
            setWorldPosition(new Vector3(p.tx(), p.ty(), p.tz()));
            Quaternion q = new Quaternion(p.qx(), p.qy(), p.qz(), p.qw());
            Node pn = getParent();
            setLocalRotation(pn == null ? q : Quaternion.multiply(pn.getWorldRotation().inverted(), q));
        }
    }

    @Override
    public void setParent(NodeParent newParent) {
        super.setParent(newParent);
        setAnchor(anchor);
    }
}
