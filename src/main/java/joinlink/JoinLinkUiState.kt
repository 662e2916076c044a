/*
 * Immutable screen state: link text and whether joining is allowed.
 */
package joinlink

data class JoinLinkUiState(
    val linkText: String = "",
    val isJoinButtonEnabled: Boolean = false,
)
