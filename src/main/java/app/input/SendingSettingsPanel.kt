/*
 * Drives a sending-settings panel tied to the Mesix send button. A long click opens it and a Send
 * click closes it. Its two switches write the starred and silent flags to
 * SendingMessagesSettingsController. attach registers those click handlers and starts collecting
 * the controller's state and canMark flows in coroutineScope. detach cancels that scope, removes
 * the handlers and closes the panel. The panel view is built through ChatOpenAction on first
 * opening, and its open, close and send-button events are emitted as SendPanelAction values on
 * stateFlow.
 */
package app.input

import android.content.SharedPreferences
import android.view.View
import android.view.ViewStub
import android.widget.Button
import androidx.core.view.ViewCompat
import app.chat2.ImportantMessageTooltip
import app.chat2.SendingMessagesSettingsController
import app.factories.ScopeProvider
import com.yandex.messaging.R
import com.yandex.messaging.extension.view.setHidden
import com.yandex.messaging.extension.view.setShown
import com.yandex.messaging.internal.view.input.UnderKeyboardLinearLayout
import com.yandex.messaging.internal.view.input.mesix.Mesix
import com.yandex.messaging.ui.chatinfo.editchat.ChatSettingsSwitch
import com.yandex.messaging.views.KeyboardAwareEmojiEditText
import javax.inject.Inject
import javax.inject.Named
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class SendingSettingsPanel @Inject constructor(
    @Named("sdk_view_preferences")
    sharedPreferences: SharedPreferences,
    @Named("view_preferences")
    viewSharedPreferences: SharedPreferences,
    coroutineScopes: ScopeProvider,
    private val sendingMessagesSettingsStateController: SendingMessagesSettingsController,
    private val mesix: Mesix
) {
    /**
     * Null until the first opening builds the panel; showPanel uses that to decide whether to
     * build, and the flow observers skip updates while it is null.
     */
    private var importantSwitch: ChatSettingsSwitch? = null
    private var silentSwitch: ChatSettingsSwitch? = null
    /**
     * Updated from the controller's canMark flow; together with silentMessageEnabled it decides
     * whether the panel may open at all.
     */
    private var importantMessageEnabled: Boolean = false
    /**
     * Read once at construction from isImportantEnabled and never updated, so the silent switch's
     * visibility stays fixed for this instance.
     */
    private val silentMessageEnabled: Boolean = sendingMessagesSettingsStateController.isImportantEnabled

    private val storage = ChatOpenAction(sharedPreferences)

    private var layoutOpen = false

    /**
     * True when either option is available; for example, canMark false with the constructor flag
     * true still lets the panel open.
     */
    private val isLayoutVisible: Boolean
        get() = importantMessageEnabled || silentMessageEnabled

    private val coroutineScope = coroutineScopes.createScope(true)

    /**
     * With no replay, actions emitted while nothing collects stateFlow are lost; the one-slot
     * buffer lets a single action wait for a slow collector instead of suspending emit.
     */
    private val eventsChannel: MutableSharedFlow<SendPanelAction> = MutableSharedFlow(extraBufferCapacity = 1)
    internal val stateFlow = eventsChannel.asSharedFlow()

    private val tooltip = ImportantMessageTooltip(
        viewSharedPreferences,
        "IS_SENDING_SETTINGS_PANEL_OPENED",
        R.string.messaging_tooltip_sending_settings
    )

    private fun handleAction(action: SendPanelAction) {
        // Emitting inside a coroutine keeps view callbacks from suspending when the buffer is
        // full.
        coroutineScope.launch {
            eventsChannel.emit(action)
        }
    }

    private fun showPanel() {
        // Neither option is available, so a long click leaves the panel closed and the button
        // state unchanged.
        if (!isLayoutVisible) {
            return
        }
        layoutOpen = true
        // Moves Mesix to the Send state, the event class under which closePanel is registered as
        // the click listener.
        mesix.setState(Mesix.Event.Send)

        // The panel views are created on the first opening only
        if (importantSwitch == null && silentSwitch == null) {
            storage.setPanelView(createPanelLayout())
        }
        storage.show()

        // Opening the panel dismisses the tooltip immediately and records it as shown.
        tooltip.hideBubble(animated = false)
        tooltip.markAsShown()
    }

    private fun registerOpenOnLongClick() {
        // Keyed by event class, so a repeated attach replaces the listener instead of adding a
        // second one.
        mesix.longClickListeners[Mesix.Event.LongClick::class] = ::showPanel
    }

    private fun registerCloseOnClick() {
        mesix.clickListeners[Mesix.Event.Send::class] = ::closePanel
    }

    private fun observeState() {
        // Before the first opening both switches are null and these updates are skipped;
        // createLayout copies state.value when it builds them.
        sendingMessagesSettingsStateController.state
            .onEach {
                importantSwitch?.checked = it.isStarred
                silentSwitch?.checked = it.isSilent
            }
            .launchIn(coroutineScope)

        sendingMessagesSettingsStateController.canMark
            .onEach {
                importantMessageEnabled = it
                // Shows or hides the switch if it exists; the new flag also changes the next
                // showPanel check and tooltip text.
                if (it) {
                    importantSwitch?.setShown()
                } else {
                    importantSwitch?.setHidden()
                }
            }
            .launchIn(coroutineScope)
    }

    private fun createLayout(): UnderKeyboardLinearLayout {
        val panel = storage.inflate(
            object : UnderKeyboardLinearLayout.OnPanelActionListener {
                override fun onOpenRequested() {
                    handleAction(SendPanelAction.OpenPanel)
                }

                override fun onCloseRequested() {
                    handleAction(SendPanelAction.ClosePanel)
                }
            }
        )

        // The send button reports through stateFlow rather than calling the controller.
        ViewCompat.requireViewById<Button>(panel, R.id.send_message_button)
            .setOnClickListener { handleAction(SendPanelAction.SendClick) }

        val important = ViewCompat.requireViewById<ChatSettingsSwitch>(panel, R.id.send_important_message_switch)
        // A checked change goes to the controller, whose state flow then sets the same value back
        // on the switch through observeState.
        important.setOnCheckedChangeListener { sendingMessagesSettingsStateController.setStarred(it) }
        importantSwitch = important

        val silent = ViewCompat.requireViewById<ChatSettingsSwitch>(panel, R.id.send_silent_message_switch)
        silent.setOnCheckedChangeListener { sendingMessagesSettingsStateController.setSilent(it) }
        silentSwitch = silent

        silentSwitch?.visibility = if (silentMessageEnabled) View.VISIBLE else View.GONE
        importantSwitch?.visibility = if (importantMessageEnabled) View.VISIBLE else View.GONE
        // Syncs with the state present at build time, since updates that arrived before the
        // switches existed were skipped.
        importantSwitch?.checked = sendingMessagesSettingsStateController.state.value.isStarred
        silentSwitch?.checked = sendingMessagesSettingsStateController.state.value.isSilent

        return panel
    }

    fun closePanel() {
        // Does not check layoutOpen, so detach can call it whether or not the panel was open.
        layoutOpen = false
        storage.hide()
    }

    fun createPanelLayout(): UnderKeyboardLinearLayout = createLayout()

    /**
     * Only clears the flag in the controller; an existing silent switch follows through
     * observeState once attached.
     */
    internal fun disableSilentMessages() {
        sendingMessagesSettingsStateController.setSilent(false)
    }

    fun bindEditText(text: KeyboardAwareEmojiEditText?) {
        storage.setEditText(text)
    }

    /**
     * Registers both Mesix handlers and starts the flow collectors; detach removes the handlers
     * and cancels the collectors.
     */
    internal fun attach(editText: KeyboardAwareEmojiEditText?) {
        bindEditText(editText)
        registerOpenOnLongClick()
        registerCloseOnClick()
        observeState()
    }

    internal fun bind(viewStub: ViewStub) {
        storage.setViewStub(viewStub)
    }

    fun showTooltip() = coroutineScope.launch {
        tooltip.showTooltip(
            ImportantMessageTooltip.TooltipConfig(
                mesix,
                if (isLayoutVisible) R.string.messaging_tooltip_sending_settings
                else R.string.messaging_tooltip_settings_unavailable,
                5.minutes,
                markAsShownIfClicked = true
            )
        )
    }

    fun detach() {
        // Stops the state and canMark collectors started in observeState.
        coroutineScope.coroutineContext.cancel()
        mesix.longClickListeners.remove(Mesix.Event.LongClick::class)
        mesix.clickListeners.remove(Mesix.Event.Send::class)
        tooltip.hideBubble(animated = false)
        closePanel()
    }

    fun isPanelOpen(): Boolean = layoutOpen

    /** After the input changed the send button's state, an open panel shows its send action on it again. */
    fun refreshState() {
        if (layoutOpen) {
            mesix.setState(Mesix.Event.Send)
        }
    }
}
