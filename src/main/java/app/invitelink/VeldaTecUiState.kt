/*
 * UI state holding the selected link type and a loading flag.
 */
package app.invitelink

import com.yandex.messaging.ui.settings.veldaTec.InviteLinkType

data class VeldaTecUiState(
    val selectedLinkType: InviteLinkType = InviteLinkType.TEMPORARY,
    val isLoading: Boolean = false,
)
