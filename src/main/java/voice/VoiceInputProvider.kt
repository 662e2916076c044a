package voice

import com.yandex.bricks.Brick
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Gives the chat input its voice message controls. They come from the voice input plugin, which is not part of
 * this app (app.di.module.MessagingPlugin finds VoiceMessageInputPlugin unavailable), so the input takes the
 * fallback: no control brick, and nothing is ever recorded.
 */
class VoiceInputProvider @Inject constructor() : Provider<VoiceInputProvider.VoiceInputController> {

    /** The voice controls of one chat input. */
    class VoiceInputController internal constructor(
        /** The record button, placed in the input's voice slot; null without the plugin. */
        val brick: Brick?,
    ) {
        /** Allows recording while the chat allows sending; without the plugin nothing records, so nothing changes. */
        @Suppress("UNUSED_PARAMETER")
        fun setEnabled(enabled: Boolean) = Unit

        /** Whether a voice message is being recorded now. */
        fun recordingFlow(): Flow<Boolean> = flowOf(false)
    }

    private val controller = VoiceInputController(brick = null)

    override fun get(): VoiceInputController = controller
}
