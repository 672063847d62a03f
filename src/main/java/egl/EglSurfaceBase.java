/*
 * Base for surfaces: keeps the shared core holder and the EGL surface object a subclass creates.
 */
package egl;

public class EglSurfaceBase {

	public final EglCoreHolder core;
	public Object surface = null;

	public EglSurfaceBase(EglCoreHolder eglCoreHolder) {
		this.core = eglCoreHolder;
	}
}
