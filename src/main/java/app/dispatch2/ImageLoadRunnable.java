/*
 * Carries four untyped arguments and an integer selector, and run() casts them back according to
 * kind. Kind 0 releases a camera capture session and closes its surface. It then runs a caller's
 * Runnable once both the release result and the surface's termination future complete. Any other
 * kind forwards to the image loader's setter.
 */
package app.dispatch2;

import android.widget.ImageView;

import com.eldero.android.weex.extend.ImageLoaderAdapter;
import com.taobao.weex.common.WXImageStrategy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cameraconfig.ClosableSurface;
import futures.ListFuture;
import results.ListenableResult;

/**
 * Runs one of several deferred tasks, selected by {@link #kind}.
 */
public final class ImageLoadRunnable implements Runnable {
    /**
     * Only 0 has its own case; every other value, such as 1, runs the image-loading default.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ImageLoadRunnable(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    CameraController cameraController = (CameraController) this.first;
                    CaptureSession captureSession = (CaptureSession) this.second;
                    ClosableSurface closableSurface = (ClosableSurface) this.third;
                    Runnable runnable = (Runnable) this.fourth;
                    // The session is removed from releasingSessions before releaseSession is
                    // called on it.
                    cameraController.releasingSessions.remove(captureSession);
                    ListenableResult releaseResult = cameraController.releaseSession(captureSession);
                    // The surface is closed immediately, so its termination future is one of the
                    // two results the callback waits for.
                    closableSurface.close();
                    List asList = (List) Arrays.asList(new ListenableResult[]{releaseResult, closableSurface.getTerminationFuture()});
                    // The release result and termination future are combined into one ListFuture,
                    // and the runnable is attached as its listener; both calls receive the object
                    // returned by t_2.x().
                    new ListFuture<>(new ArrayList<>(asList), false, androidx.activity.t_2.x())
                            .addListener(runnable, androidx.activity.t_2.x());
                    return;
                }
            default:
                // Default branch: the four arguments must be the adapter, the target view, the URL
                // string and the image strategy, in that order.
                ImageLoaderAdapter.runSetImage((ImageLoaderAdapter) this.first, (ImageView) this.second, (String) this.third, (WXImageStrategy) this.fourth);
                return;
        }
    }
}
