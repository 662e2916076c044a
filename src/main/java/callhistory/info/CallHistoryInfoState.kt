/*
 * Holds what the info sheet displays; the defaults describe an offline entry without a chat.
 */
package callhistory.info

internal data class CallHistoryInfoState(
    val hasChat: Boolean = false,
    val isOnline: Boolean = false,
    val contactName: String? = null,
    val subtitle: String? = null,
)
