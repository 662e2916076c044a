/*
 * Backs the about screen. It exposes an AboutUiState stream and turns user actions into one-shot
 * AboutEvent values through the base class's sendEvent. uiState is the only mutable source; state
 * wraps it and fills uuid and deviceId from the identity provider whenever collection starts.
 * Sharing stays active while the screen subscribes and for five seconds after the last subscriber
 * leaves. Logo taps count toward unlocking hidden options, and every copy action writes to the
 * clipboard before emitting CopyDone.
 */
package about

import app.common.ClipboardController
import com.yandex.messaging.sdk.MessagingConfiguration
import com.yandex.messaging.ui.about.AboutUrlItem
import identity.IdentityProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import androidx.lifecycle.viewModelScope
import viewmodel.BaseViewModel

class AboutViewModel @Inject constructor(
    private val identityProvider: IdentityProvider,
    private val clipboardController: ClipboardController,
    private val configuration: MessagingConfiguration,
) : BaseViewModel() {
    /**
     * Starts with the app version from the configuration; all other fields keep their defaults
     * until onStart fills in the identifiers.
     */
    private val uiState = MutableStateFlow(createInitialState())
    /**
     * Lives outside the UI state and is never reset, so taps accumulate for the whole lifetime of
     * the view model.
     */
    private var clickCount = 0

    private fun createInitialState() = AboutUiState(
        version = configuration.settingsScreenConfiguration.appVersion
    )

    // Identifiers are refreshed each time collection starts.
    val state: StateFlow<AboutUiState> = uiState
        .onStart {
            uiState.update {
                it.copy(
                    uuid = identityProvider.getUuid().toString(),
                    deviceId = identityProvider.getDeviceId().toString()
                )
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = createInitialState()
        )

    private fun emitCopiedEvent() {
        sendEvent(AboutEvent.CopyDone)
    }

    fun onBackClick() {
        sendEvent(AboutEvent.GoBack)
    }

    /**
     * Example: the fifth tap raises clickCount to 5 and sets showHiddenOptions to true. Later taps
     * only increment the counter, and nothing here ever sets the flag back to false.
     */
    fun onLogoClick() {
        clickCount++
        if (clickCount >= LOGO_CLICKS_TO_SHOW_HIDDEN_OPTIONS && !uiState.value.showHiddenOptions) {
            uiState.update {
                it.copy(showHiddenOptions = true)
            }
        }
    }

    /**
     * The first argument names the value being copied; the same clipboard-then-event order is
     * repeated in copyVersion and copyDeviceId.
     */
    fun copyUuid(uuid: String) {
        clipboardController.copyPlainText("uuid", uuid)
        emitCopiedEvent()
    }

    fun copyVersion(version: String) {
        clipboardController.copyPlainText("version", version)
        emitCopiedEvent()
    }

    fun copyDeviceId(deviceId: String) {
        clipboardController.copyPlainText("deviceId", deviceId)
        emitCopiedEvent()
    }

    /**
     * Only the item's urlRes is forwarded; opening the link is left to whoever handles the event.
     */
    fun openUrl(aboutUrlItem: AboutUrlItem) {
        sendEvent(AboutEvent.OpenUrl(aboutUrlItem.urlRes))
    }

    companion object {
        private const val LOGO_CLICKS_TO_SHOW_HIDDEN_OPTIONS = 5
    }
}
