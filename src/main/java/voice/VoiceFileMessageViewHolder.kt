/*
 * Binds a voice message shown as a downloadable file: a waveform, optional recognized text that
 * can be collapsed, and a play button whose action depends on the file's cache and transfer state.
 * bind first lets the base holder bind, then installs click listeners and restores a saved
 * ViewState if one was passed. It then fills the waveform and text, relabels the message for
 * accessibility and hands the file to a CacheTransaction that drives the cancel button and
 * subtitle. The collapsed state of the text is reported to the state holder as a ViewState so a
 * later bind can restore it, and unbind detaches the listener, the transaction and the attachments
 * controller.
 */
package voice

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import app.chat.files.FileIconResolver
import app.chat.requests2.ChatRequestActions
import app.resample.NibbleExpander
import app.view.ChatInfoLayout
import com.yandex.messaging.R
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.entities.VoiceMessageData
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.internal.view.chat.ChatInputListener as ChatItemView
import com.yandex.messaging.internal.view.timeline.CacheTransaction
import com.yandex.messaging.internal.view.timeline.MessageViewHolder.MessageState
import com.yandex.messaging.internal.view.timeline.TimelineDependencies
import com.yandex.messaging.internal.view.timeline.TimelineMessageHolder
import com.yandex.messaging.views.WaveformView
import theme.ThemeColors

abstract class VoiceFileMessageViewHolder(
    hasToolbar: Boolean,
    private val ui: Ui,
    dependencies: TimelineDependencies
) : TimelineMessageHolder(hasToolbar, ui.root, dependencies) {

    /**
     * Created on first use, so the TextView supplied by ui is wrapped only once per holder and the
     * same wrapper is reused across binds.
     */
    private val collapser by lazy { CollapsibleRecognizedText(ui.recognizedTextView) }
    /**
     * Built once in init and rebound on every bind; it drives the progress and icon of the cancel
     * button and the label for the voice file.
     */
    private val waveformBinder: CacheTransaction
    /**
     * True only when the current bind received a saved ViewState; bindVoiceMessage then skips
     * reporting a fresh state, so the restored one is not overwritten.
     */
    private var textCollapsed = false

    private val textActions: ChatRequestActions
        get() = chatDependencies.chatActions

    init {
        val context = ui.root.context
        // Both views must exist in the layout; a missing id throws here at construction rather
        // than later during bind.
        val cancelButton = ui.root.findViewById<ImageView>(R.id.dialog_file_button)!!
        val subtitleLabel = ui.root.findViewById<TextView>(R.id.dialog_file_size)!!
        waveformBinder = CacheTransaction(
            context,
            cancelButton,
            subtitleLabel,
            dependencies.fileProgressObservable,
            dependencies.fileCacheManager,
            dependencies.fileIconResolver,
            FileIconResolver.AUDIO_ICON,
            startIconRes = ui.downloadIndicatorRes,
            animationRes = ui.waitingButtonRes,
            accentColor = ThemeColors.resolveColor(context, R.attr.messagingCommonAccentTextColor)
        )
    }

    /**
     * Shows recognized text only when the message is marked recognized and the text has a
     * non-blank character, otherwise hides the whole recognizing group. A new ViewState is
     * reported only for a message with both a file id and a server reference, and only when no
     * saved state was applied in this bind.
     */
    private fun bindVoiceMessage(data: VoiceMessageData, messageRef: ServerMessageRef?) {
        setWaveform(data.waveform)
        val looksRecognized = data.wasRecognized && !data.recognizedText.isNullOrBlank()
        if (looksRecognized) {
            data.recognizedText?.takeIf { it.isNotBlank() }?.let { showRecognizedText(it) }
        } else {
            hideView(ui.recognizingGroup)
        }
        if (data.fileId != null && messageRef != null && !textCollapsed) {
            notifyStateHolder(createViewState())
        }
    }

    private fun setWaveform(waveform: ByteArray?) {
        // A null or empty waveform is replaced by a one-byte array so the expander and the view
        // always get data; progress is reset to 0 because this holder has no player.
        val data = if (waveform == null || waveform.isEmpty()) byteArrayOf(0) else waveform
        val expanded = NibbleExpander.expandNibbles(data)
        ui.waveformView.batchUpdate {
            setData(expanded)
            setProgress(0.0f)
        }
    }

    override fun bind(cursor: MessageCursor, state: MessageState) {
        super.bind(cursor, state)
        // A tap on truncated, collapsed text expands it and reports the new collapsed flag; any
        // other tap falls through to the base handleClick.
        ui.recognizedTextView.setOnClickListener {
            val shouldToggle = collapser.isTruncated && collapser.isCollapsed
            if (shouldToggle) {
                collapser.toggle()
                notifyStateHolder(createViewState())
            } else {
                handleClick()
            }
        }
        ui.playButton.setOnClickListener { attemptPlayback() }

        // The cast throws ClassCastException if the cursor's message data is not VoiceMessageData.
        val message = cursor.messageData as VoiceMessageData
        (itemView as ChatItemView).attachInputView(collapser)
        // Reset before the state check so a flag from an earlier bind of this recycled holder does
        // not carry over.
        textCollapsed = false
        if (state is ViewState) {
            applyState(state)
            textCollapsed = true
        }
        bindVoiceMessage(message, cursor.serverMessageRef)
        // super.bind labelled the message before its recognized text was bound, so it is labelled again.
        bindSenderName(cursor.isOwnAuthor, cursor.authorId)
        attachmentsController.bind(getUiConfig(), cursor, getChatActions())
        // A voice message has no size to show; its upload is followed by the message id until the file has an id.
        waveformBinder.bind(
            sendFileId = cursor.messageId(),
            fileData = message,
            style = R.style.TextAppearance_AppCompat_Caption,
            fileSize = null,
            isOutgoing = isOutgoing(),
            finished = message.fileId != null
        )
    }

    /**
     * Clears the text click listener so taps after unbind are not handled; the transaction and
     * attachments are released in the same call.
     */
    override fun unbind() {
        super.unbind()
        ui.recognizedTextView.setOnClickListener(null)
        waveformBinder.unbind()
        attachmentsController.release()
    }

    override fun isNoBubble() = false

    override fun showsSenderName() = false

    /**
     * The item can be swiped only when the attachments controller reports decoration.
     */
    override fun isSwipeable() = attachmentsController.isDecorated()

    override val itemContentView: View get() = ui.contentView

    /**
     * Uses the recognized text as the spoken label when it is visible and non-empty, else a
     * placeholder string. The label goes on the text view when it is shown and on the waveform
     * otherwise, so a screen reader finds it on whichever view is visible.
     */
    override fun bindSenderName(selfSender: Boolean, senderName: String?) {
        val recognizedText = if (ui.recognizingGroup.visibility == View.VISIBLE && ui.recognizedTextView.visibility == View.VISIBLE && ui.recognizedTextView.text?.isNotEmpty() ?: false) {
            ui.recognizedTextView.text.toString()
        } else {
            itemView.context.getString(R.string.voice_message_placeholder_text)
        }
        val description = buildAccessibilityLabel(recognizedText, selfSender, senderName)
        if (ui.recognizingGroup.visibility == View.VISIBLE && ui.recognizedTextView.visibility == View.VISIBLE) {
            ui.recognizedTextView.contentDescription = description
        } else {
            ui.waveformView.contentDescription = description
        }
    }

    private fun applyState(state: ViewState) {
        collapser.isCollapsed = state.textIsCollapsed
    }

    private fun showRecognizedText(text: String) {
        ui.recognizingGroup.visibility = View.VISIBLE
        ui.recognizedTextView.visibility = View.VISIBLE
        ui.recognizingView.visibility = View.GONE
        collapser.setText(text)
    }

    /**
     * With a file id, the action follows the transaction: while it animates, downloadFile is
     * called; when the file is cached, playAudio; otherwise shareFile. Without a file id, a retry
     * is requested for the local message reference, only if both it and chat actions exist.
     */
    private fun attemptPlayback() {
        val fileUrl = getMediaFileData()?.fileId
        when {
            fileUrl != null -> {
                when {
                    waveformBinder.isAnimating -> downloadFile()
                    waveformBinder.isCached -> playAudio()
                    else -> shareFile()
                }
            }

            else -> {
                val messageRef = localMessageRef
                if (messageRef != null && getChatActions() != null) {
                    getChatActions()?.onRetryMessage(messageRef)
                }
            }
        }
    }

    /**
     * Does nothing unless both the media file data and createMessageRef are non-null; the MIME
     * type passed is fixed to audio/opus.
     */
    private fun playAudio() {
        getMediaFileData()?.let { fileData ->
            createMessageRef()?.let {
                getChatActions()?.onMessageEdit(
                    getLocalMessageRef2(),
                    getChatInfo(),
                    fileData,
                    "audio/opus",
                    it
                )
            }
        }
    }

    private fun downloadFile() {
        // Blank ids are skipped, so cancelFile only receives an id with visible characters.
        getMediaFileData()?.fileId?.takeIf { it.isNotBlank() }?.let { textActions.cancelFile(it) }
    }

    private fun shareFile() {
        getMediaFileData()?.fileId?.let {
            // The transaction is stopped before renameFile is requested.
            waveformBinder.stop()
            textActions.renameFile(
                it,
                getMediaFileData()?.filename ?: ""
            )
        }
    }

    private fun createViewState() = ViewState(collapser.isCollapsed)

    private fun hideView(group: ViewGroup) {
        group.visibility = View.GONE
    }

    /**
     * Views and resources the holder needs from the concrete layout; waitingButtonRes and
     * downloadIndicatorRes become the transaction's animation and start icon.
     */
    interface Ui : ChatInfoLayout {
        val contentView: View

        val recognizingGroup: ViewGroup
        val recognizingView: View
        val recognizedTextView: TextView

        val waveformView: WaveformView
        val playButton: ImageButton

        val waitingButtonRes: Int
        val downloadIndicatorRes: Int
        val extraPadding: Int
    }

    /**
     * Saved per message by the state holder; the default of true means text starts collapsed when
     * a state is built without arguments.
     */
    private data class ViewState(
        val textIsCollapsed: Boolean = true
    ) : MessageState()
}
