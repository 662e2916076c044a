/*
 * Drives a screen for editing a chat's name, description, avatar, publicity switch and public
 * link, then builds an edit request from whatever the user changed. onCreate subscribes to several
 * flows from the injected collaborators. Each emission stores a baseline value or the ChatInfo,
 * and text fields are filled only while the user has not typed into them. The link field's text
 * watcher debounces alias checks through a Handler and reports results through the busy listener
 * the host sets with setOnBusyListener. The host calls submitChanges, which sends only fields that
 * differ from the baselines, while the publicity switch sends its own request immediately through
 * sendUpdate.
 */
package messaging.chat.edit

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Group
import androidx.core.os.BundleCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.transition.TransitionManager
import app.chat.usecase.ChatInfoFlowUseCase
import app.common.ClipboardController
import app.config.parsing.InviteLinkByRightExperiment
import app.coroutines.collectIn
import app.di.avatar.AvatarDrawableProvider
import app.experiments.ExperimentConfig
import app.imageloader.DrawableLoader
import app.imageloader.ExperimentFlags
import app.subscription.Subscription2
import app.theme.resolveColor
import chat.request.ChatLink
import chat.request.ChatLinkUseCase
import com.yandex.alicekit.core.utils.IntentUtils
import com.yandex.bricks.Brick
import com.yandex.bricks.BrickSlotView
import com.yandex.images.ImageRequestBuilder
import com.yandex.messaging.Cancellable
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.MessagingFlags
import com.yandex.messaging.R
import com.yandex.messaging.attachments.AttachmentsController
import com.yandex.messaging.attachments.AttachmentsFileTypes
import com.yandex.messaging.attachments.AttachmentsResult
import com.yandex.messaging.attachments.AttachmentsShowData
import com.yandex.messaging.core.net.entities.CheckAliasError
import com.yandex.messaging.extension.view.fadeOutAndHide
import com.yandex.messaging.extension.view.setHidden
import com.yandex.messaging.extension.view.showWithFade
import com.yandex.messaging.files.ImageFileInfo
import com.yandex.messaging.internal.ChatDescriptionUseCase
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.ChatInfoViewController
import com.yandex.messaging.internal.ChatPresenter
import com.yandex.messaging.internal.GetChatInfoUseCase
import com.yandex.messaging.internal.ThreadChatConfig
import com.yandex.messaging.internal.authorized.chat.ChatDataSource
import com.yandex.messaging.internal.displayname.ChatDisplayNameFlowProvider
import com.yandex.messaging.internal.images.AvatarPlaceholder
import com.yandex.messaging.views.KeyboardAwareTextInputEditText
import com.yandex.messaging.views.MaxLengthFilter
import com.yandex.messaging.views.PrefixEditText
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The parameter names do not all match their types, so follow the type when tracing a call. For
 * example, getChatAliasUseCase is a ChatDataSource, and callFactory is the EditChatUseCase that
 * sends edits, alias checks and link refreshes.
 */
internal class EditChatBrick @Inject constructor(
    private val activity: Activity,
    private val chatRequest: ChatRequest,
    private val chatViewDataProvider: ChatDisplayNameFlowProvider,
    private val getChatDescriptionUseCase: ChatDescriptionUseCase,
    private val getChatInfoUseCase: GetChatInfoUseCase,
    private val getChatLinkHiddenUseCase: ChatInfoViewController,
    private val getChatLinkUseCase: ChatLinkUseCase,
    private val getChatAliasUseCase: ChatDataSource,
    private val getChatRightsUseCase: ChatInfoFlowUseCase,
    private val avatarLoadingUtils: AvatarDrawableProvider,
    private val callFactory: EditChatUseCase,
    private val clipboardController: ClipboardController,
    private val chatSettingsBrick: ChatSettingsBrick,
    private val experimentConfig: ExperimentConfig,
    private val attachmentsController: AttachmentsController,
    private val threadsFeatureConfig: ThreadChatConfig,
    private val inviteLinkByRightFeatureToggle: InviteLinkByRightExperiment,
) : Brick() {

    /**
     * Receives the value passed to notifyBusy; until setOnBusyListener is called it is null and
     * notifyBusy does nothing.
     */
    private var busyListener: ((Boolean) -> Unit)? = null
    /**
     * Closed and cleared in onDestroy; the safe call skips null entries.
     */
    private val closeables = arrayListOf<Subscription2?>()

    /**
     * Inflated when the brick is constructed, so the field initializers below can look up views
     * right away; createView only returns this view.
     */
    private val rootView = inflate(activity, R.layout.msg_b_edit_chat)
    private val editContainer: ViewGroup = rootView.findViewById(R.id.messaging_edit_chat_container)
    private val nameEdit: KeyboardAwareTextInputEditText = rootView.findViewById<KeyboardAwareTextInputEditText>(R.id.messaging_edit_name)
        .apply {
            // Assigning filters replaces any set in the layout, leaving only the 250-character cap
            // on the name.
            filters = arrayOf(MaxLengthFilter(250, activity))
        }
    private val descriptionEdit: EditText = rootView.findViewById<EditText>(R.id.messaging_edit_description).apply {
        // Same replacement for the description, with a 500-character cap.
        filters = arrayOf(MaxLengthFilter(500, activity))
    }

    /**
     * Both the avatar image and the separate avatar button open the same image picker.
     */
    private val avatarView = rootView.findViewById<ImageView>(R.id.messaging_edit_avatar)
        .apply { setOnClickListener { pickAvatar() } }
    private val avatarButton = rootView.findViewById<View>(R.id.messaging_edit_avatar_button)
        .apply { setOnClickListener { pickAvatar() } }
    private val progressView = rootView.findViewById<View>(R.id.messaging_edit_progress)

    private val chatPublicityGroup = rootView.findViewById<Group>(R.id.messaging_edit_chat_public_group)
    private val chatPublicityDeniedGroup = rootView.findViewById<Group>(R.id.messaging_edit_chat_public_denied_group)
    private val channelPublicityText = rootView.findViewById<TextView>(R.id.messaging_edit_channel_publicity_text)
    private val chatPublicSwitch = rootView.findViewById<SwitchCompat>(R.id.messaging_edit_chat_public_switch)
    private val inviteLinkLayout = rootView.findViewById<View>(R.id.messaging_edit_chat_invite_link_layout)
    private val editLinkGroupTitle = rootView.findViewById<TextView>(R.id.messaging_edit_chat_link_group_title)
    private val editLinkDivider = rootView.findViewById<View>(R.id.messaging_edit_chat_link_divider)
    private val editLinkStub = rootView.findViewById<View>(R.id.messaging_edit_chat_link_stub)
    private val editLink = rootView.findViewById<PrefixEditText>(R.id.messaging_edit_chat_link)
    private val editLinkSymbols = rootView.findViewById<View>(R.id.messaging_edit_chat_link_symbols)
    private val linkStatus = rootView.findViewById<TextView>(R.id.messaging_edit_chat_link_status)
    private val checkAliasProgress = rootView.findViewById<View>(R.id.messaging_edit_chat_link_status_progress)

    private val copyLinkGroup = rootView.findViewById<View>(R.id.messaging_copy_link_group)
    private val copyInviteLink = rootView.findViewById<TextView>(R.id.messaging_copy_invite_link)
    private val shareInviteLink = rootView.findViewById<View>(R.id.messaging_share_invite_link)

    private val updateLinkGroup = rootView.findViewById<View>(R.id.messaging_update_link_group)
    private val linkArrowDrawable =
        DrawableLoader.getDrawable(activity, R.drawable.msg_anim_invite_link_arrow)
    /**
     * Moves the arrow drawable's level through the full 0 to 10000 range every 500 ms and repeats
     * until cancelled. The cancel listener puts the level back to 0, so the arrow rests at its
     * start once a link refresh ends.
     */
    private val arrowAnimator = ObjectAnimator.ofInt(linkArrowDrawable, "level", 0, 10000).apply {
        duration = 500
        repeatMode = ObjectAnimator.RESTART
        repeatCount = ObjectAnimator.INFINITE
        interpolator = LinearInterpolator()
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                linkArrowDrawable.level = 0
            }
        })
    }
    private val updateLinkView = rootView.findViewById<TextView>(R.id.messaging_update_link)
        .apply {
            // A click starts a link refresh, and the animated arrow is set as the start drawable
            // so the refresh is visible on the button itself.
            setOnClickListener { startLinkUpdate() }
            setCompoundDrawablesWithIntrinsicBounds(linkArrowDrawable, null, null, null)
        }

    private val chatSettingsSlot: BrickSlotView = rootView.findViewById<BrickSlotView>(R.id.chat_settings_slot)
        .apply {
            // The settings brick starts with its switches hidden; bindPublicity shows them only
            // when the rights flow reports rights.
            setBrick(chatSettingsBrick)
            chatSettingsBrick.hideSwitches()
        }

    /**
     * Pending work, each cancelled and nulled in onDestroy. saveRequest belongs to the publicity
     * switch, not to submitChanges, whose Cancellable goes back to the caller.
     */
    private var avatarRequest: ImageRequestBuilder? = null
    private var saveRequest: Cancellable? = null
    private var checkAliasRequest: Cancellable? = null
    private var updateLinkRequest: Cancellable? = null

    /**
     * Baselines for submitChanges. While initialName or initialDescription is still null, any
     * text, even an empty string, differs from it and is sent.
     */
    private var initialName: String? = null
    private var initialDescription: String? = null
    private var defaultAvatar: Drawable? = null
    private var initialLink: String? = null

    /**
     * The image picked in the picker or restored from saved state. Whenever it is non-null,
     * submitChanges sends it as the avatar.
     */
    private var pickedAvatarInfo: ImageFileInfo? = null
    /**
     * Set by bindPublicity. Until the first ChatInfo arrives, submitChanges returns null and the
     * visibility helpers treat the chat as not global.
     */
    private var chatInfo: ChatInfo? = null

    /**
     * Created without a looper argument, so it posts on the thread that built the brick. Clearing
     * all its callbacks on each edit keeps at most one pending alias check.
     */
    private val handler = Handler()
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Read through textEscapePrefix, the same value submitChanges sends as the alias.
            val newText = editLink.textEscapePrefix.toString()
            // Drops the check posted for older text. Typing "abc" quickly posts three checks, but
            // only the one for "abc" runs, 100 ms after the last keystroke.
            handler.removeCallbacksAndMessages(null)
            // Only a changed, non-empty alias is checked, after a short delay
            if (newText.isNotEmpty() && newText != initialLink) {
                handler.postDelayed({ checkAlias(newText) }, 100)
            } else {
                // When the text is empty or back to the loaded alias, the status line is hidden
                // and the listener receives true, the same value a successful check gives.
                setLinkStatusShown(false)
                notifyBusy(true)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    override fun createView(): View = rootView

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The attachments controller turns the raw activity result into one of three outcomes,
        // matched below.
        when (val result = attachmentsController.onActivityResult(requestCode, resultCode, data)) {
            // A skipped pick (cancelled, or another request's result) leaves the shown avatar and
            // pickedAvatarInfo unchanged, so the screen and the save agree.
            AttachmentsResult.Skipped -> Unit
            is AttachmentsResult.SingleFileResult -> {
                // The file is kept for submitChanges and onSaveInstanceState, and loading it
                // replaces whatever avatar is on screen.
                pickedAvatarInfo = result.data
                avatarRequest = loadAvatar(result.data)
            }
            is AttachmentsResult.Empty<*> -> error("unexpected action create poll")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restores an avatar picked before recreation. Because applyInitialData checks
        // pickedAvatarInfo, a later display-data emission will not cover it with the chat's own
        // avatar.
        savedInstanceState?.let { BundleCompat.getParcelable(it, "avatar", ImageFileInfo::class.java) }?.let { avatarInfo ->
            pickedAvatarInfo = avatarInfo
            avatarRequest = loadAvatar(avatarInfo)
        }

        // All collectors below are launched in brickScope, and nothing here orders them relative
        // to each other. Each handler therefore works whether or not the others have run yet.
        chatViewDataProvider.observeDisplayData(chatRequest, R.dimen.avatar_size_108)
            .onEach { data ->
                applyInitialData(data.chatName, data.avatar)
            }
            .launchIn(brickScope)

        getChatInfoUseCase.observe(chatRequest).collectIn(brickScope) { chatInfo ->
            bindPublicity(chatInfo)
        }

        getChatAliasUseCase.observe(chatRequest).collectIn(brickScope) { alias ->
            setLinkText(alias)
        }

        getChatDescriptionUseCase.observe(chatRequest).collectIn(brickScope) { description ->
            setDescriptionText(description)
        }

        getChatLinkUseCase.observe(chatRequest).collectIn(brickScope) { chatLink ->
            bindInviteLinkActions(chatLink)
        }

        // The emitted boolean is used as visibility: true shows the invite link layout, false
        // hides it.
        getChatLinkHiddenUseCase.observe(chatRequest).collectIn(brickScope) { isVisible ->
            inviteLinkLayout.setHidden(!isVisible)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the picked avatar, possibly null, under the key that onCreate reads back.
        outState.putParcelable("avatar", pickedAvatarInfo)
    }

    fun setOnBusyListener(listener: ((Boolean) -> Unit)?) {
        busyListener = listener
    }

    /**
     * Clearing the handler stops a debounced alias check from starting after destruction.
     * Cancelling the animator also resets the arrow level through its cancel listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        closeables.forEach { it?.close() }
        closeables.clear()
        handler.removeCallbacksAndMessages(null)
        avatarRequest?.cancel()
        avatarRequest = null
        saveRequest?.cancel()
        saveRequest = null
        arrowAnimator.cancel()
        updateLinkRequest?.cancel()
        updateLinkRequest = null
        checkAliasRequest?.cancel()
        checkAliasRequest = null
    }

    /**
     * Returns null both when no ChatInfo has arrived yet and when nothing differs from the
     * baselines. Otherwise it returns the Cancellable from editChat, and the callback receives the
     * outcome.
     */
    fun submitChanges(callback: ChatPresenter): Cancellable? {
        val chatInfo = chatInfo ?: return null

        val isPublic = chatPublicSwitch.isChecked
        val name = nameEdit.text.toString().trim()
        val description = descriptionEdit.text.toString().trim()
        // The alias is edited only for global chats. For other chats the value is null, so
        // aliasRequest is null whatever initialLink holds.
        val alias = if (chatInfo.isGlobal) {
            editLink.textEscapePrefix.toString().trim()
        } else {
            null
        }
        // The single switch maps to one of two fields, and the other stays null. For example, a
        // global chat with the switch on gives channelPublicity true and isBotChatVisible null.
        val isBotChatVisible = if (chatInfo.isGlobal) null else isPublic
        val channelPublicity = if (chatInfo.isGlobal) isPublic else null

        // Only values that differ from the loaded ones are sent
        val nameRequest = if (name != initialName) name else null
        val descriptionRequest = if (description != initialDescription) description else null
        val aliasRequest = if (alias != initialLink) alias else null

        // Sent only when it differs from ChatInfo. For instance, a non-global chat whose
        // isBotChatVisible is already true, with the switch on, gives null.
        val chatInfoVisibility = if (isBotChatVisible != null && isBotChatVisible != chatInfo.isBotChatVisible) {
            isBotChatVisible
        } else null

        // Compared against isArchived, the same field bindPublicity uses to set the switch for a
        // global chat.
        val channelVisibility = if (channelPublicity != null && channelPublicity != chatInfo.isArchived) {
            channelPublicity
        } else null

        val changes = EditChatChanges(
            name = nameRequest,
            description = descriptionRequest,
            avatar = pickedAvatarInfo,
            alias = aliasRequest,
            isPublic = chatInfoVisibility,
            channelPublicity = channelVisibility,
        )

        // When hasChanges reports no changed field, no request is made at all.
        return if (changes.hasChanges()) {
            callFactory.editChat(changes, callback)
        } else {
            null
        }
    }

    /**
     * Called as soon as the user flips the switch. Only one such request is kept: a second flip
     * cancels the first before sending. Both callbacks null the field so the next flip starts
     * clean.
     */
    private fun sendUpdate(chatInfo: ChatInfo, isPublic: Boolean) {
        val channelPublicity: Boolean? = isPublic.takeIf { chatInfo.isGlobal }
        val chatInfoVisibility: Boolean? = isPublic.takeIf { !chatInfo.isGlobal }
        val request = EditChatChanges(isPublic = chatInfoVisibility, channelPublicity = channelPublicity)
        saveRequest?.cancel()
        saveRequest = callFactory.editChat(request, object : ChatPresenter {
            override fun onLoaded() {
                saveRequest = null
            }

            override fun onCleared() {
                saveRequest = null
            }
        })
    }

    /**
     * Shows a spinner and cancels any check still running. On the callback it hides the spinner
     * and shows the result, where a null error means the alias passed.
     */
    private fun checkAlias(link: String) {
        checkAliasProgress.showWithFade(true)
        checkAliasRequest?.cancel()
        checkAliasRequest = callFactory.checkAlias(link) { error: CheckAliasError? ->
            checkAliasProgress.fadeOutAndHide(true)
            setLinkStatusShown(true)
            showAliasCheckResult(error)
        }
    }

    /**
     * The clip text is the chat_link_info string followed by the title, and the link is passed as
     * the second argument. The toast appears only when copyPlainText returns true.
     */
    private fun copyInviteLink(title: String, link: String) {
        val clipText = "${activity.getString(R.string.chat_link_info)}${title}"
        if (clipboardController.copyPlainText(clipText, link)) {
            DrawableLoader.showToast(activity, R.string.invitelink_copied_notification)
        }
    }

    /**
     * The when has no else branch, so a new CheckAliasError case stops compilation until it is
     * mapped here.
     */
    @StringRes
    private fun getAliasErrorText(error: CheckAliasError): Int =
        when (error) {
            CheckAliasError.ALIAS_IS_OCCUPIED -> R.string.messaging_check_alis_error_occupied
            CheckAliasError.INVALID_ALIAS_FORMAT -> R.string.messaging_check_alis_error_invalid_format
            CheckAliasError.ALIAS_IS_TOO_LONG -> R.string.messaging_check_alis_error_too_long
            CheckAliasError.ALIAS_IS_TOO_SHORT -> R.string.messaging_check_alis_error_too_short
            CheckAliasError.ALIAS_NUMBER_LIMIT -> R.string.messaging_check_alis_error_limit
            CheckAliasError.UNKNOWN -> R.string.messaging_check_alis_error_unknown
        }

    /**
     * Opens the picker for a single image without requesting storage read access. The controller
     * supplies the intent and request code, and the result returns through onActivityResult.
     */
    private fun pickAvatar() {
        attachmentsController.launch(
            AttachmentsShowData(
                types = AttachmentsFileTypes.IMAGES,
                needStorageReadAccess = false,
                multiSelect = false,
                storagePermissionExplainMessage = R.string.attachment_storage_permission_explain_message,
            )
        ) { intent, requestCode -> startActivityForResult(intent, requestCode) }
    }

    /**
     * True for any global chat. Otherwise, including before ChatInfo arrives, it needs the switch
     * on and isPublicAllowed to agree. With a null chatInfo isPublicAllowed returns true, so the
     * switch alone decides.
     */
    private fun isCopyLinkVisible(): Boolean {
        val chatInfo = chatInfo
        return chatInfo?.isGlobal == true || chatPublicSwitch.isChecked && isPublicAllowed(chatInfo)
    }

    /**
     * A global chat offers the refresh only while its loaded link is null or empty. A non-global
     * chat uses the same switch-and-permission rule as isCopyLinkVisible.
     */
    private fun shouldShowUpdateLink(): Boolean {
        val chatInfo = chatInfo
        return if (chatInfo?.isGlobal == true) {
            initialLink.isNullOrEmpty()
        } else {
            chatPublicSwitch.isChecked && isPublicAllowed(chatInfo)
        }
    }

    /**
     * With the experiment on and ChatInfo known, the result follows threadsEnabled; in every other
     * case it is true.
     */
    private fun isPublicAllowed(chatInfo: ChatInfo?) =
        if (inviteLinkByRightFeatureToggle.getExperiment() && chatInfo != null) chatInfo.threadsEnabled else true

    /**
     * The bound is inclusive: with a flag value of 100, a chat with 100 participants gets the
     * editable field, and one with 99 gets the stub.
     */
    private fun isLinkEditable(chatInfo: ChatInfo): Boolean {
        val membersCountLimitForModify = experimentConfig.getIntFlag(MessagingFlags.MESSENGER_PERSONAL_LINKS_SUBS_REQUIRED)
        return chatInfo.participantsCount >= membersCountLimitForModify
    }

    /**
     * Requests the image at chat_edit_avatar_size pixels with a placeholder of the same size, and
     * passes avatarView to getUriForView. The builder is returned so the caller can store it and
     * onDestroy can cancel it.
     */
    private fun loadAvatar(imageFileInfo: ImageFileInfo): ImageRequestBuilder {
        val dimen = activity.resources.getDimensionPixelSize(R.dimen.chat_edit_avatar_size)
        return avatarLoadingUtils.startImageCreator(imageFileInfo.uri.toString(), dimen).apply {
            placeholder(AvatarPlaceholder(dimen))
            getUriForView(avatarView)
        }
    }

    private fun notifyBusy(isBusy: Boolean) {
        busyListener?.invoke(isBusy)
    }

    /**
     * Always updates the baseline but fills the field only while it is empty, so user input
     * survives later emissions. The watcher is attached after setText, so filling in the loaded
     * alias does not trigger a check. Removing it first keeps a single registration however often
     * the flow emits.
     */
    private fun setLinkText(link: String?) {
        initialLink = link
        if (editLink.text == null || editLink.text.isNullOrEmpty()) {
            editLink.setText(link)
        }
        editLink.removeTextChangedListener(textWatcher)
        editLink.addTextChangedListener(textWatcher)
        // Re-evaluated here because, for global chats, shouldShowUpdateLink depends on
        // initialLink.
        updateLinkGroup.isVisible = shouldShowUpdateLink()
    }

    /**
     * Runs on each display-data emission. It swaps the progress view for the edit controls, fills
     * the name only while it is empty, and keeps a picked avatar in place of the chat's own.
     */
    private fun applyInitialData(displayName: String, avatar: Drawable) {
        initialName = displayName
        nameEdit.isVisible = true
        descriptionEdit.isVisible = true
        avatarView.isVisible = true
        avatarButton.isVisible = true
        progressView.isVisible = false
        if (nameEdit.text == null || nameEdit.text.isNullOrEmpty()) {
            nameEdit.setText(displayName)
        }
        defaultAvatar = avatar
        if (pickedAvatarInfo == null) {
            avatarView.setImageDrawable(avatar)
        }
        // The listener receives true each time display data is applied.
        notifyBusy(true)
    }

    /**
     * Stores ChatInfo for submitChanges and the visibility helpers, then lays out the switch and
     * link views for a global or non-global chat.
     */
    private fun bindPublicity(chatInfo: ChatInfo) {
        this.chatInfo = chatInfo
        val isSwitchAllowed = isPublicAllowed(chatInfo)

        // For a non-global chat, exactly one of the switch group and the denied group shows,
        // depending on isPublicAllowed. A global chat shows neither group.
        chatPublicSwitch.isVisible = !chatInfo.isGlobal && isSwitchAllowed
        chatPublicityGroup.isVisible = !chatInfo.isGlobal && isSwitchAllowed
        channelPublicityText.isVisible = false
        chatPublicityDeniedGroup.isVisible = !chatInfo.isGlobal && !isSwitchAllowed
        if (chatInfo.isGlobal) {
            chatPublicSwitch.setText(R.string.public_channel_subtitle)
        } else {
            chatPublicSwitch.setText(R.string.enable_invite_link)
        }
        // The listener is detached while the stored state is applied, so setting isChecked does
        // not call sendUpdate with the value the chat already has.
        chatPublicSwitch.setOnCheckedChangeListener(null)
        chatPublicSwitch.isChecked = if (chatInfo.isGlobal) chatInfo.isArchived else chatInfo.isBotChatVisible
        // The listener captures this ChatInfo, and a later emission replaces it with one that
        // captures the newer info.
        chatPublicSwitch.setOnCheckedChangeListener { _, isChecked -> sendUpdate(chatInfo, isChecked) }

        // The link block needs a global chat and isFlagXLower to be false. Within it,
        // isLinkEditable chooses between the read-only stub and the editable field with its
        // symbols.
        val isLinkVisible = chatInfo.isGlobal && !ExperimentFlags.isFlagXLower(experimentConfig)
        editLinkGroupTitle.isVisible = isLinkVisible
        editLinkDivider.isVisible = isLinkVisible
        editLinkStub.isVisible = isLinkVisible && !isLinkEditable(chatInfo)
        editLink.isVisible = isLinkVisible && isLinkEditable(chatInfo)
        editLinkSymbols.isVisible = isLinkVisible && isLinkEditable(chatInfo)

        copyLinkGroup.isVisible = isCopyLinkVisible()
        updateLinkGroup.isVisible = shouldShowUpdateLink()

        // Binds settings only once: the isInfoLoaded check stops later ChatInfo emissions from
        // repeating setChatInfo and adding another rights collector.
        val shouldShowChatThread = threadsFeatureConfig.isEnabledFor(chatInfo) || !chatInfo.isGlobal
        if (chatInfo.notBot && shouldShowChatThread && !chatSettingsBrick.isInfoLoaded()) {
            chatSettingsBrick.setChatInfo(chatInfo)
            getChatRightsUseCase.observe(chatRequest)
                .onEach {
                    if (it.hasRights()) {
                        chatSettingsBrick.showSwitches()
                    } else {
                        chatSettingsBrick.hideSwitches()
                    }
                }
                .launchIn(brickScope)
        }
    }

    /**
     * Same pattern as setLinkText: the baseline is always updated, but the field is filled only
     * while it is empty.
     */
    private fun setDescriptionText(description: String?) {
        initialDescription = description
        if (descriptionEdit.text == null || descriptionEdit.text.isNullOrEmpty()) {
            descriptionEdit.setText(description)
        }
    }

    /**
     * A null link hides both actions and drops their click listeners, so a link from an earlier
     * emission can no longer be opened or copied.
     */
    private fun bindInviteLinkActions(chatLink: ChatLink?) {
        if (chatLink != null) {
            shareInviteLink.isVisible = true
            copyInviteLink.isVisible = true
            shareInviteLink.setOnClickListener { openLink(chatLink.link) }
            copyInviteLink.setOnClickListener { copyInviteLink(chatLink.title, chatLink.link) }
        } else {
            shareInviteLink.isGone = true
            copyInviteLink.isGone = true
            shareInviteLink.setOnClickListener(null)
            copyInviteLink.setOnClickListener(null)
        }
    }

    private fun showAliasCheckResult(error: CheckAliasError?) {
        // A null error gives the success text in the accent color. Any error gives its mapped
        // message in the destructive color. The listener receives true only on success.
        @StringRes val text = if (error == null) R.string.messaging_check_alis_success else getAliasErrorText(error)
        @AttrRes val colorAttr = if (error == null) R.attr.messagingCommonAccentTextColor else R.attr.messagingCommonDestructiveTextColor
        linkStatus.setTextColor(resolveColor(rootView.context, colorAttr))
        linkStatus.setText(text)
        notifyBusy(error == null)
    }

    /**
     * The last applied state lives in the view's tag. The first call always applies because the
     * tag starts null, which differs from either Boolean. Repeated calls with the same value skip
     * the transition.
     */
    private fun setLinkStatusShown(shown: Boolean) {
        if (linkStatus.tag != shown) {
            linkStatus.tag = shown
            linkStatus.isVisible = shown
            TransitionManager.beginDelayedTransition(editContainer)
        }
    }

    /**
     * Opens the link with a view intent built by IntentUtils, letting the system pick the handler.
     */
    private fun openLink(link: String) = activity.startActivity(IntentUtils.createViewIntent(link, null))

    /**
     * Clicks are ignored while a refresh is running. The arrow spins until observeChat reports
     * loaded or cleared, and both paths null the request so the next click works.
     */
    private fun startLinkUpdate() {
        if (updateLinkRequest != null) {
            return
        }
        arrowAnimator.start()
        updateLinkRequest = callFactory.observeChat(object : ChatPresenter {
            override fun onLoaded() {
                arrowAnimator.cancel()
                updateLinkRequest = null
            }

            override fun onCleared() {
                arrowAnimator.cancel()
                updateLinkRequest = null
            }
        })
    }
}
