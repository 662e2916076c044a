/*
 * Shows a chat's member-rights switches, loads the current rights from the server and sends the
 * user's changes back. setChatInfo must run first: it stores chatInfo, fetches the settings and
 * applies them to RightsSwitches, and only after that starts collecting refreshFlow. Each later
 * toggle emits into refreshFlow, and after a 300 ms debounce updateSettings sends the switch
 * states collected by collectRights. While a request is pending the switches are blocked, and a
 * loading indicator appears if the request is slow. An Unchanged or Failed result is reported to
 * the user and followed by a fresh fetch, so the switches match the server again.
 */
package messaging.chat.edit

import android.app.Activity
import android.graphics.drawable.AnimatedVectorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.Toast
import androidx.core.view.isVisible
import chatrights.ChatRights as ChatRights2
import app.chat.usecase.ChatSettingsByInviteUseCase
import app.chat.usecase.UpdateChatSettingsUseCase
import app.config.parsing.GuestsPartTwoExperiment
import app.messaging.ui.VeltevanController
import com.yandex.bricks.Brick
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.R
import com.yandex.messaging.base.rights.ChatRightsFlag
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.extension.view.hide
import com.yandex.messaging.extension.view.show
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.ThreadChatConfig
import com.yandex.messaging.ui.chatinfo.editchat.ChatSettingsSwitch
import dagger.Lazy
import dialogs.AlertDialogBuilder
import experiments.ExperimentConfig
import features.isExtraRightsEnabled
import features.isManageMeetingsEnabled
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import organization.GetCurrentOrganizationUseCase

/**
 * getCurrentOrganizationUseCase is not kept as a property; it is read once at construction to set
 * isPersonalOrganization.
 */
class ChatSettingsBrick @Inject constructor(
    private val activity: Activity,
    private val chatRequest: ChatRequest,
    private val getChatSettingsUseCase: ChatSettingsByInviteUseCase,
    private val updateChatSettingsUseCase: UpdateChatSettingsUseCase,
    private val threadsFeatureConfig: ThreadChatConfig,
    private val meetingsInteractor: VeltevanController.VeltevanStatus,
    private val experimentConfig: ExperimentConfig,
    private val guestsPartTwoFeatureToggle: Lazy<GuestsPartTwoExperiment>,
    getCurrentOrganizationUseCase: GetCurrentOrganizationUseCase,
) : Brick() {

    // Emits on every switch toggle; collected with a debounce to push the settings update
    private val refreshFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    // True while fetched rights are being applied to the switches, so those changes are not emitted
    private var isApplyingRights = false
    // True once the first sync in setChatInfo has hidden the loading indicator
    private var isInitialSyncDone = false
    /**
     * Assigned only in setChatInfo; canManageMeetings, updateThreadsVisibility, syncChatSettings
     * and applyRights all read it, so calling any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var chatInfo: ChatInfo
    /**
     * The optional stubs are inflated here, before RightsSwitches is built, so findOptionalSwitch
     * finds their switches only when the matching flag was on; otherwise those switches stay null
     * for the brick's lifetime.
     */
    private val rootView = inflateLayout<ViewGroup>(activity, R.layout.msg_b_chat_settings).apply {
        if (experimentConfig.isExtraRightsEnabled()) {
            findViewById<ViewStub>(R.id.extra_rights).inflate()
        }
        if (isGuestDownloadAllowed()) {
            findViewById<ViewStub>(R.id.allow_guests_to_download).inflate()
        }
    }
    private val loadingIndicator = rootView.findViewById<ImageView>(R.id.loading_indicator)

    /**
     * Must be declared after rootView: onCreateView returns rootView, which would still be null if
     * this initializer ran first.
     */
    private val switches = RightsSwitches(onCreateView(), ::onSettingSwitched)

    /**
     * Computed once at construction and not refreshed when the organization changes later.
     */
    private var isPersonalOrganization = getCurrentOrganizationUseCase.execute() == PersonalUserData.Organization.PERSONAL

    private fun isGuestDownloadAllowed(): Boolean {
        return guestsPartTwoFeatureToggle.get().isEnabled
    }

    /**
     * Until setChatInfo starts the collector, refreshFlow has no subscriber and tryEmit drops the
     * value, so toggles made before the initial sync finishes are never sent.
     */
    private fun onSettingSwitched() {
        if (!isApplyingRights) refreshFlow.tryEmit(Unit)
    }

    /**
     * The guest-download switch is shown only for non-personal organizations that also have the
     * guests experiment enabled.
     */
    private fun canShowGuestDownload(): Boolean {
        return !isPersonalOrganization && isGuestDownloadAllowed()
    }

    private fun canManageMeetings(): Boolean {
        return meetingsInteractor.canJoin(chatInfo) && experimentConfig.isManageMeetingsEnabled()
    }

    private fun showAlreadyChangedDialog() {
        AlertDialogBuilder(activity, R.style.Messaging_AlertDialog).apply {
            setMessage(R.string.messaging_chat_rights_settings_is_already_changed)
            setPositiveButton(R.string.messaging_ok_button) {}
            show()
        }
    }

    private fun showRequestFailedToast() {
        Toast.makeText(activity, R.string.messaging_chat_settings_request_failed, Toast.LENGTH_LONG).show()
    }

    /**
     * Becomes true as soon as setChatInfo is called, before the server fetch has finished.
     */
    var isInfoLoaded = false
        private set

    private var loadingJob: Job? = null

    /**
     * The switches are blocked at once, but the indicator only shows if this job survives
     * UI_DELAY_MS. For example, a 120 ms response cancels it in stopLoadingAnimation and nothing
     * appears, while a 500 ms response shows the indicator for about 200 ms.
     */
    private fun startLoadingAnimation() {
        switches.blockAll()
        loadingJob?.cancel()
        loadingJob = brickScope.launch {
            // the indicator appears only if the update takes longer than UI_DELAY_MS
            delay(UI_DELAY_MS)
            switches.setSwitchesEnabled(false)
            loadingIndicator.show()
            (loadingIndicator.drawable as? AnimatedVectorDrawable)?.start()
        }
    }

    /**
     * Clearing loadingJob and cancelling it undoes a pending delayed show.
     * setSwitchesEnabled(true) does nothing if the delay never fired, because RightsSwitches
     * tracks the last enabled state.
     */
    private fun stopLoadingAnimation() {
        loadingJob?.cancel()
        loadingJob = null
        switches.unblockAll()
        switches.setSwitchesEnabled(true)
        loadingIndicator.hide()
        (loadingIndicator.drawable as? AnimatedVectorDrawable)?.stop()
    }

    /**
     * The request pairs chatRequest with the current switch states. Updated keeps the local
     * switches as they are, while Unchanged and Failed stop the animation first and then re-fetch,
     * so the switches are unblocked while the server state is applied.
     */
    private suspend fun updateSettings() {
        startLoadingAnimation()
        when (updateChatSettingsUseCase.updateChatSettings(chatRequest to switches.collectRights())) {
            is UpdateChatSettingsUseCase.UpdateResult.Unchanged -> {
                stopLoadingAnimation()
                showAlreadyChangedDialog()
                syncChatSettings()
            }
            is UpdateChatSettingsUseCase.UpdateResult.Failed -> {
                stopLoadingAnimation()
                showRequestFailedToast()
                syncChatSettings()
            }
            is UpdateChatSettingsUseCase.UpdateResult.Updated -> {
                stopLoadingAnimation()
            }
        }
    }

    private fun updateThreadsVisibility() {
        switches.setThreadsVisible(threadsFeatureConfig.isEnabled(chatInfo))
    }

    /**
     * A null fetch result leaves both the switches and the stored version untouched. The finally
     * block resets isApplyingRights even if applyRights throws, so later toggles are not silenced.
     */
    private suspend fun syncChatSettings() {
        getChatSettingsUseCase.fetchChatSettings(chatInfo.chatId)?.let {
            isApplyingRights = true
            try {
                switches.applyRights(ChatRights2.fromFlags(it.memberRights))
            } finally {
                isApplyingRights = false
            }
            updateChatSettingsUseCase.setVersion(it.version)
        }
    }

    /**
     * Each call launches its own coroutine, and with it its own refreshFlow collector.
     */
    fun setChatInfo(info: ChatInfo) {
        chatInfo = info
        isInfoLoaded = true
        brickScope.launch {
            syncChatSettings()
            (loadingIndicator.drawable as? AnimatedVectorDrawable)?.stop()
            loadingIndicator.hide()
            isInitialSyncDone = true
            // Collection starts only after the initial sync has applied the server rights, so
            // those programmatic changes can never trigger an update.
            refreshFlow
                    .debounce(DEBOUNCE_MILLIS)
                    .onEach { updateSettings() }
                    .launchIn(brickScope)
        }
        // These run synchronously, before the launched fetch completes; applyRights later sets the
        // same visibility again from the same checks.
        updateThreadsVisibility()
        switches.setStartMeetingsVisible(canManageMeetings())
        switches.setGuestDownloadVisible(canShowGuestDownload())
    }

    fun showSwitches() {
        switches.show()
    }

    fun hideSwitches() {
        switches.hide()
    }

    override fun onCreateView(): View = rootView

    /**
     * The indicator stays visible until the first sync is done. The animation is restarted here
     * because onStop stops it.
     */
    override fun onStart() {
        super.onStart()
        if (!isInitialSyncDone) {
            loadingIndicator.show()
        }
        if (loadingIndicator.isVisible) {
            (loadingIndicator.drawable as? AnimatedVectorDrawable)?.start()
        }
    }

    override fun onStop() {
        super.onStop()
        (loadingIndicator.drawable as? AnimatedVectorDrawable)?.stop()
    }

    /**
     * An inner class, so it reads the brick's chatInfo, threadsFeatureConfig and visibility checks
     * directly. Every switch reports toggles through the single callback passed in.
     */
    private inner class RightsSwitches(private val view: View, onSwitchedCallback: () -> Unit) {
        private val writeMessagesSwitch = view.switchCompat(R.id.write_messages_switch, onSwitchedCallback)
        private val editMessagesSwitch = view.switchCompat(R.id.edit_messages_switch, onSwitchedCallback)
        private val writeImportantMessagesSwitch = view.switchCompat(R.id.write_important_messages_switch, onSwitchedCallback)
        private val pinMessagesSwitch = view.switchCompat(R.id.pin_messages_switch, onSwitchedCallback)
        private val addUsersSwitch = view.switchCompat(R.id.add_users_switch, onSwitchedCallback)
        private val editChatSwitch = view.switchCompat(R.id.edit_chat_switch, onSwitchedCallback)
        private val writeThreadsSwitch = view.switchCompat(R.id.write_threads, onSwitchedCallback)
        private val startMeetingsSwitch = view.switchCompat(R.id.start_meetings, onSwitchedCallback)
        /**
         * These three are null when their layout section is absent, for example when the guests
         * stub was not inflated.
         */
        private val allowGuestsToDownloadSwitch: ChatSettingsSwitch? = view.findOptionalSwitch(R.id.allow_guests_to_download_switch, onSwitchedCallback)
        private val sendStickersSwitch: ChatSettingsSwitch? = view.findOptionalSwitch(R.id.send_stickers_switch, onSwitchedCallback)
        private val sendReactionsSwitch: ChatSettingsSwitch? = view.findOptionalSwitch(R.id.send_reactions_switch, onSwitchedCallback)

        /**
         * Holds nullable entries, so the bulk operations below use ?. and skip absent switches.
         */
        private val switchList = listOf(
            writeMessagesSwitch,
            editMessagesSwitch,
            writeImportantMessagesSwitch,
            pinMessagesSwitch,
            addUsersSwitch,
            editChatSwitch,
            writeThreadsSwitch,
            startMeetingsSwitch,
            sendStickersSwitch,
            sendReactionsSwitch,
            allowGuestsToDownloadSwitch
        )

        /**
         * Mirrors the last value passed to setSwitchesEnabled, which lets repeated calls skip
         * touching every switch.
         */
        private var enabled = true

        private fun View.switchCompat(switchId: Int, onChangeCallback: () -> Unit): ChatSettingsSwitch =
                (findViewById<ChatSettingsSwitch>(switchId)).apply {
                    setOnCheckedChangeListener {
                        onChangeCallback()
                    }
                }

        private fun View.findOptionalSwitch(switchId: Int, onChangeCallback: () -> Unit): ChatSettingsSwitch? =
            findViewById<ChatSettingsSwitch?>(switchId)?.apply {
                setOnCheckedChangeListener { onChangeCallback() }
            }

        fun applyRights(rights: ChatRights2) {
            // Global chats hide every switch, but the guest-download, threads and meetings
            // switches get their own visibility further down, which overrides this line for those
            // three.
            switchList.forEach { it?.isVisible = !chatInfo.isGlobal }
            writeMessagesSwitch.isChecked = rights.canWrite
            editMessagesSwitch.isChecked = rights.canEditMessages
            writeImportantMessagesSwitch.isChecked = rights.canMarkAsImportant
            pinMessagesSwitch.isChecked = rights.canPinMessages
            addUsersSwitch.isChecked = rights.canAddUsers
            editChatSwitch.isChecked = rights.canChange
            sendStickersSwitch?.isChecked = rights.canSendStickers
            sendReactionsSwitch?.isChecked = rights.canSendReactions

            allowGuestsToDownloadSwitch?.isVisible = canShowGuestDownload()
            allowGuestsToDownloadSwitch?.isChecked = rights.canGuestsDownload

            writeThreadsSwitch.isVisible = threadsFeatureConfig.isEnabled(chatInfo)
            writeThreadsSwitch.isChecked = rights.canWriteThreads

            startMeetingsSwitch.isVisible = canManageMeetings()
            startMeetingsSwitch.isChecked = rights.canManageMeetings
        }

        fun blockAll() {
            switchList.forEach { it?.setBlocked(true) }
        }

        fun unblockAll() {
            switchList.forEach { it?.setBlocked(false) }
        }

        /**
         * The eight always-present switches are written unconditionally. The optional ones are
         * added to the map only when their switch exists, so an absent switch leaves its flag out
         * rather than sending false.
         */
        fun collectRights(): ChatRights2 {
            val flags = mutableMapOf(
                ChatRightsFlag.Write.flagName to writeMessagesSwitch.isChecked,
                ChatRightsFlag.EditMessage.flagName to editMessagesSwitch.isChecked,
                ChatRightsFlag.MarkAsImportant.flagName to writeImportantMessagesSwitch.isChecked,
                ChatRightsFlag.PinMessage.flagName to pinMessagesSwitch.isChecked,
                ChatRightsFlag.AddUsers.flagName to addUsersSwitch.isChecked,
                ChatRightsFlag.Change.flagName to editChatSwitch.isChecked,
                ChatRightsFlag.WriteThreads.flagName to writeThreadsSwitch.isChecked,
                ChatRightsFlag.ManageMeetings.flagName to startMeetingsSwitch.isChecked,
            )
            sendStickersSwitch?.isChecked?.let { flags.put(ChatRightsFlag.SendStickers.flagName, it) }
            sendReactionsSwitch?.isChecked?.let { flags.put(ChatRightsFlag.SendReactions.flagName, it) }
            allowGuestsToDownloadSwitch?.isChecked?.let { flags.put(ChatRightsFlag.GuestDownloadFilesToggle.flagName, it) }
            return ChatRights2.fromFlags(flags)
        }

        fun setThreadsVisible(visible: Boolean) {
            writeThreadsSwitch.isVisible = visible
        }

        fun setStartMeetingsVisible(visible: Boolean) {
            startMeetingsSwitch.isVisible = visible
        }

        fun setGuestDownloadVisible(visible: Boolean) {
            allowGuestsToDownloadSwitch?.isVisible = visible
        }

        /**
         * Only flips the switches when the requested state differs from enabled; for example, two
         * calls with false in a row touch the switches once.
         */
        fun setSwitchesEnabled(switchesEnabled: Boolean) {
            if (enabled != switchesEnabled) {
                enabled = switchesEnabled
                switchList.forEach { it?.setSwitchEnabled(enabled) }
            }
        }

        /**
         * view is the brick's rootView, so this hides the whole settings section, not just the
         * switches.
         */
        fun hide() {
            view.hide()
        }

        fun show() {
            view.show()
        }
    }

    /**
     * UI_DELAY_MS delays the loading indicator. DEBOUNCE_MILLIS merges bursts of toggles: three
     * toggles each within 300 ms of the previous one produce a single update carrying the final
     * states.
     */
    companion object {
        private const val UI_DELAY_MS = 300L
        private const val DEBOUNCE_MILLIS = 300L
    }
}
