package audio.playback

import android.net.Uri
import android.view.View
import android.widget.TextView
import com.yandex.messaging.Cancellable
import com.yandex.messaging.views.WaveformView
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The play, pause and loading buttons, waveform and duration of one voice message, driven by the
 * shared [PlayerHolder]: play loads the message's playlist (the loading button shows until playback
 * starts), pause pauses the player; while the track plays the waveform shows the played part and
 * the duration the time left. Written from its caller (the voice message holder).
 */
class PlayerControls(
    private val playerHolder: PlayerHolder,
    private val playButton: View,
    private val pauseButton: View,
    private val loadingButton: View,
    private val waveform: WaveformView,
    private val durationView: TextView,
) {
    var playlist: Playlist? = null
        private set

    private var track: AudioSource? = null
    private var playback: Cancellable? = null
    private var audioSourceListener: (() -> Unit)? = null

    /** The message's track; a silent empty one while no playlist is set. */
    val audioSource: AudioSource
        get() = track ?: NoTrack

    init {
        playButton.setOnClickListener { play() }
        pauseButton.setOnClickListener { pause() }
        showButton(playButton)
    }

    fun setPlaylist(playlist: Playlist) {
        unbindPlayback()
        this.playlist = playlist
        val current = playlist.current() ?: try {
            playlist.first()
        } catch (e: NoSuchElementException) {
            null
        }
        track = current
        showButton(if (current != null && playerHolder.isCurrentTrack(current)) pauseButton else playButton)
        showTime(current?.getDuration() ?: 0L)
        if (current != null) {
            playback = playerHolder.observePlayback(Listener(current), current)
        }
    }

    /** Called when the track's playback state changes (started, moved on, finished). */
    fun setOnAudioSourceListener(listener: () -> Unit) {
        audioSourceListener = listener
    }

    fun unbind() {
        unbindPlayback()
        audioSourceListener = null
        playlist = null
        track = null
        waveform.setProgress(0f)
        showButton(playButton)
    }

    private fun unbindPlayback() {
        playback?.cancel()
        playback = null
    }

    private fun play() {
        val playlist = playlist ?: return
        showButton(loadingButton)
        playerHolder.loadPlaylist(playlist)
    }

    private fun pause() {
        playerHolder.pausePlayer()
        showButton(playButton)
    }

    private fun showButton(button: View) {
        playButton.visibility = if (button === playButton) View.VISIBLE else View.GONE
        pauseButton.visibility = if (button === pauseButton) View.VISIBLE else View.GONE
        loadingButton.visibility = if (button === loadingButton) View.VISIBLE else View.GONE
    }

    private fun showTime(milliseconds: Long) {
        val seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds.coerceAtLeast(0L))
        durationView.text = String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60)
    }

    private inner class Listener(private val current: AudioSource) : PlayerHolder.PlaybackListener {
        override fun onStart() {
            showButton(pauseButton)
            audioSourceListener?.invoke()
        }

        override fun onPosition(milliseconds: Int) {
            val duration = current.getDuration()
            if (duration > 0) waveform.setProgress(milliseconds.toFloat() / duration)
            showTime(duration - milliseconds)
        }

        override fun onFinished() {
            showButton(playButton)
            waveform.setProgress(0f)
            showTime(current.getDuration())
            audioSourceListener?.invoke()
        }
    }

    /** The track of a message without a playlist: nothing to load, no position, no length. */
    private object NoTrack : AudioSource {
        override fun load() = Unit
        override fun seek(position: Long) = Unit
        override fun hasSource(): Boolean = false
        override fun getPosition(): Long = 0L
        override fun getDuration(): Long = 0L
        override fun setCallback(callback: (data: Uri?) -> Unit) = Unit
        override fun clearCallback() = Unit
        override fun setUri(uri: Uri?) = Unit
    }
}
