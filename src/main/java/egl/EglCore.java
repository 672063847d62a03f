/*
 * Common contract for an EGL context that creates, binds, swaps, timestamps and destroys surfaces
 * passed as untyped objects.
 */
package egl;

public interface EglCore {

    void release();

    void destroySurface(Object eglSurface);

    Object createSurface(Object surface);

    boolean swapBuffers(Object eglSurface);

    void setPresentationTime(long presentationTime, Object eglSurface);

    void makeCurrent(Object eglSurface);

    void finalize();
}
