/*
 * Shows one voice track as a reply, using the own or other layout, with play, pause, loading,
 * waveform and duration views driven by a player controller. The track is bound as a one-item
 * playlist in onStart and released in onStop, so these views follow playback only while the brick
 * is started.
 */
package chat.factories

import android.app.Activity
import android.view.View
import audio.playback.AudioSource
import audio.BaseWebViewFragment
import audio.playback.PlayerHolder
import audio.playback.Playlist
import com.yandex.bricks.Brick
import com.yandex.messaging.R

internal class VoiceReplyBrick(
    activity: Activity,
    playerHolder: PlayerHolder,
    isOwn: Boolean,
    private val audioTrack: AudioSource,
) : Brick() {

    override fun getRootView() = rootView

    /**
     * This must stay above playerController: property initializers run in order, and the
     * controller looks up its views inside rootView.
     */
    private val rootView: View = inflate(
        activity,
        if (isOwn) R.layout.msg_b_own_voice_reply else R.layout.msg_b_other_voice_reply
    )
    private val playerController = BaseWebViewFragment(
        playerHolder,
        rootView.findViewById(R.id.play_button),
        rootView.findViewById(R.id.pause_button),
        rootView.findViewById(R.id.loading_button),
        rootView.findViewById(R.id.waveform),
        rootView.findViewById(R.id.duration)
    )

    override fun onStart() {
        super.onStart()
        // Each start wraps the same track in a new single-track playlist, and the matching release
        // happens in onStop.
        playerController.bind(Playlist.factory.wrap(audioTrack))
    }

    override fun onStop() {
        super.onStop()
        playerController.release()
    }
}
