/*
 * Immutable send options; both flags start false and change only by copy.
 */
package app.chat2

internal data class SendingMessagesSettingsState(
    val isStarred: Boolean = false,
    val isSilent: Boolean = false
)
