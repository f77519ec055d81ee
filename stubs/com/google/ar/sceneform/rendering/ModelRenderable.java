// Stand-in for ARCore/Sceneform (a device and a renderer): holds state only.
package com.google.ar.sceneform.rendering;

import android.content.Context;
import android.net.Uri;

import com.google.ar.sceneform.collision.Box;
import com.google.ar.sceneform.math.Vector3;

import java.util.concurrent.CompletableFuture;

public class ModelRenderable extends Renderable {
    private final Uri source;
    private final RenderableDefinition definition;

    private ModelRenderable(Uri source, RenderableDefinition definition) {
        this.source = source;
        this.definition = definition;
        // A model file is not read, so it has no submeshes and an empty bounding box.
        Vector3 min = new Vector3(), max = new Vector3();
        if (definition != null) {
            for (RenderableDefinition.Submesh s : definition.getSubmeshes()) materials.add(s.getMaterial());
            boolean first = true;
            for (Vertex v : definition.getVertices()) {
                Vector3 p = v.getPosition();
                if (first) {
                    min = new Vector3(p);
                    max = new Vector3(p);
                    first = false;
                }
                min = new Vector3(Math.min(min.x, p.x), Math.min(min.y, p.y), Math.min(min.z, p.z));
                max = new Vector3(Math.max(max.x, p.x), Math.max(max.y, p.y), Math.max(max.z, p.z));
            }
        }
        collisionShape = new Box(Vector3.subtract(max, min), Vector3.add(min, max).scaled(0.5f));
    }

    public Uri getSource() {
        return source;
    }

    public RenderableDefinition getDefinition() {
        return definition;
    }

    public ModelRenderable makeCopy() {
        ModelRenderable copy = new ModelRenderable(source, definition);
        copy.materials.clear();
        copy.materials.addAll(materials);
        copy.setShadowCaster(isShadowCaster());
        return copy;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Uri source;
        private RenderableDefinition definition;

        public Builder setSource(Context context, Uri source) {
            this.source = source;
            definition = null;
            return this;
        }

        public Builder setSource(RenderableDefinition definition) {
            this.definition = definition;
            source = null;
            return this;
        }

        public CompletableFuture<ModelRenderable> build() {
            // This future completes at once, whereas Sceneform loads the model asynchronously.
            return CompletableFuture.completedFuture(new ModelRenderable(source, definition));
        }
    }
}
