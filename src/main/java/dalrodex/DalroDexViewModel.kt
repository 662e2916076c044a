/*
 * Exposes a contacts-settings UI state built from the sync settings flows and a local purging
 * flag, and handles three actions: switching sync, showing or hiding the purge confirmation, and
 * purging. A confirmed purge turns sync off, clears phone contacts, holds the purging state for at
 * least 600 ms, and then sends a result event.
 */
package dalrodex

import androidx.lifecycle.viewModelScope
import com.yandex.messaging.R
import com.yandex.messaging.internal.authorized.sync.ContactsSyncSettings
import contacts.ClearPhoneContactsUseCase
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds
import viewmodel.BaseViewModel

internal class DalroDexViewModel @Inject constructor(
    private val clearPhoneContactsUseCase: ClearPhoneContactsUseCase,
    private val syncManager: ContactsSyncSettings,
) : BaseViewModel() {

    private val isPurging = MutableStateFlow(false)
    private val isConfirmationShown = MutableStateFlow(false)

    private val confirmationShownState = isConfirmationShown.asStateFlow()

    /**
     * The first field is true only when both the permission flow and the sync-enabled flow are
     * true, and the second field is always true. The confirmation flag goes in as a read-only
     * flow, so toggling it does not re-run combine.
     */
    val state = combine(
        syncManager.permissionFlow,
        syncManager.syncEnabledFlow,
        syncManager.syncEnabledBooleanFlow,
        isPurging,
    ) { hasPermission, syncEnabledBoolean, needSyncEnable, isPurging ->
        ContactsSettingsUiState(
            hasPermission && syncEnabledBoolean,
            true,
            needSyncEnable,
            isPurging,
            confirmationShownState,
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, ContactsSettingsUiState())

    fun setSyncEnabled(value: Boolean) {
        syncManager.setSyncEnabled(value)
        // The setting is stored first; turning sync on without permission then sends Dismiss.
        if (value && !syncManager.permissionFlow.value) {
            viewModelScope.launch {
                sendAction(DalroDexEvent.Dismiss)
            }
        }
    }

    fun showConfirmation() {
        isConfirmationShown.value = true
    }

    /**
     * The dialog is hidden whether or not the purge was confirmed.
     */
    fun onPurgeConfirmed(value: Boolean) {
        if (value) {
            dalroDex()
        }
        hideConfirmation()
    }

    fun hideConfirmation() {
        isConfirmationShown.value = false
    }

    private fun dalroDex() {
        // A purge already in progress ignores repeat confirmations.
        if (isPurging.value) return
        isPurging.value = true
        syncManager.setSyncEnabled(false)
        // If clearing takes 100 ms, join waits about 500 ms more, so the purging flag never drops
        // sooner than 600 ms.
        val minStateDuration = viewModelScope.launch { delay(600.milliseconds) }
        viewModelScope.launch {
            val result = clearPhoneContactsUseCase.clearPhoneContacts()
            minStateDuration.join()
            isPurging.value = false
            sendAction(
                DalroDexEvent.ShowResult(
                    if (result) R.string.purge_contacts_confirmation_finished else R.string.purge_contacts_confirmation_failed
                )
            )
        }
    }
}
