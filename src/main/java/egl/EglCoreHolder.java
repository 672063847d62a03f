/*
 * Picks an EGL implementation once, at construction, and keeps it in core. EGL14 is probed by
 * calling one of its static methods; if that class is missing, Egl10Core is used instead.
 * Finalizing the holder forwards to the core's finalize.
 */
package egl;

import android.opengl.EGL14;
import android.util.Log;

import glutils.Defaults;

public final class EglCoreHolder {

    public final EglCore core;

    public EglCoreHolder(Object sharedContext) {
        Object defaults = Defaults.value;
        boolean egl14Supported = true;
        try {
            // The result is ignored; the call only checks whether the EGL14 class can be loaded.
            EGL14.eglGetCurrentContext();
        } catch (NoClassDefFoundError e) {
            Log.i("GLUtils", "EGL14 isn't supported on this platform, change to use EGL10.");
            egl14Supported = false;
        }
        if (egl14Supported) {
            this.core = new Egl14Core(sharedContext);
        } else {
            this.core = new Egl10Core(sharedContext);
        }
    }

    @Override
    public void finalize() throws Throwable {
        try {
            EglCore eglCore = this.core;
            if (eglCore != null) {
                eglCore.finalize();
            }
        } finally {
            super.finalize();
        }
    }
}
