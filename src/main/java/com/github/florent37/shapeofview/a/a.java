package com.github.florent37.shapeofview.a;

import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Supplies a path built for a given width and height, plus the paint kept with it.
 */
public interface a {

    /**
     * Returns the path for the given size.
     */
    @NonNull
    Path a(int width, int height);

    /**
     * Returns the current path.
     */
    @Nullable
    Path a();

    /**
     * Rebuilds the path for the given size.
     */
    void b(int width, int height);

    Paint b();

    boolean c();
}
