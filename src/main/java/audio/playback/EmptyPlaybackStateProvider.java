/*
 * Singleton Playlist with no real content. first builds a new player source for Uri.EMPTY with
 * both longs zero on every call. current returns null, so callers must handle a missing current
 * item.
 */
package audio.playback;

import android.net.Uri;

final class EmptyPlaybackStateProvider implements Playlist {
    public static final EmptyPlaybackStateProvider INSTANCE = new EmptyPlaybackStateProvider();

    private EmptyPlaybackStateProvider() {}

    @Override
    public AudioSource first() {
        return AudioSource.Companion.createPlayerSource(Uri.EMPTY, 0L, 0L);
    }

    @Override
    public AudioSource current() {
        return null;
    }
}
