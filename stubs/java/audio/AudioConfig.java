/*
 * Stand-in for the frank-live module's audio settings, a local native module that no registry
 * serves: sample rate and channel count of the pushed sound.
 */
package audio;

public class AudioConfig {
    public final int sampleRate;
    public final int channels;

    public AudioConfig() {
        this(44100, 2);
    }

    public AudioConfig(int sampleRate, int channels) {
        this.sampleRate = sampleRate;
        this.channels = channels;
    }
}
