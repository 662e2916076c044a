/*
 * Screen state holding only whether the info modal is visible, hidden by default.
 */
package app.chat.factories

data class UnauthorizedUiState(
    val showInfoModal: Boolean = false,
)
