/*
 * Stand-in for the frank-live module's video settings (video.VideoConfig), a local native module that
 * no registry serves: the pushed picture's width, height and the camera to start with.
 */
package video;

public class VideoConfig {
    public final int width;
    public final int height;
    public final int cameraId;

    public VideoConfig(int width, int height, int cameraId) {
        this.width = width;
        this.height = height;
        this.cameraId = cameraId;
    }
}
