package com.github.florent37.shapeofview.a;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;

public class b implements com.github.florent37.shapeofview.a.a {

    /**
     * One instance is reused: b(int, int) resets and refills it in place, so a reference obtained
     * earlier sees later rebuilds.
     */
    protected final Path a;
    private final Paint b;
    private a c;

    /**
     * Generates a {@link Path}.
     */
    public interface a {

        /** Create the path. */
        Path a(int width, int height);

        boolean a();
    }

    public b() {
        c = null;
        a = new Path();
        b = new Paint(Paint.ANTI_ALIAS_FLAG);
        b.setColor(Color.BLACK);
        b.setStyle(Paint.Style.FILL);
        b.setAntiAlias(true);
        b.setStrokeWidth(1);
    }

    @Override
    public Paint b() {
        return b;
    }

    @Override
    public boolean c() {
        // False when no source is set; otherwise the source's own flag decides.
        return c != null && c.a();
    }

    @Nullable
    protected final Path c(int width, int height) {
        if (c != null) {
            return c.a(width, height);
        }

        return null;
    }

    public void a(a source) {
        this.c = source;
    }

    @Override
    public Path a(int width, int height) {
        // Ignores the size and returns the last built path; call b(int, int) first to match a new
        // size.
        return a;
    }

    @Nullable
    @Override
    public Path a() {
        return a;
    }

    @Override
    public void b(int width, int height) {
        // Reset first, so a missing source or a null result leaves an empty path rather than the
        // previous shape.
        a.reset();
        final Path source = c(width, height);

        if (source != null) {
            a.set(source);
        }
    }
}
