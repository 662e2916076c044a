/*
 * Static helpers that each write one dependency straight into a SynthesisService field: the
 * coroutine scope, media session, player and playlist manager. The class is abstract and only
 * groups these setters.
 */
package app.synthesis;

import LN.M_2;

import androidx.media3.session.l3_2;

import com.lanvivan.reader.book.feature.synthesis.service.SynthesisService;

import dagger.MembersInjector;

public abstract class SynthesisServiceMembersInjector implements MembersInjector {
    /**
     * Each setter plainly assigns the field, so a repeated call replaces the earlier value and a
     * null argument is stored as is.
     */
    public static void injectCoroutineScope(SynthesisService instance, M_2 coroutineScope) {
        instance.coroutineScope = coroutineScope;
    }

    public static void injectMediaSession(SynthesisService instance, l3_2 mediaSession) {
        instance.mediaSession = mediaSession;
    }

    public static void injectPlayer(SynthesisService instance, PlaybackPlayer player) {
        instance.player = player;
    }

    public static void injectPlaylistManager(SynthesisService instance, SynthesisPlaylistManager playlistManager) {
        instance.playlistManager = playlistManager;
    }
}
