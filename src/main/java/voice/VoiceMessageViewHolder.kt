/*
 * Binds a voice message that plays inline: a waveform whose progress follows playback, play, pause
 * and loading buttons driven by PlayerControls, and optional recognized text that can be
 * collapsed. bind restores a saved ViewState when given one, otherwise collapses the text. It then
 * binds the waveform, text and a playlist for the message's server reference. The saved state
 * pairs the playlist with the collapsed flag and is reported to the state holder whenever the text
 * is toggled, a new playlist is set or the audio source changes, so a rebind continues with the
 * same playlist.
 */
package voice

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.resample.NibbleExpander
import audio.playback.AudioSource
import audio.playback.Playlist
import audio.playback.PlayerControls
import com.yandex.messaging.R
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.entities.VoiceMessageData
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.internal.view.chat.ChatInputListener as ChatItemView
import com.yandex.messaging.internal.view.timeline.MessageViewHolder.MessageState
import com.yandex.messaging.internal.view.timeline.TimelineDependencies
import com.yandex.messaging.internal.view.timeline.TimelineMessageHolder
import com.yandex.messaging.ui.timeline.TimelineBackgroundDrawables
import com.yandex.messaging.views.WaveformView

abstract class VoiceMessageViewHolder(
    hasToolbar: Boolean,
    root: View,
    dependencies: TimelineDependencies
) : TimelineMessageHolder(hasToolbar, root, dependencies) {
    private val playlistFactory = dependencies.playlistFactory
    protected val recognizingGroup: ViewGroup = root.findViewById<ViewGroup>(R.id.recognizing_group)!!
    private val recognizingView = root.findViewById<View>(R.id.recognizing)!!

    /**
     * Installed once at construction and not cleared in unbind; the lambda reads collapser only
     * when tapped, after the property declared below is initialized.
     */
    private val recognizedTextView = root.findViewById<TextView>(R.id.recognized_text)!!.apply {
        setOnClickListener {
            val shouldToggle = collapser.isTruncated && collapser.isCollapsed
            if (shouldToggle) {
                collapser.toggle()
                notifyStateHolder(viewState)
            } else {
                handleClick()
            }
        }
    }
    private val collapser: CollapsibleRecognizedText = CollapsibleRecognizedText(recognizedTextView)

    private val waveformView = root.findViewById<WaveformView>(R.id.waveform)!!
    /**
     * The waveform is looked up again by the same id here, so the controls and setWaveform work on
     * the same view.
     */
    private val playerControls = PlayerControls(
        dependencies.playerHolder,
        root.findViewById<View>(R.id.play_button)!!,
        root.findViewById<View>(R.id.pause_button)!!,
        root.findViewById<View>(R.id.loading_button)!!,
        root.findViewById<WaveformView>(R.id.waveform)!!,
        root.findViewById<TextView>(R.id.duration)!!
    )
    /**
     * True only when this bind restored a saved ViewState, in which case no new playlist is
     * created.
     */
    private var textCollapsed = false

    private val playerState: AudioSource
        get() = playerControls.audioSource

    private val playlist: Playlist?
        get() = playerControls.playlist

    /**
     * Built fresh on each read from the current playlist and collapsed flag.
     */
    private val viewState: ViewState
        get() = ViewState(playlist, collapser.isCollapsed)

    private fun bindVoiceMessage(data: VoiceMessageData, messageRef: ServerMessageRef?) {
        setWaveform(data.waveform)
        val looksRecognized = data.wasRecognized && !data.recognizedText.isNullOrBlank()
        if (looksRecognized) {
            // The check above ensures the text is non-null here.
            showRecognizedText(data.recognizedText!!)
        } else {
            hideGroup(recognizingGroup)
        }
        // A playlist is created only for messages with a file id and a server reference and only
        // when none was restored; the audio-source listener is attached either way, so later
        // source changes update the saved state.
        if (data.fileId != null && messageRef != null) {
            if (!textCollapsed) {
                playerControls.setPlaylist(playlistFactory.createPlaylist(messageRef))
                notifyStateHolder(viewState)
            }
            playerControls.setOnAudioSourceListener { notifyStateHolder(viewState) }
        }
    }

    private fun setWaveform(waveform: ByteArray?) {
        // Progress is position over duration, e.g. position 3000 with duration 12000 gives 0.25,
        // so the waveform matches where playback stands.
        val data = if (waveform == null || waveform.isEmpty()) byteArrayOf(0) else waveform
        val expanded = NibbleExpander.expandNibbles(data)
        waveformView.batchUpdate {
            setData(expanded)
            setProgress(playerState.getPosition().toFloat() / playerState.getDuration())
        }
    }

    override fun bind(cursor: MessageCursor, state: MessageState) {
        super.bind(cursor, state)
        val messageData = cursor.messageData
        val message = messageData as VoiceMessageData
        (itemView as ChatItemView).attachInputView(collapser)
        textCollapsed = false
        when (state) {
            is ViewState -> {
                applyViewState(state)
                textCollapsed = true
            }

            else -> {
                // Without saved state the recognized text always starts collapsed.
                collapser.isCollapsed = true
            }
        }

        bindVoiceMessage(message, cursor.serverMessageRef)
        // super.bind labelled the message before its recognized text was bound, so it is labelled again.
        bindSenderName(cursor.isOwnAuthor, cursor.authorId)
        attachmentsController.bind(getUiConfig(), cursor, getChatActions())
    }

    /**
     * Labels the recognized text view when the text is shown, otherwise the waveform; the label
     * uses the recognized text if non-empty, else a placeholder.
     */
    override fun bindSenderName(selfSender: Boolean, senderName: String?) {
        val recognizedText = if (recognizingGroup.visibility == View.VISIBLE && recognizedTextView.visibility == View.VISIBLE && recognizedTextView.text?.isNotEmpty() ?: false) {
            recognizedTextView.text.toString()
        } else {
            itemView.context.getString(R.string.voice_message_placeholder_text)
        }
        val description = buildAccessibilityLabel(recognizedText, selfSender, senderName)
        if (recognizingGroup.visibility == View.VISIBLE && recognizedTextView.visibility == View.VISIBLE) {
            recognizedTextView.contentDescription = description
        } else {
            waveformView.contentDescription = description
        }
    }

    override fun unbind() {
        super.unbind()
        // The text click listener stays in place, since it was installed once in the initializer
        // rather than in bind.
        playerControls.unbind()
        attachmentsController.release()
    }

    override fun showsSenderName() = false

    override fun isNoBubble() = false

    override fun isSwipeable(): Boolean = attachmentsController.isDecorated()

    /**
     * The bubble drawable depends on selection, press, direction, attachment decoration and
     * whether suggestions are visible.
     */
    override fun createBackground(
        backgrounds: TimelineBackgroundDrawables,
        isSelected: Boolean,
        isPressed: Boolean
    ): Drawable = backgrounds.selectDrawable(
        isSelected,
        isPressed,
        isOutgoing(),
        attachmentsController.isDecorated(),
        isSuggestsVisible
    )

    private fun applyViewState(state: ViewState) {
        collapser.isCollapsed = state.textIsCollapsed

        // A state saved without a playlist leaves the controls' current playlist unchanged.
        state.playlist?.let {
            playerControls.setPlaylist(it)
        }
    }

    private fun showRecognizedText(text: String) {
        recognizingGroup.visibility = View.VISIBLE
        recognizedTextView.visibility = View.VISIBLE
        recognizingView.visibility = View.GONE
        collapser.setText(text)
    }

    private fun hideGroup(group: ViewGroup) {
        group.visibility = View.GONE
    }

    /**
     * Holds the playlist so playback survives rebinding of a recycled holder; by default the text
     * is collapsed and there is no playlist.
     */
    private data class ViewState(
        val playlist: Playlist? = null,
        val textIsCollapsed: Boolean = true
    ) : MessageState()
}
