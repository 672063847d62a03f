/*
 * Creates an EGL window surface for an Android Surface through the holder's core at construction.
 * The EGL handle goes in the inherited surface field and the Android Surface in surface2.
 */
package egl;

import android.view.Surface;

/**
 * Generic window surface.
 */

public final class WindowSurface extends EglSurfaceBase {

    public Surface surface2;

    public final boolean ownsSurface;

    public WindowSurface(EglCoreHolder eglCoreHolder, Surface surface) {
        super(eglCoreHolder);
        if (this.surface != null) {
            throw new IllegalStateException("surface already created");
        }
        Object createSurface = core.core.createSurface(surface);
        this.surface = createSurface;
        this.surface2 = surface;
        this.ownsSurface = false;
    }
}
