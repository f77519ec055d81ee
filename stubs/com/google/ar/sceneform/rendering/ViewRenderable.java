// Stand-in for ARCore/Sceneform (a device and a renderer): holds state only.
package com.google.ar.sceneform.rendering;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.concurrent.CompletableFuture;

public class ViewRenderable extends Renderable {
    private final View view;

    private ViewRenderable(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Context context;
        private View view;
        private int layoutResId;

        public Builder setView(Context context, View view) {
            this.context = context;
            this.view = view;
            layoutResId = 0;
            return this;
        }

        public Builder setView(Context context, int layoutResId) {
            this.context = context;
            this.layoutResId = layoutResId;
            view = null;
            return this;
        }

        // The stand-in renderer draws no view, so its size in the scene changes nothing.
        public Builder setSizer(FixedHeightViewSizer sizer) {
            return this;
        }

        public CompletableFuture<ViewRenderable> build() {
            View v = view != null ? view : LayoutInflater.from(context).inflate(layoutResId, null);
            // This future completes at once, whereas Sceneform builds the view renderable
            // asynchronously.
            return CompletableFuture.completedFuture(new ViewRenderable(v));
        }
    }
}
