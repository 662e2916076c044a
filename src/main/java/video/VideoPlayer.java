/*
 * Playback contract: transport controls, volume, size and duration queries, and add/remove pairs
 * for five listener kinds declared as nested interfaces. VideoProgressController treats a negative
 * getDuration as unknown and relies on the position and buffer callbacks.
 */
package video;

public interface VideoPlayer {
    void setBufferedRange(long ms, long duration);
    void addSizeListener(SizeListener listener);
    void removeSizeListener(SizeListener listener);
    void addPlayingListener(PlayingListener listener);
    void removePlayingListener(PlayingListener listener);
    void addBufferListener(BufferListener listener);
    void removeBufferListener(BufferListener listener);
    void addPositionListener(PositionListener listener);
    void removePositionListener(PositionListener listener);
    void addCompletionListener(CompletionListener listener);
    void removeCompletionListener(CompletionListener listener);
    int getVideoWidth();
    int getVideoHeight();
    void play();
    void pause();
    void seekTo(long ms);
    long getDuration();
    boolean isPlaying();
    float getVolume();
    void setVolume(float volume);
    void release();
    interface SizeListener {
        /**
         * Receives the video dimensions together with a pixel aspect ratio.
         */
        void onSize(int width, int height, float pixelAspectRatio);
    }

    interface PlayingListener {
        void onPlaying(boolean playing);
    }

    interface PositionListener {
        void onPosition(long ms);
    }

    interface BufferListener {
        void onBuffer(long position);
    }

    interface CompletionListener {
        void onCompleted();
    }

}
