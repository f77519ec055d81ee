// Stand-in for ARCore/Sceneform (a device and a renderer): holds state only.
package com.google.ar.sceneform.rendering;

import com.google.ar.sceneform.math.Vector3;

public class Vertex {
    public static class UvCoordinate {
        public float x;
        public float y;

        public UvCoordinate(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    private final Vector3 position;

    private Vertex(Builder b) {
        position = b.position;
    }

    public Vector3 getPosition() {
        return position;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Vector3 position = new Vector3();

        public Builder setPosition(Vector3 position) {
            this.position = new Vector3(position);
            return this;
        }

        // The stand-in renderer neither lights nor textures a mesh: only positions count.
        public Builder setNormal(Vector3 normal) {
            return this;
        }

        public Builder setUvCoordinate(UvCoordinate uvCoordinate) {
            return this;
        }

        public Vertex build() {
            return new Vertex(this);
        }
    }
}
