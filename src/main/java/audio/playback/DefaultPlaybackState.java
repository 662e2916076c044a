/*
 * Shared singleton BaseAudioSource built over EmptyTrackSource.INSTANCE with both long arguments
 * zero.
 */
package audio.playback;

public final class DefaultPlaybackState extends BaseAudioSource {
    public static final DefaultPlaybackState INSTANCE = new DefaultPlaybackState();

    private DefaultPlaybackState() {
        super(EmptyTrackSource.INSTANCE, 0L, 0L, 6, null);
    }
}
