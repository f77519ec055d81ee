/*
 * Contract for objects that build a path from a width and height and keep a paint with it. Callers
 * rebuild the path with setupClipLayout and then read the result through createMask or
 * getShadowConvexPath.
 */
package com.github.florent37.shapeofview.a;

import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Supplies a path built for a given width and height, plus the paint kept with it.
 */
public interface ClipManager {

    /**
     * Returns the path for the given size.
     */
    @NonNull
    Path createMask(int width, int height);

    /**
     * Returns the current path.
     */
    @Nullable
    Path getShadowConvexPath();

    /**
     * Rebuilds the path for the given size.
     */
    void setupClipLayout(int width, int height);

    Paint getPaint();

    boolean requiresBitmap();
}
