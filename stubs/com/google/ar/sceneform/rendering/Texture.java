// Stand-in for ARCore/Sceneform (a device and a renderer): holds state only.
package com.google.ar.sceneform.rendering;

import android.content.Context;

import java.util.concurrent.CompletableFuture;

public class Texture {
    private final int resourceId;

    private Texture(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private int resourceId;

        public Builder setSource(Context context, int resourceId) {
            this.resourceId = resourceId;
            return this;
        }

        // The stand-in renderer draws no texture, so the sampler changes nothing.
        public Builder setSampler(Sampler sampler) {
            return this;
        }

        public CompletableFuture<Texture> build() {
            // This future completes at once and decodes no image, whereas Sceneform loads the
            // texture asynchronously.
            return CompletableFuture.completedFuture(new Texture(resourceId));
        }
    }

    public static class Sampler {
        public enum MinFilter { NEAREST, LINEAR }

        public enum MagFilter { NEAREST, LINEAR }

        public enum WrapMode { CLAMP_TO_EDGE, REPEAT }

        private Sampler() {
        }

        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            /**
             * The filter and wrap settings are dropped in this stub, whereas Sceneform's sampler
             * keeps them.
             */
            public Builder setMinFilter(MinFilter minFilter) {
                return this;
            }

            public Builder setMagFilter(MagFilter magFilter) {
                return this;
            }

            public Builder setWrapMode(WrapMode wrapMode) {
                return this;
            }

            public Sampler build() {
                return new Sampler();
            }
        }
    }
}
