/*
 * Drives the chat compose bar. In init it wires the ChatInputView's text field, buttons and slots
 * to presenters and controllers. In onCreate it subscribes to chat info, rate limit, backend
 * config and sending-settings flows, and caches their latest values in fields. Text edits flow
 * from TextChangeWatcher through sendText into the ChatInputPresenter, while sends go through
 * onSubmitTextClick or the IME send action, checked against rateLimitWaitMs and
 * runIfWritePermitted. Attachments come back through onActivityResult and go either to the model
 * or to the attach panel. onStart restores the saved draft and may open the picker once, and
 * onDestroy detaches and releases the controllers set up earlier.
 */
package app.chat.input

import analytics.NavigationSource
import app.auth2.BaseAuthStarter
import chatrights.ChatRights as ChatRights2
import app.bricks.BaseBrick
import app.bricks.wrapView
import app.chat2.SendingMessagesSettingsController
import app.chat2.StarInputPresenter
import app.config.parsing.SendingMessagesSettingsExperiment
import app.factories.closeOnScopeCancel
import app.imageloader.ExperimentFlags
import app.input.ClipboardImageHandler
import app.input.MessageComposeListener
import app.input.NewlineSpanWatcher
import app.input.SendPanelAction
import app.input.SendingSettingsPanel
import app.input.StickerPanelController
import app.input.TextFormattingCallback
import app.navigation3.FragmentScope
import app.navigation3.Router
import app.ui.util.ContentUriInfo
import app.ui.util.DensityUtils
import app.support.setMargins
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import com.yandex.alicekit.core.permissions.Permission
import com.yandex.alicekit.core.permissions.PermissionRequestResult
import com.yandex.alicekit.core.permissions.PermissionRequester
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.MessagingFlags
import com.yandex.messaging.R
import com.yandex.messaging.SendAction
import com.yandex.messaging.ThreadChatRequest
import com.yandex.messaging.attachments.AttachmentsChooserMode
import com.yandex.messaging.attachments.AttachmentsController
import com.yandex.messaging.attachments.AttachmentsFileTypes
import com.yandex.messaging.attachments.AttachmentsResult
import com.yandex.messaging.attachments.AttachmentsShowData
import com.yandex.messaging.base.rights.ChatRightsFlag
import com.yandex.messaging.extension.view.hide
import com.yandex.messaging.extension.view.show
import com.yandex.messaging.files.ImageFileInfo
import com.yandex.messaging.formatting.RichTextParser
import com.yandex.messaging.input.bricks.writing.InputDraft
import com.yandex.messaging.input.quote.QuotePresenter
import com.yandex.messaging.input.util.Keyboarder
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.GetChatInfoUseCase
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.authorized.chat.RateLimitFlowHandler
import com.yandex.messaging.internal.backendconfig.BackendConfigProvider
import com.yandex.messaging.internal.entities.ChatBackendConfig
import com.yandex.messaging.internal.view.attach.AttachInfo
import com.yandex.messaging.internal.view.chat.ChatInputHeightState
import com.yandex.messaging.internal.view.input.mesix.Mesix
import com.yandex.messaging.internal.view.input.selection.SelectionPanel
import com.yandex.messaging.internal.view.timeline.ChatViewConfig
import com.yandex.messaging.sdk.SdkFeatures
import com.yandex.messaging.ui.createpoll.CreatePollArguments
import com.yandex.messaging.ui.createpoll.CreatePollContract
import com.yandex.messaging.ui.sharing.SharingData
import com.yandex.messaging.ui.timeline.ChatOpenArguments
import com.yandex.messaging.ui.timeline.ChatOpenTarget
import dagger.Lazy
import voice.VoiceInputProvider
import androidx.appcompat.content.res.AppCompatResources
import experiments.ExperimentConfig
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import mentions.InputTextController
import mentions.MentionsSuggestBrick
import javax.inject.Inject
import listeners.StickerSelectionListener

/**
 * Handles the behavior of [ChatInputView].
 */
class ChatInputBrick @Inject internal constructor(
    override val ui: ChatInputView,
    private val arguments: ChatOpenArguments,
    private val activity: Activity,
    private val model: ChatInputPresenter,
    private val chatInputHeightState: ChatInputHeightState,
    private val chatInputAttachController: Lazy<AttachPanelPresenter>,
    private val getChatInfoUseCase: GetChatInfoUseCase,
    private val getChatBackendConfigUseCase: BackendConfigProvider,
    private val sendMessageFacade: MessageComposeListener,
    private val chatRequest: ChatRequest,
    private val router: Router,
    private val quotePresenter: Lazy<QuotePresenter>,
    private val permissionManager: PermissionRequester,
    private val keyboarder: Keyboarder,
    private val inputTextController: Lazy<InputTextController>,
    private val chatViewConfig: ChatViewConfig,
    private val getRateLimitUseCase: RateLimitFlowHandler,
    private val analytics: AppMetricaReporter,
    private val chatEmojiController: StickerPanelController,
    private val selectedMessagesPanel: SelectionPanel,
    private val mentionSuggestBrick: MentionsSuggestBrick,
    private val voiceMessageInputControllerProvider: VoiceInputProvider,
    private val starInputController: Lazy<StarInputPresenter>,
    private val mesix: Mesix,
    private val experimentConfig: ExperimentConfig,
    private val fragmentScope: FragmentScope,
    private val attachmentsController: AttachmentsController,
    private val authWrapper: BaseAuthStarter.AuthStarterFactory,
    private val clipboardAttachesSender: ClipboardImageHandler,
    private val customSelectionActionModeCallback: TextFormattingCallback,
    private val richTextParser: RichTextParser,
    private val sdkFeatures: SdkFeatures,
    private val sendingMessagesSettingsController: SendingSettingsPanel,
    private val sendingMessagesSettingsStateController: SendingMessagesSettingsController,
    private val sendingMessagesSettingsFeatureToggle: Lazy<SendingMessagesSettingsExperiment>
) : BaseBrick() {

    // Latest chat info from onCreate's collector. It is null until the first emission, and while
    // null, forwarding, quoting and the auth fallback in runIfWritePermitted return without doing
    // anything.
    private var chatInfo: ChatInfo? = null
    // Latest backend config. While it is null, the chooser's poll button stays disabled.
    private var backendConfig: ChatBackendConfig? = null
    // Current rate-limit wait from RateLimitFlowHandler. Any value above zero makes submit show
    // the timer state instead of sending, and lets a timer click show a toast.
    private var rateLimitWaitMs = 0L
    // Set once the picker has been opened for an IMAGE_PICKER open target, so later onStart calls
    // and applyDraft no longer act on that target.
    private var imagePickerHandled = false
    // Toggled by setSendingEnabledState. When false, each action guarded by runIfWritePermitted
    // goes through the auth flow first.
    private var sendEnabled = true

    val binding: ChatInputView
        get() = ui

    // Views and listeners are bound before the controllers take their stubs. The markdown newline
    // watcher is registered after the TextChangeWatcher added in bindViews.
    init {
        bindViews(binding)
        binding.textInput.setClipboardAttachesSender(clipboardAttachesSender)
        binding.textInput.setCustomSelectionActionModeCallback(customSelectionActionModeCallback)
        // The formatting callback gets two hooks: one replaces a range with a mention through
        // InputTextController, the other passes the whole text with its serialized rich markup to
        // the model via sendText.
        customSelectionActionModeCallback.bindInput(
            binding.textInput,
            { start, end, text -> inputTextController.get().replaceMention(start, end, text) },
            { sendText(it.toString(), richTextParser.serialize(SpannableStringBuilder(it))) }
        )
        // Supplied as a lambda, so the input reads the experiment flag each time it asks rather
        // than once here.
        binding.textInput.setGetMarkdownInInputFeatureState {
            ExperimentFlags.isMarkdownInInputEnabled(experimentConfig)
        }
        attachControllers()
        // Unlike the lambda above, this check happens once at construction, so the watcher is
        // installed only if the flag is on at that moment.
        if (ExperimentFlags.isMarkdownInInputEnabled(experimentConfig)) {
            binding.textInput.addTextChangedListener(NewlineSpanWatcher())
        }
    }

    private fun forwardMessages(messages: Array<ServerMessageRef>) {
        // The forward needs the source chat id, so a forward requested before the first chat info
        // arrives is dropped.
        val chatInfo = chatInfo ?: return
        val data = SharingData(
            source = NavigationSource.MultiselectionForward,
            action = SendAction.FORWARD,
            chatId = chatInfo.chatId,
            messages = messages.asList(),
        )
        // Hands off to the router as a multiselection forward share.
        router.shareData(data)
    }

    private fun bindViews(view: ChatInputView) {
        // Any relayout of the root recomputes the input height stored in ChatInputHeightState.
        view.root.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> updateKeyboardHeight() }
        view.textInput.apply {
            setHint(if (chatRequest is ThreadChatRequest) R.string.thread_input_hint_discuss else R.string.chat_input_hint)
            // Caps typed or pasted text at MESSAGE_MAX_SYMBOL_COUNT (4096) characters; the filter
            // cuts off longer input.
            filters = arrayOf(InputFilter.LengthFilter(MESSAGE_MAX_SYMBOL_COUNT))
            // A watcher built with false, so each edit calls sendText directly on the UI thread
            // rather than through a coroutine.
            addTextChangedListener(TextChangeWatcher(false))
            // Only the IME send action is handled. Any other action returns false so the default
            // handling applies.
            setOnEditorActionListener { _, keyCode, _ -> onBackKeyPressed(keyCode) }
            // The focus flag is ignored, so star and model state refresh on every focus change,
            // both when focus is gained and when it is lost.
            setOnFocusChangeListener { _, _ -> onFocusGained() }
        }

        view.emojiButton.apply {
            // Two states keyed on activation: the show icon when not activated and the hide icon
            // when activated, so toggling the button's activated state swaps the icon.
            val drawable = StateListDrawable()
            drawable.addState(
                intArrayOf(-android.R.attr.state_activated),
                AppCompatResources.getDrawable(context, R.drawable.msg_ic_chat_input_emoji_show)
            )
            drawable.addState(
                intArrayOf(android.R.attr.state_activated),
                AppCompatResources.getDrawable(context, R.drawable.msg_ic_chat_input_emoji_hide)
            )
            setImageDrawable(drawable)
        }
        // Barrier moves also change the stored height, since updateKeyboardHeight measures from
        // the barrier's top.
        view.mentionsBarrier.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> updateKeyboardHeight() }
        // Closes the emoji and settings panels before the chooser opens; opening is gated by
        // runIfWritePermitted.
        view.attachButton.setOnClickListener {
            chatEmojiController.hideEmojiPanel()
            sendingMessagesSettingsController.closePanel()
            openAttachmentsChooser(activity)
        }
        view.clearButton.setOnClickListener {
            // Unlike onQuoteRequested, which resets with true, the clear button resets the
            // presenter with false.
            model.reset(false)
        }
    }

    private fun attachControllers() {
        // Called once from init after bindViews; it places each controller's view into its stub or
        // slot.
        chatEmojiController.attachViewStub(binding.emojiPanelStub)
        // Sticker picks go through sendMessage, so they also need write permission; both callback
        // values must be non-null here.
        chatEmojiController.stickerListener = StickerSelectionListener { text, rawMessage ->
            sendMessage(text!!, rawMessage!!)
        }
        sendingMessagesSettingsController.bind(binding.settingsPanelStub)
        selectedMessagesPanel.attachTo(binding.selectionPanelSlot)
        selectedMessagesPanel.setForwardListener { forwardMessages(it) }
        selectedMessagesPanel.setReplyListener { onQuoteRequested(it) }
        // The voice brick is optional; when the provider has none, the slot stays empty.
        voiceMessageInputControllerProvider.get().brick?.attachTo(binding.voiceControlSlot)
        mesix.wrapView().attachTo(binding.messageSlot)
        // An 11 dp bottom margin, converted to pixels for the current density.
        mesix.setMargins(bottom = DensityUtils.intDpToPx(11))
        // Chat info is passed as a lambda so the star controller reads the latest value, not the
        // null held at construction.
        starInputController.get().attach(binding.starButton, binding.textInput) { chatInfo }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        brickScope.launch {
            // Each emission replaces the cached chat info and re-checks the attach button against
            // the new rights.
            getChatInfoUseCase.observe(chatRequest).collect { chatInfo ->
                this@ChatInputBrick.chatInfo = chatInfo
                updateSendingState(ChatRights2.fromFlags(chatInfo.rights))
            }
        }
        // Registered here and removed in onDestroy under the same request code.
        permissionManager.setResultListener(RECORD_AUDIO_REQUEST_CODE, ::onPermissionResult)
        // Each new wait value goes through setRateLimit. It is collected on brickScope, so
        // collection stops with the brick.
        getRateLimitUseCase.observe(chatRequest)
            .onEach {
                setRateLimit(it)
            }
            .launchIn(brickScope)
        // Mesix dispatches clicks by the class of its current state: Submit sends, while Timer
        // reports the rate limit.
        mesix.clickListeners[Mesix.State.Submit::class] = ::onSubmitTextClick
        mesix.clickListeners[Mesix.State.Timer::class] = ::onTimerClick

        // Restores presenter state from the bundle written in onSaveInstanceState; on first
        // creation the bundle is null and is passed as is.
        model.restoreState(savedInstanceState)

        inputTextController.get().onAttach()

        chatEmojiController.attach(binding.emojiButton, binding.textInput)
        // Panel visibility follows the view config's emoji button flag.
        chatEmojiController.setPanelVisible(chatViewConfig.showEmojiButton)
        // Closing the emoji panel also closes the settings panel when sending settings are on.
        chatEmojiController.setPanelClosedListener {
            if (isSendingSettingsEnabled()) {
                sendingMessagesSettingsController.closePanel()
            }
        }

        // All of the settings-panel wiring, including the presenter callback, is set up only when
        // the experiment is enabled.
        if (isSendingSettingsEnabled()) {
            sendingMessagesSettingsController.attach(binding.textInput)
            sendingMessagesSettingsController.stateFlow
                .onEach {
                    // Opening the settings panel hides emoji, and closing it refreshes the model.
                    // Its send button takes the same path as a Mesix submit.
                    when (it) {
                        SendPanelAction.OpenPanel -> chatEmojiController.hideEmojiPanel()
                        SendPanelAction.ClosePanel -> model.refresh()
                        SendPanelAction.SendClick -> onSubmitTextClick()
                    }
                }
                .launchIn(brickScope)
            // Each presenter callback refreshes the settings panel state.
            model.setCallback {
                sendingMessagesSettingsController.refreshState()
            }
        }

        mentionSuggestBrick.setInputTextController(inputTextController.get())
        sendingMessagesSettingsStateController.observeCanMark()
        starInputController.get().observe()
        // When the state becomes starred while the panel is closed, focus moves to the text input.
        // mapLatest cancels the block for an older state when a newer one arrives.
        sendingMessagesSettingsStateController.state
            .mapLatest {
                if (it.isStarred && !sendingMessagesSettingsController.isPanelOpen()) {
                    binding.textInput.focusInput()
                }
            }
            .launchIn(brickScope)

        // The backend config feeds only the poll button flag in showAttachmentsChooser.
        getChatBackendConfigUseCase.observe(chatRequest)
            .onEach {
                backendConfig = it
            }
            .launchIn(brickScope)

        // The flag is cleared on the arguments object, so later onCreate calls with the same
        // object do not request focus again.
        if (arguments.openKeyboard) {
            arguments.openKeyboard = false
            inputTextController.get().requestFocus()
        }
    }

    private fun updateSendingState(chatRights: ChatRights2) {
        // Both conditions are needed: the view config must allow the button and the rights must
        // include SendAttachments; otherwise the button is hidden.
        if (chatViewConfig.showAttachmentButton && chatRights.has(ChatRightsFlag.SendAttachments)) {
            binding.attachButton.show()
        } else {
            binding.attachButton.hide()
        }
    }

    private fun onPermissionResult(result: PermissionRequestResult) {
        // Only a denied request whose blocked set includes RECORD_AUDIO leads to the settings
        // prompt; a grant or an ordinary denial does nothing.
        if (!result.isGranted && Permission.RECORD_AUDIO in result.blockedPermissions) {
            permissionManager.showSettingsPrompt(R.string.record_audio_permission_blocked_message)
        }
    }

    private fun sendMessage(text: String, rawMessage: String) {
        runIfWritePermitted {
            sendMessageFacade.onStickerSelected(text, rawMessage)
        }
    }

    // Returns true only when the presenter actually sent, which marks the IME action as consumed.
    // The attach panel is cleared only in that case.
    private fun onBackKeyPressed(keyCode: Int): Boolean {
        if (keyCode != EditorInfo.IME_ACTION_SEND) {
            return false
        }
        val success = model.trySendMessage()
        if (success) {
            chatInputAttachController.get().clearAttaches()
        }
        return success
    }

    private fun onFocusGained() {
        starInputController.get().refresh()
        model.refresh()
    }

    private fun onQuoteRequested(ref: ServerMessageRef) {
        // Without chat info, the reply request is ignored.
        val chatInfo = chatInfo ?: return
        model.reset(true)
        val quoteRequest =
            QuotePresenter.QuoteData(chatInfo.chatId, listOf(ref), QuotePresenter.QuoteType.REPLY)
        // A REPLY quote holding the single message ref from the selection panel.
        quotePresenter.get().setQuote(quoteRequest, true)
    }

    // When sending is enabled, the action runs at once. Otherwise, if chat info is known, auth
    // starts with the phone-required flag inverted and the action runs as its success callback.
    // With no chat info, the action is dropped. The auth handle closes when brickScope is
    // cancelled.
    private fun runIfWritePermitted(function: () -> Unit) {
        if (sendEnabled) {
            function()
            return
        }
        val chatInfo = chatInfo ?: return
        authWrapper.startAuthProcess(
            configuration = BaseAuthStarter.Configuration(
                !chatInfo.isPhoneRequiredForWrite
            ),
            source = "android_messenger_write_to_chat",
            onSuccess = function
        ).closeOnScopeCancel(brickScope)
    }

    override fun onStart() {
        super.onStart()
        model.onStart()
        keyboarder.attach(binding.textInput, binding.root)
        // Draft restore runs on fragmentScope, not brickScope, and suspends until the presenter
        // returns the draft.
        fragmentScope.launch { restoreDraft() }
        // Pushes the current text into the formatting callback so it starts from what is already
        // typed.
        binding.textInput.text?.let {
            customSelectionActionModeCallback.updateText(SpannableStringBuilder(it))
        }
        // The picker opens at most once per brick, since imagePickerHandled is set before it
        // opens.
        if (shouldOpenImagePicker()) {
            imagePickerHandled = true
            openAttachmentsChooser(activity)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The attachments controller interprets the result first. Single goes to addPickedImages,
        // Empty starts poll creation when polls can be created, and Skipped does nothing.
        when (val chooserResult = attachmentsController.onActivityResult(requestCode, resultCode, data)) {
            is AttachmentsResult.Single ->
                addPickedImages(chooserResult.isAux, listOf(chooserResult.data), chooserResult.treatAsFile)
            is AttachmentsResult.Empty -> {
                // Returning here also skips the poll-result check below.
                if (!sdkFeatures.isPollCreationAvailable()) {
                    return
                }
                val arguments = CreatePollArguments(
                    chatRequest = chatRequest,
                    source = NavigationSource.Timeline
                )
                activity.startActivityForResult(
                    CreatePollContract.createIntent(activity, arguments),
                    CREATE_POLL_REQUEST_CODE
                )
            }
            AttachmentsResult.Skipped -> Unit
        }
        // This check is independent of the chooser result, so a poll activity that returns under
        // CREATE_POLL_REQUEST_CODE delivers its draft here. A null draft sends nothing.
        if (requestCode == CREATE_POLL_REQUEST_CODE) {
            val draft = CreatePollContract.getDraftFromResult(resultCode, data)
            if (draft != null) {
                sendMessageFacade.onPollDraft(draft)
            }
        }
    }

    private fun addPickedImages(
        asAux: Boolean,
        listOfImages: List<ImageFileInfo>,
        treatAsFile: Boolean
    ) {
        // Each picked image becomes an AttachInfo with null in two fields, an empty name when the
        // name is missing, and its dimensions converted to Int.
        val files = listOfImages.map { image ->
            AttachInfo(
                Uri.parse(image.uri),
                null,
                null,
                image.name.orEmpty(),
                image.size,
                image.mimeType,
                image.dimensions.first.toInt(),
                image.dimensions.second.toInt(),
                treatAsFile,
            )
        }
        // Normal picks go to the presenter, while aux picks go to the attach panel instead.
        if (!asAux) {
            model.addAttaches(files)
        } else {
            chatInputAttachController.get().showAttaches(files)
        }
    }

    override fun onStop() {
        super.onStop()
        model.onStop()
        // Pairs with keyboarder.attach in onStart.
        keyboarder.detach()
    }

    private fun updateKeyboardHeight() {
        // The distance from the mentions barrier's top to the root's bottom is stored as the height.
        // For example, a root 2000 px tall with the barrier at 1400 gives 600; with nothing above
        // the barrier its top is 0 and the whole root counts. A zero root height means layout has
        // not happened yet, so that reading is skipped.
        val height = binding.root.bottom - binding.root.top
        val chatInputTop = binding.mentionsBarrier.top

        if (height != 0) {
            chatInputHeightState.setHeight(height - chatInputTop)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back by restoreState in onCreate.
        model.saveState(outState)
    }

    override fun onDestroy() {
        // Releases what onCreate and attachControllers set up, including the permission listener
        // under its request code, and resets the model's view last.
        super.onDestroy()
        model.dismissQuote()
        inputTextController.get().onDetach()
        chatEmojiController.release()
        sendingMessagesSettingsController.detach()
        permissionManager.removeResultListener(RECORD_AUDIO_REQUEST_CODE)
        starInputController.get().release()
        sendingMessagesSettingsStateController.cancel()
        model.resetView()
    }

    private fun openAttachmentsChooser(activity: Activity) {
        runIfWritePermitted {
            showAttachmentsChooser(activity)
        }
    }

    private fun showAttachmentsChooser(activity: Activity) {
        // Multi-selection and GIFs are enabled. The poll button needs both SDK polls and the
        // backend flag, and a missing config counts as false.
        attachmentsController.launch(
            showData = AttachmentsShowData(
                fileTypes = AttachmentsFileTypes.ALL,
                isCapture = false,
                chooserMode = toAttachmentsChooserMode(
                    experimentConfig.getEnumValue(MessagingFlags.ATTACHMENTS_CHOOSER_MODE) as MessagingFlags.AttachmentsChooserMode
                ),
                isMultipleSelectionEnabled = true,
                isGifSupported = true,
                auxButton = activity.getString(R.string.messenger_attach_aux_button_text),
                createPollButtonEnabled = sdkFeatures.isPollsEnabled() &&
                        backendConfig?.isPollMessagesEnabled ?: false,
                storagePermissionExplainMessageResId = R.string.attachment_storage_permission_explain_message
            ),
            startActivityForResult = { intent, requestCode ->
                activity.startActivityForResult(intent, requestCode)
            }
        )
    }

    private fun toAttachmentsChooserMode(mode: MessagingFlags.AttachmentsChooserMode): AttachmentsChooserMode {
        // An exhaustive mapping: MINI_CHOOSER becomes CHOOSER and CHOOSER_WITH_VIDEO_TRIM becomes
        // VIDEO_TRIM.
        return when (mode) {
            MessagingFlags.AttachmentsChooserMode.MINI_CHOOSER -> AttachmentsChooserMode.CHOOSER
            MessagingFlags.AttachmentsChooserMode.CHOOSER_WITH_VIDEO_TRIM -> AttachmentsChooserMode.VIDEO_TRIM
        }
    }

    // Public entry point that toggles voice input and the flag checked by runIfWritePermitted.
    fun setSendingEnabledState(enabled: Boolean) {
        voiceMessageInputControllerProvider.get().setEnabled(enabled)
        sendEnabled = enabled
    }

    private fun sendText(text: String, rawMessage: String) {
        // An empty text closes the settings panel when settings are on, so clearing the input also
        // closes it.
        if (text.isEmpty() && isSendingSettingsEnabled()) {
            sendingMessagesSettingsController.closePanel()
        }
        starInputController.get().onTextChanged()
        model.onTextChanged(text, rawMessage)
    }

    private fun onTimerClick() {
        // With a zero wait, a timer click logs nothing and shows no toast.
        if (rateLimitWaitMs > 0) {
            analytics.logEventWithTwoParams(
                "rate limiter toast shown",
                "chat_id", chatInfo?.chatId,
                "wait_for", rateLimitWaitMs
            )
            Toast.makeText(binding.root.context, R.string.messaging_sending_messages_temporary_blocked, Toast.LENGTH_SHORT)
                .show()
        }
    }

    private fun setRateLimit(time: Long) {
        // Only a repeated zero is skipped. Any change or repeated non-zero value reaches the
        // model: for example, 0 then 0 is dropped, but 5 then 5 calls setTimestamp twice.
        if (rateLimitWaitMs == time && time == 0L) {
            return
        }
        rateLimitWaitMs = time
        model.setTimestamp(time)
    }

    private fun onSubmitTextClick() {
        // Nothing happens unless the presenter reports something ready to send.
        if (!model.isReadyToSend()) {
            return
        }
        // A pending wait switches Mesix to its Timer state instead of sending. Only with no wait
        // does the send go through the permission guard.
        if (rateLimitWaitMs > 0L) {
            mesix.state = Mesix.State.Timer(rateLimitWaitMs.toDuration(DurationUnit.SECONDS))
        } else {
            runIfWritePermitted {
                model.onSendClick()
            }
        }
    }

    // Turns a draft's forward fields into quote data. It returns null when there is no forward
    // chat id, or when the timestamps are missing or empty. For example, a chat id with timestamps
    // [10, 20] gives a two-item quote: REPLY if draft.isReply(), otherwise FORWARD.
    private fun toQuoteDraft(draft: InputDraft): QuotePresenter.QuoteData? {
        val quotedChatId = draft.forwardChatId ?: return null
        val quotedMessageIds = draft.forwardMessageTimestamps
        if (quotedMessageIds != null && quotedMessageIds.isEmpty()) return null
        return QuotePresenter.QuoteData(
            quotedChatId,
            quotedMessageIds?.toList() ?: return null,
            when {
                draft.isReply() -> QuotePresenter.QuoteType.REPLY
                else -> QuotePresenter.QuoteType.FORWARD
            }
        )
    }

    private fun shouldOpenImagePicker(): Boolean {
        // True only until the picker has been handled, and only for the IMAGE_PICKER open target.
        return !imagePickerHandled && arguments.chatOpenTarget == ChatOpenTarget.IMAGE_PICKER
    }

    /**
     * approximately sets an input to the state in which we finished with it last time
     */
    private suspend fun restoreDraft() {
        val draft = model.getDraftSuspend()
        // A non-empty draft is applied only when no quote is already set, so an existing quote is
        // not replaced.
        if (!quotePresenter.get().hasQuote() && draft != null && !draft.isEmpty()) {
            applyDraft(draft)
        }
    }

    private fun applyDraft(draft: InputDraft) {
        draft.text?.let {
            // Places the cursor at the end of the restored text.
            inputTextController.get().setText(it, it.length)
        }
        // A quote from the draft takes priority; draft attachments are restored only when there is
        // no quote.
        toQuoteDraft(draft)?.let {
            quotePresenter.get().setQuote(it, true)
        } ?: run {
            if (draft.hasAttachments == true) {
                draft.attachments?.let { attachments ->
                    val attaches = attachments.filter { attachInfo ->
                        ContentUriInfo.isAccessible(activity, attachInfo.uri)
                                || isExistingAttachment(attachInfo)
                    }
                    if (attaches.isNotEmpty()) {
                        chatInputAttachController.get().showAttaches(attaches)
                    }
                }
            }
        }
        // The starred and silent flags are restored whatever the text, quote or attachments.
        sendingMessagesSettingsStateController.setStarred(draft.isStarred())
        sendingMessagesSettingsStateController.setSilent(draft.isSilent())

        // While the picker should still open, focus is not moved to the text input.
        if (!shouldOpenImagePicker()) {
            binding.textInput.focusInput()
        }
    }

    // Reads the experiment through Lazy on each call.
    private fun isSendingSettingsEnabled() = sendingMessagesSettingsFeatureToggle.get().isEnabled()

    private fun isExistingAttachment(info: AttachInfo): Boolean {
        // An attachment counts as existing when both its existing id and its original chat id are
        // set.
        return info.existingId != null && info.originalChatId != null
    }

    companion object {
        /**
         * Length cap applied by the input filter in bindViews.
         */
        private const val MESSAGE_MAX_SYMBOL_COUNT = 4096
        /**
         * Request code under which the permission result listener is registered and removed.
         */
        private const val RECORD_AUDIO_REQUEST_CODE = 57226
        /**
         * Request code used to start poll creation and to recognise its result.
         */
        private const val CREATE_POLL_REQUEST_CODE = 113
    }

    // The observe flag decides how each edit reaches sendText: false calls it directly on the UI
    // thread, true launches it on brickScope so it runs later. bindViews uses false.
    private inner class TextChangeWatcher(private val observe: Boolean) : TextWatcher {

        private val view = binding.textInput

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (observe) {
                brickScope.launch {
                    sendText(s.toString(), richTextParser.serialize(SpannableStringBuilder(s)))
                }
            } else {
                sendText(s.toString(), richTextParser.serialize(SpannableStringBuilder(s)))
            }
        }

        override fun afterTextChanged(s: Editable) {}
    }
}
