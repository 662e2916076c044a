/*
 * Shows a contact's profile screen and keeps it in sync with several live data sources. onStart
 * first wires the click handlers in setupViews, then subscribes to the display name and avatar,
 * restrictions, interaction state, user status and badges, passport name, and the view model's
 * chat callbacks, all tied to brickScope. Values that arrive separately are cached in mutable
 * fields (name, emoji, icon type, isHidden, isContact, userInfo, organizationId). Each update
 * recomputes every view that depends on those fields, so a button's visibility reflects whichever
 * callbacks have arrived so far. onStop stops and then clears the view model.
 */
package chatinfo

import android.app.Activity
import android.content.res.Resources
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.isVisible

import app.chat.requests2.ActionSheet
import analytics.NavigationSource
import app.bricks.BaseBrick
import clicks.launchWhenAttached
import config.ExperimentConfig
import app.di.factory.DeletedStatusUseCase
import dialogs.AlertDialogBuilder
import messenger.profile.ui.EmployeeInfoBrick
import experiments.isNewProfileEnabled
import app.config.parsing.LegacyFlagExperiment
import icons.setIcon
import icons.setTintedIcon
import actions.IntentHandler
import app.navigation3.IntentProvider
import app.navigation3.Router
import app.di.factory2.UserScopedFlowProvider
import scopes.closeOnScopeCancel
import sizes.intDpToPx
import starred.StarredListArguments
import app.statuses.DisplayUserStatus
import app.statuses.ObserveUserStatusUseCase2
import app.statuses.UserStatusTextProvider
import app.chat.admins.MiniAppMetadataRepository
import app.chat.admins.ParticipantsUseCase
import app.cynolia.ActiveGapWorkflowResolver

import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.R
import com.yandex.messaging.analytics.ViewShownLogger
import com.yandex.messaging.base.view.EmojiDrawable
import com.yandex.messaging.core.db.users.UserInfo as UserInfo2
import com.yandex.messaging.core.net.entities.Metadata
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.domain.statuses.StatusAvailability
import com.yandex.messaging.domain.statuses.StatusIconType
import com.yandex.messaging.domain.user.DeletedShownStatus
import com.yandex.messaging.extension.view.setBadgeDrawable
import com.yandex.messaging.extension.view.setBadgeIcon
import com.yandex.messaging.extension.view.setInstantVisibility
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.UserInfoFlowUseCase
import com.yandex.messaging.internal.authorized.chat.ChatStateFlowUseCase
import com.yandex.messaging.internal.authorized.restrictions.RestrictionsObservable
import com.yandex.messaging.internal.displayname.DisplayUserData
import com.yandex.messaging.internal.displayname.UserDisplayNameProvider
import com.yandex.messaging.internal.net.Error
import com.yandex.messaging.ui.statuses.UserStatusViewData
import com.yandex.messaging.ui.timeline.ChatOpenArguments
import com.yx360.design.appcompat.resources.R as DesignR

import dagger.Lazy

import javax.inject.Inject

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Every collaborator is constructor-injected; the injected ui is returned from getBinding and
 * serves as the binding for every view access below.
 */
internal class ContactInfoBrick @Inject constructor
(
    private val ui: ContactInfoUi,
    private val activity: Activity,
    private val arguments: ContactInfoArguments,
    private val router: Router,
    private val displayUserObservable: UserDisplayNameProvider,
    private val contactInfoViewModel: ContactInfoViewModel,
    private val viewShownLogger: ViewShownLogger,
    private val messengerEnvironment: MessengerEnvironment,
    private val restrictionsObservable: RestrictionsObservable,
    private val calcCurrentUserWorkflowUseCase: ActiveGapWorkflowResolver,
    private val metadataInteractor: MiniAppMetadataRepository,
    private val messengerUriHandler: IntentHandler,
    private val returnIntentProvider: IntentProvider,
    private val employeeInfoBrick: EmployeeInfoBrick,
    private val statusesFeatureToggle: Lazy<LegacyFlagExperiment>,
    private val getDisplayUserStatusUseCase: ObserveUserStatusUseCase2,
    private val getUserOnlineStatusUseCase: UserScopedFlowProvider,
    private val checkCanInteractWithUseCase: ChatStateFlowUseCase,
    private val getUserBadgesUseCase: ParticipantsUseCase,
    private val getDeletedStatusUseCase: DeletedStatusUseCase,
    private val getDisplayStatusTextUseCase: UserStatusTextProvider,
    private val experimentConfig: ExperimentConfig,
    private val getUserInfoUseCase: UserInfoFlowUseCase,
) : BaseBrick() {

    // The user id from the arguments is the key for every subscription, for the block and report
    // flows and for the timeline request in openChatScreen.
    private val chatId = arguments.userId

    // fallbackStatus (emoji), statusIconType and statusText (display name) come from two separate
    // streams, bindUserStatus and bindAvatar, and are combined only in updateStatusText, so the
    // name row is redrawn whenever either stream emits.
    private var fallbackStatus: String? = null
    private var statusIconType: StatusIconType? = null
    private var statusText: String? = null
    // These four start as false or null and are filled by the listener callbacks; canShowAddButton
    // and canShowOrganizationButton treat a null userInfo or organizationId as no restriction.
    private var isContact = false
    private var isHidden = false
    private var userInfo: UserInfo2? = null
    private var organizationId: Long? = null

    // Resolved on first use from the binding's root view rather than at construction.
    private val resources: Resources by lazy { binding.root.resources }

    companion object {}

    override fun getBinding(): ContactInfoUi = ui

    // setupViews runs before any subscription, so the call buttons are already disabled and click
    // handlers attached before data arrives.
    override fun onStart() {
        super.onStart()
        setupViews()

        viewShownLogger.logShown(binding.root, "contactinfo", chatId)

        val disposable = displayUserObservable.subscribe(
            chatId,
            if (experimentConfig.isNewProfileEnabled()) {
                // The requested avatar dimension follows the new-profile flag: the 108 size when
                // it is on, the 48 size otherwise.
                R.dimen.avatar_size_108
            } else {
                R.dimen.avatar_size_48
            }
        ) {
            bindAvatar(it)
        }
        // The subscription is closed when brickScope is cancelled.
        closeOnScopeCancel(disposable, brickScope)

        // The callback's chatId parameter shadows the field and is ignored by setMuted; only
        // isHidden is used.
        val disposable2 = restrictionsObservable.subscribe(chatId) { chatId, isHidden ->
            setMuted(chatId, isHidden)
        }
        closeOnScopeCancel(disposable2, brickScope)

        checkCanInteractWithUseCase
            .observe(chatId)
            .onEach { isEnabled ->
                binding.actionsLayout.isVisible = isEnabled
                // Both action rows are shown or hidden together on every emission.
                binding.userInteractionsLayout.isVisible = isEnabled
            }
            .launchIn(brickScope)

        // With the statuses toggle on, onlineStatus gets a 4dp top margin and the rich status
        // stream is used; the else branch resets the margin to 0.
        if (statusesFeatureToggle.get().isEnabled()) {
            val params = binding.onlineStatus.layoutParams as LinearLayout.LayoutParams
            params.setMargins(params.leftMargin, intDpToPx(4), params.rightMargin, params.bottomMargin)
            binding.onlineStatus.layoutParams = params

            // combine emits only after both the status and the deleted-state flows have emitted
            // once, then again on every change of either.
            getDisplayUserStatusUseCase.observe(ObserveUserStatusUseCase2.Params2(chatId))
                .combine(
                    getDeletedStatusUseCase.observe(DeletedStatusUseCase.Params(chatId))
                ) { userStatus, userDeleted ->
                    bindUserStatus(userStatus, userDeleted)
                }
                .launchIn(brickScope)
            // Hidden badges are excluded; only the first two go to the two badge views.
            getUserBadgesUseCase.observe(ParticipantsUseCase.Params2(chatId, includeHidden = false))
                .onEach { mentionType ->
                    binding.badge.setBadge(mentionType.firstOrNull())
                    // getOrNull makes a single-badge list clear badge2, and an empty list clears
                    // both.
                    binding.badge2.setBadge(mentionType.getOrNull(1))
                }
                .launchIn(brickScope)
        } else {
            // Without the toggle, statusInfo stays hidden and only the online state is bound,
            // wrapped with a null userStatus so bindUserStatus clears any emoji or icon.
            binding.statusInfo.isVisible = false
            val params = binding.onlineStatus.layoutParams as LinearLayout.LayoutParams
            params.setMargins(params.leftMargin, intDpToPx(0), params.rightMargin, params.bottomMargin)
            binding.onlineStatus.layoutParams = params

            getUserOnlineStatusUseCase.observe(chatId)
                .combine(
                    getDeletedStatusUseCase.observe(DeletedStatusUseCase.Params(chatId))
                ) { userOnline, userDeleted ->
                    bindUserStatus(
                        DisplayUserStatus(
                            userStatus = null,
                            onlineStatus = userOnline
                        ),
                        userDeleted
                    )
                }
                .launchIn(brickScope)
        }

        // Chat, user and organization data arrive through ChatInfoListener, which fills the cached
        // fields used by the visibility checks.
        contactInfoViewModel.observeChat(brickScope, ChatInfoListener(), chatId)
        binding.employeeContainer.attachBrick(employeeInfoBrick)

        if (experimentConfig.isNewProfileEnabled()) {
            // Throttling is turned off; distinctUntilChanged skips rebinding when other user info
            // changes but the display name does not.
            getUserInfoUseCase.getUserInfoFlow(chatId = chatId, useThrottleLast = false)
                .map { it.displayName }
                .distinctUntilChanged()
                .onEach(::onPassportNameChanged)
                .launchIn(brickScope)
        }
    }

    override fun onStop() {
        super.onStop()
        // stop is called before clear.
        contactInfoViewModel.stop()
        contactInfoViewModel.clear()
    }

    // This is the fallback used by handleMetadata when no complain action URI was handled; each
    // item forwards to the matching view model report call.
    private fun showReportDialog() {
        ActionSheet.ActionSheetBuilder(activity)
            .addItem(R.string.messaging_sends_spam) { reportSpamCall() }
            .addItemSecond(R.string.messaging_sends_inappropriate_content) { reportInappropriateCall() }
            .addItemWithFlag(R.string.messaging_abusive_behavior, false) { reportAbusiveCall() }
            .setSuccessMessage(R.string.messaging_user_report_sent)
            .build()
            .show()
    }

    // An icon type takes precedence over the emoji; with neither, the plain name is shown. For
    // example, with name "Ann" and an emoji, the text becomes "Ann" plus two spaces, and the emoji
    // is drawn over the last space.
    private fun updateStatusText() {
        val name = statusText
        var text: CharSequence? = name
        val iconType = statusIconType
        if (iconType != null) {
            binding.contactName.text = text
            // Returning here skips the emoji even when both are set.
            binding.contactName.setBadgeIcon(iconType.iconRes, iconType.color, 3, 1.2f)
            return
        }
        val emoji = fallbackStatus
        if (emoji != null) {
            text = createEmojiStatus(
                "$name ", emoji,
                binding.contactName.textSize - intDpToPx(4)
            )
        }

        binding.contactName.text = text
    }

    // A space is appended, and that trailing character is replaced by a baseline-aligned
    // ImageSpan; for input "Ann " the span covers index 4 to 5 of "Ann  ".
    private fun createEmojiStatus(
        statusText: String, fallbackStatus: String,
        textSize: Float
    ): SpannableString {
        val emojiDrawable = EmojiDrawable(fallbackStatus, textSize)
        val resultText = SpannableString("$statusText ")
        resultText.setSpan(
            ImageSpan(emojiDrawable, DynamicDrawableSpan.ALIGN_BASELINE),
            resultText.length - 1,
            resultText.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return resultText
    }

    // Only the positive button acts, by calling block; the negative button just dismisses the
    // dialog.
    private fun showBlockDialog() {
        val dialog =
            AlertDialogBuilder(activity, R.style.Messaging_AlertDialog)
        dialog.setTitle(R.string.do_you_want_to_block_user)
        dialog.setMessage(R.string.block_user_popup_text)
        dialog.setPositiveButton(R.string.button_yes) {
            contactInfoViewModel.block()
        }
        dialog.setNegativeButton(R.string.button_no) { }
        dialog.show()
    }

    // This decides blockContact visibility. It is false for existing contacts and for users in a
    // non-personal organization. Otherwise it is false only for a robot that cannot be blocked; a
    // robot that can be blocked, or an unknown user, gives true.
    private fun canShowAddButton(
        userInfo: UserInfo2?,
        isContact: Boolean,
        organizationId: Long?
    ): Boolean {
        if (isContact) return false
        if (organizationId != null && organizationId != PersonalUserData.Organization.ORGANIZATION_ID) return false
        return userInfo == null || !userInfo.isRobot || !userInfo.isCannotBeBlocked
    }

    // The report button needs a moderated environment, a non-contact, and either no organization
    // or the personal one.
    private fun canShowOrganizationButton(isContact: Boolean, organizationId: Long?): Boolean {
        if (!messengerEnvironment.isModerated) return false
        if (isContact) return false
        if (organizationId != null && organizationId != PersonalUserData.Organization.ORGANIZATION_ID) return false
        return true
    }

    private fun goBack() {
        router.back()
    }

    // Shows the media entry at once; its click opens the chat for the id in chatInfo, not for the
    // brick's user id.
    private fun loadChatInfo(chatInfo: ChatInfo) {
        binding.mediaBrowser.setInstantVisibility()
        binding.mediaBrowser.launchWhenAttached {
            contactInfoViewModel.openChatFromContact(NavigationSource.ContactInfo, chatInfo.chatId)
        }
    }

    // In an unmoderated environment this does nothing, so writeMessage and blockContact keep their
    // layout visibility; a hidden user loses both buttons.
    private fun updateModeratorVisibility() {
        if (!messengerEnvironment.isModerated) return
        binding.writeMessage.isVisible = !isHidden
        binding.blockContact.isVisible = !isHidden && canShowAddButton(
            userInfo,
            isContact,
            organizationId
        )
    }

    private fun updateEmployeeVisibility() {
        binding.reportButton.isVisible = canShowOrganizationButton(isContact, organizationId)
    }

    // A null or blank name hides the row; otherwise it is shown with the badge drawable in the
    // secondary text color.
    private fun onPassportNameChanged(passportName: String?) {
        if (passportName.isNullOrBlank()) {
            binding.passportName.isVisible = false
            return
        }
        binding.passportName.isVisible = true
        binding.passportName.text = passportName
        binding.passportName.setBadgeDrawable(
            DesignR.drawable.ya_id_solid_md,
            R.attr.messagingCommonTextSecondaryColor
        )
    }

    // Stores the restriction state and re-evaluates the moderator buttons immediately.
    private fun setMuted(chatId: String?, isHidden: Boolean) {
        this.isHidden = isHidden
        updateModeratorVisibility()
    }

    private fun bindUserStatus(
        userStatus: DisplayUserStatus,
        isDeleted: DeletedShownStatus
    ) {
        // A short status is requested; a null result hides onlineStatus in the next line.
        val status = getDisplayStatusTextUseCase.formatStatus(
            UserStatusTextProvider.StatusTextParams(
                status = userStatus,
                deleted = isDeleted,
                useShortStatus = true,
                is34UserStatusEnabled = experimentConfig.isNewProfileEnabled(),
            )
        )
        binding.onlineStatus.isVisible = status != null
        binding.onlineStatus.text = status
        binding.avatar.setOnlineIndicator(userStatus.onlineStatus.toViewData())

        // Only a Custom status carries an emoji or icon type; any other status, or none, resets
        // both to null, so an earlier custom emoji disappears.
        val userStatusStatus = userStatus.userStatus
        val isEmployee = userStatusStatus is UserStatusViewData.Custom
        fallbackStatus = (userStatusStatus as? UserStatusViewData.Custom)?.emoji
        statusIconType = (userStatusStatus as? UserStatusViewData.Custom)?.iconType
        // Hidden for an online user with default availability and no custom status, and always with the new profile
        val isMainStatus =
            !((userStatus.onlineStatus.isOnline && userStatusStatus?.availability == StatusAvailability.Default && !isEmployee)
                    || experimentConfig.isNewProfileEnabled())
        binding.statusInfo.isVisible = isMainStatus
        // Falls back to the offline string both when there is no status and when its title is
        // null.
        binding.statusInfo.text = if (userStatusStatus != null) {
            userStatusStatus
                .getTitle(resources) ?: resources.getString(R.string.offline_status)
        } else {
            resources.getString(R.string.offline_status)
        }
        // Redraws the name so the new emoji or icon takes effect together with the cached display
        // name.
        updateStatusText()
        binding.avatar.setUserStatus(userStatus)
    }

    private fun bindAvatar(displayUserData: DisplayUserData) {
        // Stores the name and redraws it with whatever emoji or icon the status stream last set.
        statusText = displayUserData.displayName
        updateStatusText()
        binding.avatar.setImageDrawable(displayUserData.avatarDrawable)
    }

    // Opens the timeline for this user with search open; bound to findInHistory.
    private fun openChatScreen() {
        router.openTimeline(
            args = ChatOpenArguments(
                navigationSource = NavigationSource.ContactInfo,
                request = ChatIdMapper.toChatRequest(chatId),
                openSearch = true
            )
        )
    }

    private fun handleMetadata(metadata: Metadata?) {
        // find stops at the first URI the handler accepts. A null metadata, no actions, or no
        // accepted URI all leave handled false. For example, if the first of two URIs is rejected
        // and the second accepted, no dialog is shown.
        val handled = metadata?.complainAction?.find {
            messengerUriHandler.handleIntent(
                uri = Uri.parse(it),
                intent = returnIntentProvider.get()
            )
        } != null

        if (!handled) {
            showReportDialog()
        }
    }

    private fun reportAbusiveCall() {
        contactInfoViewModel.reportAbusive()
    }

    private fun reportInappropriateCall() {
        contactInfoViewModel.reportInappropriate()
    }

    private fun reportSpamCall() {
        contactInfoViewModel.reportSpam()
    }

    // Tints the icon with the settings icon color attribute.
    private fun TextView.tintIcon(iconRes: Int) {
        setTintedIcon(iconRes, R.attr.messagingSettingsIconsColor)
    }

    // Call buttons start disabled in setupViews and are enabled only through onRestrictions.
    private fun setButtonsEnabled(isEnabled: Boolean) {
        binding.audioCall.isEnabled = isEnabled
        binding.videoCall.isEnabled = isEnabled
    }

    // A channel hides the switch. Otherwise the listener is detached before isChecked is set, so
    // the programmatic change does not call setNotificationsEnabled; checked means not muted.
    private fun bindSwitch(chatInfo: ChatInfo) {
        val switch = binding.notificationsSwitch
        if (chatInfo.isChannel) {
            switch.isVisible = false
            switch.setOnCheckedChangeListener(null)
        } else {
            switch.isVisible = true
            switch.setOnCheckedChangeListener(null)
            switch.isChecked = !chatInfo.mute
            switch.setOnCheckedChangeListener { _, isChecked ->
                contactInfoViewModel.setNotificationsEnabled(
                    isChecked
                )
            }
        }
    }

    // starsList is hidden in setupViews and becomes visible only once chat info arrives, opening
    // the starred list for that chat.
    private fun bindOpenChatButton(chatInfo: ChatInfo) {
        val button = binding.starsList
        button.setOnClickListener {
            router.openStarredList(
                StarredListArguments(
                    source = NavigationSource.ContactInfo,
                    chatId = chatInfo.chatId
                )
            )
        }
        button.isVisible = true
    }

    private fun setupViews() {
        if (experimentConfig.isNewProfileEnabled()) {
            // With the new profile, the avatar is resized to 96dp with a 16dp online indicator,
            // and the status text is set to 12sp.
            val avatarSize = intDpToPx(96)
            val layoutParams = binding.avatar.layoutParams
            layoutParams.width = avatarSize
            layoutParams.height = avatarSize
            binding.avatar.layoutParams = layoutParams
            binding.avatar.setOnlineIndicatorSize(intDpToPx(16))
            binding.onlineStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
        }
        with(binding) {
            writeMessage.launchWhenAttached { contactInfoViewModel.openWriteMessage() }
            audioCall.isEnabled = false
            videoCall.isEnabled = false
            editContact.launchWhenAttached { contactInfoViewModel.openEditContact() }
            // This initial listener is replaced in bindSwitch once chat info arrives.
            notificationsSwitch.setOnCheckedChangeListener { _, checked ->
                contactInfoViewModel.setNotificationsEnabled(
                    checked
                )
            }
            if (messengerEnvironment.isModerated) {
                // Opened from the timeline toolbar, the user state is observed; from elsewhere,
                // the user info. Each emission rebinds the report click to the latest metadata.
                val observeUserInfo = if (arguments.source == NavigationSource.TimelineToolbar) {
                    metadataInteractor.observeUserState(chatId)
                } else {
                    metadataInteractor.observeUserInfo(chatId)
                }
                observeUserInfo.onEach { metadata ->
                    reportButton.launchWhenAttached {
                        handleMetadata(metadata)
                    }
                }.launchIn(brickScope)
                // Block is only wired in a moderated environment, matching
                // updateModeratorVisibility.
                blockContact.launchWhenAttached { showBlockDialog() }
            }
            audioCall.launchWhenAttached { contactInfoViewModel.startAudioCall() }
            videoCall.launchWhenAttached { contactInfoViewModel.startVideoCall() }
            avatar.launchWhenAttached { contactInfoViewModel.openAvatar(avatar) }
            toolbar.setNavigationOnClickListener { goBack() }
            findInHistory.launchWhenAttached { openChatScreen() }
            starsList.isVisible = false
            // applyIcons runs after all handlers are set.
            applyIcons()
        }
    }

    private fun applyIcons() {
        binding.apply {
            notificationsSwitch.tintIcon(R.drawable.msg_ic_notification)
            commonFiles.tintIcon(R.drawable.msg_ic_attach)
            mediaBrowser.tintIcon(R.drawable.msg_ic_attach)
            editContact.tintIcon(R.drawable.msg_ic_edit)
            shareContact.tintIcon(R.drawable.msg_ic_share)
            starsList.tintIcon(R.drawable.msg_ic_star_outline)
            reportButton.setIcon(R.drawable.msg_ic_report)
            blockContact.setIcon(R.drawable.msg_ic_block)
        }
    }

    // Inner class so its callbacks can write the brick's cached fields and views.
    private inner class ChatInfoListener : ContactInfoViewModel.Listener {
        override fun onChatInfo(info: ChatInfo) {
            loadChatInfo(info)
            bindSwitch(info)
            bindOpenChatButton(info)
        }

        override fun onError(error: Error) {
            // Only privacy restrictions are handled, with a toast and a step back; other errors
            // are ignored.
            if (error == Error.PRIVACY_RESTRICTIONS) {
                Toast.makeText(activity, R.string.user_restricted, Toast.LENGTH_SHORT)
                    .show()
                goBack()
            }
        }

        override fun onUserInfo(userInfo: UserInfo2, isContact: Boolean) {
            // editContact is hidden when there is no contact id; nothing here shows it again.
            if (userInfo.contactId == null) {
                binding.editContact.isVisible = false
            }
            // Both fields are set before the two visibility updates read them.
            this@ContactInfoBrick.isContact = isContact
            this@ContactInfoBrick.userInfo = userInfo
            updateEmployeeVisibility()
            updateModeratorVisibility()
        }

        override fun onUserId(organizationId: Long) {
            // A new organization id can hide the report and block buttons for non-personal
            // organizations.
            this@ContactInfoBrick.organizationId = organizationId
            updateEmployeeVisibility()
            updateModeratorVisibility()
        }

        override fun onGaps(gaps: List<UserGap>) {
            // The gap list is shown only when non-empty; it is passed to the adapter only if the
            // adapter is a UserGapAdapter.
            binding.cynoLia.isVisible = gaps.isNotEmpty()
            (binding.cynoLia.adapter as? UserGapAdapter)?.setGaps(gaps)
            // If the resolver picks no active workflow, the avatar border keeps its previous
            // color.
            val activeGap = calcCurrentUserWorkflowUseCase.pickActiveWorkflow(gaps) ?: return
            binding.avatar.setBorderColor(activeGap.getAvatarBadgeColor(activity))
        }

        override fun onRestrictions(canAddContacts: Boolean) {
            // canAddContacts controls both call buttons.
            setButtonsEnabled(canAddContacts)
        }
    }
}
