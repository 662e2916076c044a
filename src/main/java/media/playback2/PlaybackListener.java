/*
 * Playback callbacks: only onProgress must be implemented, while onFinish and start default to
 * doing nothing.
 */
package media.playback2;

public interface PlaybackListener {
    default void onFinish() {
    }

    void onProgress(float progress);

    default void start() {
    }
}
