// Stand-in for ARCore/Sceneform (a device and a renderer): holds state only.
package com.google.ar.sceneform.collision;

public abstract class CollisionShape {
}
