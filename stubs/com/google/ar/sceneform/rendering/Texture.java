// Stand-in for ARCore/Sceneform (a device and a renderer): holds state only.
package com.google.ar.sceneform.rendering;

import android.content.Context;

import java.util.concurrent.CompletableFuture;

public class Texture {
    private final int resourceId;
    private final Sampler sampler;

    private Texture(int resourceId, Sampler sampler) {
        this.resourceId = resourceId;
        this.sampler = sampler;
    }

    public int getResourceId() {
        return resourceId;
    }

    public Sampler getSampler() {
        return sampler;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private int resourceId;
        private Sampler sampler;

        public Builder setSource(Context context, int resourceId) {
            this.resourceId = resourceId;
            return this;
        }

        public Builder setSampler(Sampler sampler) {
            this.sampler = sampler;
            return this;
        }

        public CompletableFuture<Texture> build() {
            return CompletableFuture.completedFuture(new Texture(resourceId, sampler));
        }
    }

    public static class Sampler {
        public enum MinFilter { NEAREST, LINEAR }

        public enum MagFilter { NEAREST, LINEAR }

        public enum WrapMode { CLAMP_TO_EDGE, REPEAT }

        private final MinFilter minFilter;
        private final MagFilter magFilter;
        private final WrapMode wrapMode;

        private Sampler(Builder b) {
            minFilter = b.minFilter;
            magFilter = b.magFilter;
            wrapMode = b.wrapMode;
        }

        public MinFilter getMinFilter() {
            return minFilter;
        }

        public MagFilter getMagFilter() {
            return magFilter;
        }

        public WrapMode getWrapMode() {
            return wrapMode;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            private MinFilter minFilter = MinFilter.LINEAR;
            private MagFilter magFilter = MagFilter.LINEAR;
            private WrapMode wrapMode = WrapMode.CLAMP_TO_EDGE;

            public Builder setMinFilter(MinFilter minFilter) {
                this.minFilter = minFilter;
                return this;
            }

            public Builder setMagFilter(MagFilter magFilter) {
                this.magFilter = magFilter;
                return this;
            }

            public Builder setWrapMode(WrapMode wrapMode) {
                this.wrapMode = wrapMode;
                return this;
            }

            public Sampler build() {
                return new Sampler(this);
            }
        }
    }
}
