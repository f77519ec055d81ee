// Stand-in for ARCore/Sceneform (a device and a renderer): holds state only.
package com.google.ar.sceneform.rendering;

// The stand-in renderer draws no colour or texture, so parameters change nothing.
public class Material {
    Material() {
    }

    public Material makeCopy() {
        return new Material();
    }

    public void setFloat4(String name, Color color) {
    }

    public void setTexture(String name, Texture texture) {
    }
}
