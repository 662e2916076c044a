/*
 * Drives the chat message input by keeping the current text, attachments, quote and
 * voice-recording flag, deriving a writing phase from them, and pushing an InputWritingState to
 * the view through publishState, which does nothing while paused. The order of lifecycle calls
 * matters. restoreState seeds pending forward quotes, drafts, shared text and shared attachments
 * from saved state or from the sharing arguments. onStart resumes publishing, subscribes to the
 * voice recording flow and applies the pending forward quote, and onStop cancels that subscription
 * and writes a draft. Every send path ends in sendMessage, which dispatches on attachments and
 * quote and then clears the input.
 */
package app.chat.input

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.chat.requests2.ChatRequestActions
import app.chat2.SendingMessagesSettingsController
import app.chat2.StarInputPresenter
import androidx.core.os.BundleCompat
import app.input.MessageComposeListener
import app.input.SendingSettingsPanel
import app.navigation3.FragmentScope
import voice.VoiceInputProvider
import com.yandex.messaging.SendAction
import com.yandex.messaging.input.bricks.writing.InputWritingPhase
import com.yandex.messaging.input.quote.QuotePresenter
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.entities.ForwardMessageRef
import com.yandex.messaging.internal.entities.ReplyData
import com.yandex.messaging.internal.view.attach.AttachInfo
import com.yandex.messaging.internal.view.attach.fromSharingFile
import com.yandex.messaging.internal.view.attach.fromSharingImage
import com.yandex.messaging.internal.view.attach.AttachUriHelper
import com.yandex.messaging.internal.view.stickers.bottomsheet.BottomProgressPanelManager
import com.yandex.messaging.internal.view.stickers.bottomsheet.StickerMenuController
import com.yandex.messaging.ui.sharing.SharingData
import com.yandex.messaging.ui.timeline.ChatOpenArguments
import dagger.Lazy
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import mentions.InputTextController
import javax.inject.Inject

internal class ChatInputPresenter @Inject constructor(
    private val context: Context,
    private val fragmentScope: FragmentScope,
    private val sendMessageFacade: MessageComposeListener,
    private val chatActions: ChatRequestActions,
    private val view: InputPhasePresenter,
    private val urlPreviewController: InputUrlPreviewController,
    private val quotes: QuotePresenter,
    private val inputTextController: InputTextController,
    private val attachController: Lazy<AttachPanelPresenter>,
    private val arguments: ChatOpenArguments,
    private val draftController: DraftRepository,
    private val stickerMenuController: StickerMenuController,
    private val voiceMessageInputControllerProvider: VoiceInputProvider,
    private val starInputController: StarInputPresenter,
    private val sendingMessagesSettingsStateController: SendingMessagesSettingsController,
    private val settingsController: SendingSettingsPanel,
) {

    /**
     * Text from the open arguments. restoreState writes it as a draft once, only when there is no
     * saved instance state, and then sets it to null so it is not written again.
     */
    private var pendingDraft: String? = arguments.text

    /**
     * Obtained once at construction. Its recordingFlow is collected only between onStart and
     * onStop.
     */
    private val voiceInputController = voiceMessageInputControllerProvider.get()
    private var isVoiceRecording = false

    private var replyData: ReplyData? = null
    /**
     * When true, restoreState does not resolve the shared uris, image and file again. addAttaches
     * sets it whenever sharing data exists; setAttaches sets it only when sharing data exists and
     * the new list is empty.
     */
    private var hasSharedAttaches = false
    /**
     * Makes the shared forward messages become a pending quote at most once for this presenter
     * instance.
     */
    private var sharingProcessed = false
    private var isQuoteReply = false
    /**
     * Forward quote held until onStart, where it is handed to the quote presenter and cleared.
     */
    private var pendingForwardQuote: QuotePresenter.QuoteData? = null
    private var flowJob: Job? = null

    /**
     * Non-null while the link panel is showing. Both panel callbacks check it and null it first,
     * so only the first of cancel or confirm has an effect.
     */
    private var pendingLinkUrl: String? = null

    private var timestamp = 0L

    private var writingPhase = InputWritingPhase.Empty

    /**
     * Last input text received through onTextChanged. The writing phase and the published state
     * use this cached value, not the text controller's live text.
     */
    private var text: String = ""
    private var linkedText: String = ""

    private val attaches: MutableList<AttachInfo> = mutableListOf()
    /**
     * Starts as true, so publishState stays silent until the first onStart.
     */
    private var isPaused = true

    init {
        // A forward quote alone can make the input ready to send, so showing or hiding a quote
        // recomputes the phase and republishes it.
        quotes.setListener(
            object : QuotePresenter.Listener {
                override fun onQuoteShown() {
                    refreshWritingPhase()
                    notifyStateChanged()
                }

                override fun onQuoteHidden() {
                    refreshWritingPhase()
                    notifyStateChanged()
                }
            }
        )
    }

    fun refresh() {
        refreshWritingPhase()
        publishState()
    }

    fun reset(keepDraft: Boolean) {
        clearInput(keepDraft)
        publishState()
    }

    fun setCallback(cb: () -> Unit) {
        view.setCallback(cb)
    }

    fun setTimestamp(timestamp: Long) {
        this.timestamp = timestamp
        publishState()
    }

    fun dismissQuote() {
        quotes.dismiss()
    }

    /**
     * Text that is empty or only whitespace returns false without sending, even when attachments
     * or a forward quote are present.
     */
    fun trySendMessage(): Boolean {
        if (trimmedText().isEmpty()) {
            return false
        }
        sendMessage()
        return true
    }

    /**
     * Appends to the current attachments and sends at once. sendMessage then clears the input, so
     * the appended list never stays in the input.
     */
    fun addAttaches(list: List<AttachInfo>) {
        if (arguments.sharingData != null) {
            hasSharedAttaches = true
        }
        attaches.addAll(list)
        refreshWritingPhase()
        sendMessage()
    }

    fun resetView() {
        view.setCallback(null)
    }

    fun isReadyToSend(): Boolean {
        // The settings panel phase also counts as sendable, because refreshWritingPhase picks it
        // only when there is text or an attachment.
        return (writingPhase == InputWritingPhase.ReadyToSend) or (writingPhase == InputWritingPhase.SendingMessagesSettingsPanelState)
    }

    suspend fun getDraftSuspend() = draftController.loadDraft()

    /**
     * The draft is built from the text controller's current text rather than the cached text
     * field. The starred and silent flags are read from the settings state at this moment.
     */
    fun onStop() {
        isPaused = true
        flowJob?.cancel()
        flowJob = null
        urlPreviewController.onStop()
        val quote = quotes.currentQuote()
        draftController.createDraft(
            inputTextController.currentText().toString(),
            sendingMessagesSettingsStateController.state.value.isStarred,
            sendingMessagesSettingsStateController.state.value.isSilent,
            quote,
            attaches
        )
        refreshWritingPhase()
        publishState()
    }

    /**
     * Replaces the attachment list instead of appending to it, and publishes without sending.
     */
    fun setAttaches(list: List<AttachInfo>) {
        if (arguments.sharingData != null && list.isEmpty()) {
            hasSharedAttaches = true
        }

        attaches.clear()
        attaches.addAll(list)
        refreshWritingPhase()
        // Publish new state to a view!
        publishState()
    }

    /**
     * With saved state, the forward quote is rebuilt from the keys saveState wrote; each restored
     * ref gets the saved chat id, or an empty string if none was stored. Without saved state,
     * shared messages become a pending forward quote and the argument text becomes a draft.
     */
    fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            savedInstanceState.getStringArrayList("Chat.FORWARD_IDS")?.let { _ ->
                val chatId = savedInstanceState.getString("Chat.FORWARD_CHAT_ID", "")
                val forwardedMessages = BundleCompat.getParcelableArrayList(
                    savedInstanceState,
                    "Chat.FORWARD_IDS",
                    ServerMessageRef::class.java
                )
                    ?.map { ref ->
                        ref.copy(chatId = chatId)
                    } ?: emptyList()
                pendingForwardQuote = QuotePresenter.QuoteData(
                    chatId,
                    forwardedMessages,
                    QuotePresenter.QuoteType.FORWARD
                )
            }
        } else {
            if (!sharingProcessed) {
                sharingProcessed = true
                arguments.sharingData?.let { sharingData ->
                    sharingData.chatId?.let { chatId ->
                        if (sharingData.messages.isNotEmpty()) {
                            // For example, action FORWARD with chat id "c" gives a quote chat id
                            // of "c"; any other action gives "".
                            val messageAction = if (SendAction.FORWARD == sharingData.action) {
                                chatId
                            } else {
                                ""
                            }
                            pendingForwardQuote = QuotePresenter.QuoteData(
                                messageAction,
                                sharingData.messages.filterNotNull(),
                                QuotePresenter.QuoteType.FORWARD
                            )
                        }
                    }
                }
            }

            pendingDraft?.let { halfCreatedDraft ->
                draftController.createDraft(halfCreatedDraft, false, false, null, null)
                pendingDraft = null
            }
        }

        // Runs whether or not there is saved state. Shared texts are joined with newlines and
        // replace the draft, with the cursor placed at the end: texts "a" and "b" set "a\nb" with
        // the cursor at 3.
        arguments.sharingData?.let { sharingData ->
            val texts = sharingData.texts
            val text = TextUtils.join("\n", texts)
            if (text.isNotEmpty()) {
                draftController.clearDraft()
                inputTextController.setText(text, text.length)
            }
            // Shows a panel for the link URL. Cancelling clears the input without keeping the
            // draft; confirming sends the current input.
            pendingLinkUrl = arguments.linkUrl?.also {
                stickerMenuController.show(
                    it,
                    object : BottomProgressPanelManager.Listener {
                        override fun onCancelled() {
                            if (pendingLinkUrl != null) {
                                setPendingLinkUrl(null)
                                clearInput(false)
                                notifyStateChanged()
                            }
                        }

                        override fun onConfirmed() {
                            if (pendingLinkUrl != null) {
                                setPendingLinkUrl(null)
                                sendFromBrick()
                            }
                        }
                    }
                )
            }
            // Attachments are collected from the uris, then the image, then the file. The attach
            // panel is shown only if at least one of them resolved.
            if (!hasSharedAttaches) {
                val fileList = mutableListOf<AttachInfo>()
                val sharedUris = sharingData.uris
                if (sharedUris.isNotEmpty()) {
                    for (uri in sharedUris) {
                        val resolvedAttach =
                            AttachUriHelper.resolveAttachInfo(context, uri as Uri)
                        fileList.add(resolvedAttach)
                    }
                }
                sharingData.image?.let {
                    val sharedImage = it.fromSharingImage()
                    if (sharedImage != null) {
                        fileList.add(sharedImage)
                    }
                }
                sharingData.file?.let {
                    val sharedFile = it.fromSharingFile()
                    if (sharedFile != null) {
                        fileList.add(sharedFile)
                    }
                }
                if (fileList.isNotEmpty()) {
                    attachController.get().showAttaches(fileList)
                }
            }
            publishState()
        }
    }

    fun onStart() {
        isPaused = false
        urlPreviewController.onStart()
        // Launched in the fragment scope. Each emission updates the recording flag and republishes
        // the state.
        flowJob = voiceInputController.recordingFlow().onEach { isRecording ->
            setVoiceRecording(isRecording)
            notifyStateChanged()
        }.launchIn(fragmentScope)

        // Applied here rather than in restoreState, so the quote is set only once the input is
        // started.
        pendingForwardQuote?.let { forwardQuote ->
            quotes.setQuote(forwardQuote, true)
            pendingForwardQuote = null
        }

        refreshWritingPhase()
        // Publish new state to a view!
        publishState()
    }

    fun saveState(outState: Bundle) {
        val currentQuote = quotes.currentQuote()
        val sharingData = arguments.sharingData

        // Forward state is saved only when the chat was opened with sharing data and a quote is
        // currently shown.
        if (sharingData != null && sharingData.messages != null && currentQuote != null) {
            outState.putString("Chat.FORWARD_CHAT_ID", currentQuote.chatId)

            val ids = currentQuote.messageRefs
            outState.putParcelableArrayList("Chat.FORWARD_IDS", ArrayList(ids))
        }
    }

    fun onSendClick() {
        sendMessage()
    }

    /**
     * Steps run in this order. Preview is re-enabled when the input becomes empty. The URL preview
     * text is updated whenever the linked text changes, even if the plain text did not. The method
     * returns early when the plain text is unchanged, so the phase is not recomputed.
     */
    fun onTextChanged(inputText: String, linkedText: String) {
        if (TextUtils.isEmpty(inputText)) {
            urlPreviewController.setPreviewEnabled(true)
        }

        if (!TextUtils.equals(this.linkedText, linkedText)) {
            this.linkedText = linkedText
            val sharedLinkedText = trimmedLinkedText()
            urlPreviewController.setText(sharedLinkedText)
        }

        if (TextUtils.equals(this.text, inputText)) {
            return
        }

        this.text = inputText
        refreshWritingPhase()
        chatActions.resetCache()
        // Publish new state to a view!
        publishState()
    }

    /**
     * The input is sent before it is cleared, because sendInput reads the attachments, quote and
     * current text that clearInput wipes.
     */
    private fun sendMessage() {
        sendInput()
        starInputController.onMessageSent()
        settingsController.disableSilentMessages()
        clearInput(false)
        // Publish new state to a view!
        publishState()
    }

    /**
     * Dispatches on three cases: with no attachments and a quote, it sends with forwards and
     * dismisses the quote; with no attachments and no quote, it sends plain text; with
     * attachments, it sends them with the quote refs or null. The preview flag passed on is the
     * inverse of isPreviewDisabled.
     */
    private fun sendInput() {
        val ss = inputTextController.mentionIds()
        // Trims spaces and control characters from both ends
        val trimmedText = inputTextController.currentText().trim { it <= ' ' }.toString()

        if (attaches.isEmpty()) {
            if (quotes.hasQuote()) {
                val quote = quotes.currentQuote()
                sendMessageFacade.sendWithForwards(
                    trimmedText,
                    !urlPreviewController.isPreviewDisabled(),
                    if (quote == null) emptyArray() else toForwardRefs(quote),
                    ss
                )
                quotes.dismiss()
            } else {
                sendMessageFacade.sendText(
                    trimmedText,
                    !urlPreviewController.isPreviewDisabled(),
                    ss
                )
            }
        } else {
            // When attachments are present, blank text is passed as null instead of an empty
            // string.
            val sanitizedMessageText =
                if (TextUtils.isEmpty(trimmedText)) null else trimmedText
            val q = quotes.currentQuote()
            sendMessageFacade.sendWithAttaches(
                attaches,
                sanitizedMessageText,
                ss,
                if (q == null) null else toForwardRefs(q)
            )
        }
    }

    /**
     * keepDraft only protects the text, the stored draft and the preview text. The quote,
     * attachments and reply data are always cleared, and preview is re-enabled in every case.
     */
    private fun clearInput(keepDraft: Boolean) {
        if (!keepDraft) {
            text = ""
            draftController.clearDraft()
            urlPreviewController.setText("")
        }

        quotes.setQuote(null, true)
        attaches.clear()
        attachController.get().clearAttaches()

        // todo: check if we sure need it here
        replyData = null

        refreshWritingPhase()
        urlPreviewController.setPreviewEnabled(true)
    }

    /**
     * The quote sets the base phase and content can override it. For example, a forward quote with
     * empty text gives ReadyToSend, and a reply quote with empty text gives Empty. Text "hi" gives
     * ReadyToSend, or SendingMessagesSettingsPanelState while the settings panel is open, whatever
     * the quote.
     */
    private fun refreshWritingPhase() {
        var state = InputWritingPhase.Empty
        if (quotes.currentQuote() != null) {
            state = when (quotes.currentQuote()?.type) {
                QuotePresenter.QuoteType.REPLY -> {
                    InputWritingPhase.Empty
                }

                QuotePresenter.QuoteType.FORWARD -> {
                    InputWritingPhase.ReadyToSend
                }

                else -> {
                    InputWritingPhase.Empty
                }

            }
        }
        state = if ((trimmedText().isNotEmpty() || attaches.isNotEmpty())) {
            if (settingsController.isPanelOpen()) {
                InputWritingPhase.SendingMessagesSettingsPanelState
            } else {
                InputWritingPhase.ReadyToSend
            }
        } else {
            state
        }
        writingPhase = state
    }

    private fun trimmedText(): String {
        return text.trim { it <= ' ' }
    }

    private fun trimmedLinkedText(): String {
        return linkedText.trim { it <= ' ' }
    }

    /**
     * The voice-recording flag is published as true only when no quote is shown.
     */
    private fun publishState() {
        if (isPaused) {
            return
        }
        view.setPhase(
            InputWritingState(
                writingPhase,
                text,
                timestamp,
                quotes.hasQuote().not() && isVoiceRecording
            )
        )
    }

    private fun setVoiceRecording(isRecording: Boolean) {
        isVoiceRecording = isRecording
    }

    /**
     * Orders forward refs by ascending timestamp.
     */
    private class ForwardTimestampComparator : Comparator<ForwardMessageRef> {

        override fun compare(ref1: ForwardMessageRef, ref2: ForwardMessageRef): Int =
            ref1.timestamp.compareTo(ref2.timestamp)
    }

    /**
     * Each ref keeps its required chat id and timestamp, and the result is ordered oldest first.
     * For example, timestamps 30 and 10 come out as 10, 30.
     */
    private fun toForwardRefs(quote: QuotePresenter.QuoteData) =
        quote.messageRefs.map { ref ->
            ForwardMessageRef().apply {
                chatId = ref.requiredChatId
                timestamp = ref.timestamp
            }
        }.sortedWith(ForwardTimestampComparator())
            .toTypedArray()

    private fun setPendingLinkUrl(url: String?) {
        pendingLinkUrl = url
    }


    private fun notifyStateChanged() {
        publishState()
    }

    private fun sendFromBrick() {
        sendMessage()
    }

}
