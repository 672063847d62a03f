/*
 * Implements EglCore on EGL14. The constructor gets and initializes a display, chooses one config
 * and creates an ES 2 context, optionally shared with another. Every later call reuses the
 * display, context and config fields and casts its plain Object surface to EGLSurface. Create a
 * surface, make it current before drawing, then swap it. release tears everything down and resets
 * the fields, and finalize calls it if that was skipped.
 */
package egl;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.util.Log;
import android.view.Surface;

import androidx.appcompat.widget.l1_2;
import androidx.databinding.d_2;

@TargetApi(18)
public final class Egl14Core implements EglCore {

    public EGLDisplay display = EGL14.EGL_NO_DISPLAY;
    public EGLContext context = EGL14.EGL_NO_CONTEXT;
    public EGLConfig config = null;

    public Egl14Core(Object sharedContext) {
        if (this.display != EGL14.EGL_NO_DISPLAY) {
            throw new RuntimeException("EGL already set up");
        }
        // A null argument means no sharing; any other value must be an EGLContext, since it is
        // cast further down and anything else throws ClassCastException.
        if (sharedContext == null) {
            sharedContext = EGL14.EGL_NO_CONTEXT;
        }
        EGLDisplay eglDisplay = EGL14.eglGetDisplay(0);
        this.display = eglDisplay;
        if (eglDisplay == EGL14.EGL_NO_DISPLAY) {
            throw new RuntimeException("unable to get EGL14 display");
        }
        // eglInitialize writes the major version into index 0 and the minor into index 1 of this
        // same array, overwriting the starting values.
        int[] version = {0, 1};
        if (!EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
            this.display = null;
            throw new RuntimeException("unable to initialize EGL14");
        }
        if (this.context == EGL14.EGL_NO_CONTEXT) {
            EGLConfig eglConfig = null;
            // Only one matching config is asked for; a false return leaves eglConfig null, so the
            // check just below throws.
            EGLConfig[] configs = new EGLConfig[1];
            // RGBA8888, OpenGL ES 2 renderable, recordable (EGL_RECORDABLE_ANDROID)
            if (!EGL14.eglChooseConfig(display, new int[]{12324, 8, 12323, 8, 12322, 8, 12321, 8, 12352, 4, 12610, 1, 12344}, 0, configs, 0, 1, new int[1], 0)) {
                Log.w("EGL14", "unable to find RGB8888 / 2 EGLConfig");
            } else {
                eglConfig = configs[0];
            }
            if (eglConfig == null) {
                throw new RuntimeException("Unable to find a suitable EGLConfig");
            }
            // EGL_CONTEXT_CLIENT_VERSION 2
            EGLContext eglContext = EGL14.eglCreateContext(display, eglConfig, (EGLContext) sharedContext, new int[]{12440, 2, 12344}, 0);
            // eglGetError reports the most recent error on this thread, so the check has to follow
            // the create call directly.
            checkEglError("eglCreateContext");
            this.config = eglConfig;
            this.context = eglContext;
        }
    }

    @Override
    public Object createSurface(Object surface) {
        // Only these two window types are accepted, so anything else is rejected before EGL is
        // called.
        if (!(surface instanceof Surface) && !(surface instanceof SurfaceTexture)) {
            throw new RuntimeException(d_2.g("invalid surface: ", surface));
        }
        Object eglSurface = EGL14.eglCreateWindowSurface(display, config, surface, new int[]{12344}, 0);
        checkEglError("eglCreateWindowSurface");
        if (eglSurface == null) {
            throw new RuntimeException("surface was null");
        }
        return eglSurface;
    }

    @Override
    public boolean swapBuffers(Object eglSurface) {
        return EGL14.eglSwapBuffers(this.display, (EGLSurface) eglSurface);
    }

    @Override
    public void setPresentationTime(long presentationTime, Object eglSurface) {
        // Sets the timestamp, in nanoseconds, that the next swap of this surface carries.
        EGLExt.eglPresentationTimeANDROID(this.display, (EGLSurface) eglSurface, presentationTime);
    }

    @Override
    public void makeCurrent(Object eglSurface) {
        if (this.display == EGL14.EGL_NO_DISPLAY) {
            Log.d("EGL14", "NOTE: makeCurrent w/o display");
        }
        // The one surface serves as both draw and read target, bound with this core's context on
        // the calling thread.
        if (!EGL14.eglMakeCurrent(this.display, (EGLSurface) eglSurface, (EGLSurface) eglSurface, this.context)) {
            throw new RuntimeException("eglMakeCurrent failed");
        }
    }

    @Override
    public void destroySurface(Object eglSurface) {
        EGL14.eglDestroySurface(this.display, (EGLSurface) eglSurface);
    }

    @Override
    public void release() {
        if (this.display != EGL14.EGL_NO_DISPLAY) {
            EGLDisplay eglDisplay = this.display;
            EGLSurface noSurface = EGL14.EGL_NO_SURFACE;
            // The context is unbound from this thread first so destroying it is not deferred, then
            // per-thread state is freed and the display terminated.
            EGL14.eglMakeCurrent(eglDisplay, noSurface, noSurface, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroyContext(this.display, this.context);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(this.display);
        }
        // The fields are reset even when already released, so a second release does nothing and
        // finalize sees no display afterwards.
        this.display = EGL14.EGL_NO_DISPLAY;
        this.context = EGL14.EGL_NO_CONTEXT;
        this.config = null;
    }

    @Override
    public void finalize() {
        if (this.display != EGL14.EGL_NO_DISPLAY) {
            Log.w("EGL14", "WARNING: EglCore was not explicitly released -- state may be leaked");
            release();
        }
    }

    public void checkEglError(String operation) {
        int error = EGL14.eglGetError();
        // 12288 is EGL_SUCCESS
        if (error != 12288) {
            // Any result other than success throws, naming the operation and giving the code in
            // hex.
            throw new RuntimeException(l1_2.h(operation, ": EGL error: 0x") + Integer.toHexString(error));
        }
    }
}
