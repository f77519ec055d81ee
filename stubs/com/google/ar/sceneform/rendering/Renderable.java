// Stand-in for ARCore/Sceneform (a device and a renderer): holds state only.
package com.google.ar.sceneform.rendering;

import com.google.ar.sceneform.collision.CollisionShape;

import java.util.ArrayList;

public abstract class Renderable {
    final ArrayList<Material> materials = new ArrayList<>();
    CollisionShape collisionShape;
    private boolean shadowCaster = true;

    public int getSubmeshCount() {
        return materials.size();
    }

    public Material getMaterial(int submeshIndex) {
        return materials.get(submeshIndex);
    }

    public void setMaterial(int submeshIndex, Material material) {
        materials.set(submeshIndex, material);
    }

    public boolean isShadowCaster() {
        return shadowCaster;
    }

    public void setShadowCaster(boolean shadowCaster) {
        this.shadowCaster = shadowCaster;
    }

    public CollisionShape getCollisionShape() {
        return collisionShape;
    }
}
