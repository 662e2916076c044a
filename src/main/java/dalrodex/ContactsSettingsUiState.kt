/*
 * Holds the screen's state: device sync selection and availability, delete availability and
 * progress, and dialog visibility as a StateFlow.
 */
package dalrodex

import kotlinx.coroutines.flow.StateFlow
import util.stateFlowOf

internal data class ContactsSettingsUiState(
    val deviceSyncSelected: Boolean = false,
    val deviceSyncEnabled: Boolean = false,
    val deleteContactsEnabled: Boolean = false,
    val deleteContactsProgress: Boolean = false,
    val deleteContactsDialogShown: StateFlow<Boolean> = stateFlowOf(false),
)
