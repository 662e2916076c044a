package audio.playback;

/**
 * Empty playlist: first() yields a default AudioSource and current() always returns null.
 */
final class EmptyPlaybackStateProvider implements Playlist {
    public static final EmptyPlaybackStateProvider INSTANCE = new EmptyPlaybackStateProvider();

    private EmptyPlaybackStateProvider() {}

    @Override
    public AudioSource first() {
        return AudioSource.Companion.createDefault(AudioSource.Companion, null, 0L, 0L, 7, null);
    }

    @Override
    public AudioSource current() {
        return null;
    }
}
