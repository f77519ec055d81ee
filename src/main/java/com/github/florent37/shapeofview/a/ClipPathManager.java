/*
 * Keeps one reusable path and rebuilds it from a pluggable creator. setClipPathCreator installs
 * the creator, and setupClipLayout clears the shared path and copies the creator's result into it.
 * createMask and getShadowConvexPath both return that same object. Until a creator is set, the
 * path stays empty and requiresBitmap reports false.
 */
package com.github.florent37.shapeofview.a;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;

public class ClipPathManager implements ClipManager {

    /**
     * One instance is reused: setupClipLayout(int, int) resets and refills it in place, so a reference obtained
     * earlier sees later rebuilds.
     */
    protected final Path path;
    private final Paint paint;
    private ClipPathCreator clipPathCreator;

    /**
     * Generates a {@link Path}.
     */
    public interface ClipPathCreator {

        /** Create the path. */
        Path createClipPath(int width, int height);

        boolean requiresBitmap();
    }

    public ClipPathManager() {
        clipPathCreator = null;
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // The paint starts as a black fill. getPaint returns this same instance, so changes made
        // by a caller persist.
        paint.setStrokeWidth(1);
    }

    @Override
    public Paint getPaint() {
        return paint;
    }

    @Override
    public boolean requiresBitmap() {
        // False when no source is set; otherwise the source's own flag decides.
        return clipPathCreator != null && clipPathCreator.requiresBitmap();
    }

    @Nullable
    protected final Path createClipPath(int width, int height) {
        if (clipPathCreator != null) {
            return clipPathCreator.createClipPath(width, height);
        }

        return null;
    }

    public void setClipPathCreator(ClipPathCreator source) {
        // Does not rebuild the path; the new creator takes effect at the next setupClipLayout
        // call.
        this.clipPathCreator = source;
    }

    @Override
    public Path createMask(int width, int height) {
        // Ignores the size and returns the last built path; call setupClipLayout(int, int) first to match a new
        // size.
        return path;
    }

    @Nullable
    @Override
    public Path getShadowConvexPath() {
        // Returns the same object as createMask, so both always reflect the latest setupClipLayout
        // call.
        return path;
    }

    @Override
    public void setupClipLayout(int width, int height) {
        // Reset first, so a missing source or a null result leaves an empty path rather than the
        // previous shape.
        path.reset();
        final Path source = createClipPath(width, height);

        if (source != null) {
            // Path.set copies the source's contours, so later changes to the path the creator
            // returned do not reach this one.
            path.set(source);
        }
    }
}
