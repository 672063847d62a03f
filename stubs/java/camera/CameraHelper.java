/*
 * Stand-in for the frank-live module's camera helper (camera.CameraHelper), a local module that no
 * registry serves: previews camera cameraId on the surface it is handed, as that surface's callback.
 */
package camera;

import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;

@SuppressWarnings("deprecation")
public class CameraHelper implements SurfaceHolder.Callback {
    private static final String TAG = "CameraHelper";
    public SurfaceHolder surfaceHolder;
    public int cameraId;
    private Camera camera;

    public CameraHelper(int cameraId) {
        this.cameraId = cameraId;
    }

    public boolean isPreviewing() {
        return camera != null;
    }

    public void startPreview() {
        stopPreview();
        try {
            camera = Camera.open(cameraId);
            if (surfaceHolder != null) {
                camera.setPreviewDisplay(surfaceHolder);
            }
            camera.startPreview();
        } catch (RuntimeException | IOException e) {
            Log.w(TAG, "camera " + cameraId + " cannot preview", e);
            stopPreview();
        }
    }

    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stopPreview();
    }
}
