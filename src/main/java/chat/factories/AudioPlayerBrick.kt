/*
 * Shows one play/pause button for a single voice track and keeps its icon in step with the shared
 * player. createView builds the button; attaching subscribes to playback events for this track and
 * sets the starting icon, and detaching cancels that subscription. A click pauses the player if
 * this track is current, otherwise loads a one-track playlist of it.
 */
package chat.factories

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import audio.playback.AudioSource
import audio.playback.PlayerHolder
import audio.playback.Playlist
import com.yandex.bricks.Brick
import com.yandex.messaging.Cancellable

/**
 * The player of a voice message shown in a reply: one button that plays or pauses the track through
 * the shared PlayerHolder. Written from its caller TrackBrick.
 */
class AudioPlayerBrick(
    private val activity: Activity,
    private val playerHolder: PlayerHolder,
    private val renderFullWidth: Boolean,
    private val track: AudioSource,
) : Brick() {
    private var playback: Cancellable? = null
    /**
     * Set in createView; showPlaying uses it, so attaching and clicks must come after the view
     * exists.
     */
    private lateinit var button: ImageView

    override fun createView(): View {
        button = ImageView(activity).apply {
            setOnClickListener { togglePlayback() }
        }
        val width = if (renderFullWidth) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        return FrameLayout(activity).apply {
            layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(button, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL or Gravity.START))
        }
    }

    override fun onBrickAttach() {
        super.onBrickAttach()
        playback = playerHolder.observePlayback(object : PlayerHolder.PlaybackListener {
            override fun onStart() = showPlaying(true)
            override fun onPosition(milliseconds: Int) = Unit
            override fun onFinished() = showPlaying(false)
        }, track)
        // Sets the starting icon from whether this track is already current, without waiting for
        // an event.
        showPlaying(playerHolder.isCurrentTrack(track))
    }

    override fun onBrickDetach() {
        // Cancelling stops events reaching a button that is no longer shown; clearing to null lets
        // a later attach subscribe afresh.
        playback?.cancel()
        playback = null
        super.onBrickDetach()
    }

    private fun togglePlayback() {
        if (playerHolder.isCurrentTrack(track)) {
            playerHolder.pausePlayer()
            showPlaying(false)
        } else {
            playerHolder.loadPlaylist(Playlist.fromTrack(track))
            showPlaying(true)
        }
    }

    private fun showPlaying(playing: Boolean) {
        button.setImageResource(if (playing) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play)
    }
}
