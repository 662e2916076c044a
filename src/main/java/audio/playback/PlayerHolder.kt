/*
 * Plays one playlist at a time on a shared audio player and routes start, position and finish
 * events to listeners kept per track. Loading rewinds the playlist and plays its current track,
 * deferring playback until a source is attached when the track has none. Chat tracks are watched
 * for their message turning null, which pauses them while playing, and for download progress.
 * Pause and resume gate the player listener and any deferred start; release tears everything down.
 */
package audio.playback

import app.chat2.QuoteUseCase
import app.common.AtomicReferenceDelegate
import com.yandex.messaging.Cancellable
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.internal.net.file.FileProgressObservable
import app.platform.collectIn
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger
import subscription.Subscription2

class PlayerHolder @Inject constructor(
    private val getQuoteUseCase: QuoteUseCase,
    private val fileProgressObservable: FileProgressObservable,
    private val audioPlayer: AudioPlayer,
    private val audioFocusManager: AudioFocusManager,
) {

    interface PlaybackListener {
        fun onStart()
        fun onPosition(milliseconds: Int)
        fun onFinished()
    }

    /**
     * Main-thread scope with a supervisor job, so one failed child does not cancel the others; it
     * is cancelled for good in release.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private var playlist: Playlist = Playlist.empty()
    private val fetchProgress = mutableMapOf<AudioSource, Subscription2>()
    private var messageChangesSubscription: Job? by AtomicReferenceDelegate()
    /**
     * Each animated value seeks the current track and reports the position to that track's
     * listener.
     */
    private var progressAnimator = IntAnimator { onSeekPosition(it) }
    private val playbackListeners = mutableMapOf<AudioSource, PlaybackListener>()
    private val playerListener = PlayerCallback()

    /**
     * Cleared by pause; a deferred start only fires while this is true.
     */
    private var isResumed = true

    private val currentTrack: AudioSource?
        get() = playlist.current()

    private val currentListener: PlaybackListener?
        get() = currentTrack?.let { playbackListeners[it] }


    private fun onSeekPosition(progress: Int) {
        currentTrack?.seek(progress.toLong())
        currentListener?.onPosition(progress)
    }

    /**
     * Skips tracks lacking a chat id or message reference; otherwise pauses the player once the
     * observed quote becomes null while this track is the one playing.
     */
    private fun ChatTrack.prepareTrack() {
        val messageChatId = chatId ?: return
        val messageId = messageRef ?: return
        messageChangesSubscription =
            getQuoteUseCase.observe(
                QuoteUseCase.QuoteRequest(
                    ChatIdMapper.fromChatId(messageChatId),
                    messageId
                )
            ).collectIn(scope) {
                if (it == null && isCurrentTrack(this@prepareTrack)) {
                    pausePlayer()
                }
            }
    }

    private fun playCurrentTrack() {
        val track = currentTrack
        if (track != null) {
            if (track is ChatTrack) {
                track.prepareTrack()
            }

            // With no source yet, the listener gets onStart now and playback waits for the track's
            // callback; a callback arriving while paused does nothing and stays set, so a later
            // one can still start playback.
            if (track.hasSource()) {
                audioPlayer.play(track)
            } else {
                currentListener?.onStart()
                track.setCallback { _ ->
                    if (isResumed) {
                        audioPlayer.play(track)
                        track.clearCallback()
                    }
                }
            }
        } else if (Logger.isEnabled()) {
            Logger.log("PlayerHolder", "Attempt to play empty playlist")
        }

    }

    fun releaseProgress(track: AudioSource) {
        fetchProgress.remove(track)?.close()
    }

    fun pause() {
        if (audioPlayer.isPlaying) {
            audioPlayer.pause()
        }
        audioPlayer.removeListener(playerListener)
        // This also holds back any pending deferred start until resume.
        isResumed = false
    }

    fun resume() {
        audioPlayer.addListener(playerListener)
        isResumed = true
    }

    fun isPlaying(): Boolean =
        audioPlayer.isPlaying

    fun hasProgressHandle(track: AudioSource): Boolean =
        track in fetchProgress.keys

    /**
     * Returns false for the current track while it is paused, since playing is required.
     */
    fun isCurrentTrack(track: AudioSource): Boolean =
        isPlaying() && currentTrack == track

    fun pausePlayer() {
        audioPlayer.pause()
    }

    /**
     * Runs on the main scope because advance suspends; the returned job does nothing once release
     * has cancelled the scope.
     */
    fun loadPlaylist(playlist: Playlist) = scope.launch {
        if (isPlaying()) {
            pausePlayer()
        }
        // Advancing and then resetting leaves the playlist at its first track; for a list-backed
        // playlist both steps leave the index at 0.
        playlist.advance()
        playlist.reset()
        this@PlayerHolder.playlist = playlist
        playCurrentTrack()
    }

    fun release() {
        if (Logger.isEnabled()) {
            Logger.log("PlayerHolder", "release()")
        }
        audioPlayer.removeListener(playerListener)
        playbackListeners.clear()
        fetchProgress.values.forEach { it.close() }
        fetchProgress.clear()
        messageChangesSubscription = null
        playlist.reset()
        // Stops coroutines launched in the scope and turns later loadPlaylist calls into no-ops.
        scope.coroutineContext.cancel()

    }

    /**
     * Only chat tracks with a file id are watched; a second call for the same track closes the
     * first subscription. Progress ticks are ignored.
     */
    fun listenProgress(track: AudioSource) {
        val messageKey = (track as? ChatTrack)?.fileId
            ?: return
        fetchProgress.remove(track)?.close()
        fetchProgress[track] = fileProgressObservable.subscribe(
                messageKey,
                object : FileProgressObservable.Listener {
                    override fun onProgress(
                        progress: Long,
                        maxProgress: Long
                    ) {
                    }

                    override fun onStatus(
                        status: FileProgressObservable.Listener.Status
                    ) {
                        if (status == FileProgressObservable.Listener.Status.FINISHED) {
                            // Dropping the entry makes hasProgressHandle false before the listener
                            // hears onFinished.
                            fetchProgress.remove(track)
                            playbackListeners[track]?.onFinished()
                        }
                    }
                }
            )
    }

    /**
     * value is a fraction of the duration: 0.25 of a duration of 200000 seeks to 50000. With no
     * current track nothing happens.
     */
    fun seekTo(value: Float) {
        currentTrack?.let { track ->
            track.seek((track.getDuration() * value).toLong())
        }
    }

    fun observePlayback(playbackListener: PlaybackListener, track: AudioSource): Cancellable =
        PlaybackSubscription(track, playbackListener)

    /**
     * One listener is kept per track: a later registration replaces the earlier one, and
     * cancelling either subscription removes the track's entry.
     */
    private inner class PlaybackSubscription(
        private val track: AudioSource,
        playbackListener: PlaybackListener
    ) :
        Cancellable {

        init {
            playbackListeners[track] = playbackListener
        }

        override fun cancel() {
            playbackListeners.remove(track)
        }
    }

    /**
     * Added to the player on resume and removed on pause and release.
     */
    private inner class PlayerCallback : AudioPlayer.PlayerListener {
    }
}
