/*
 * Enumerates who receives conference summary mail, and derives from the value whether a summary
 * goes to all participants.
 */
package com.yandex.rtc.media.conference

enum class ConferenceSummarizationMailRecipient {
    UNKNOWN,
    PARTICIPANTS_FROM_ORGANIZATION,
    ADMINS_FROM_ORGANIZATION;

    /**
     * True only for PARTICIPANTS_FROM_ORGANIZATION; UNKNOWN and ADMINS_FROM_ORGANIZATION both
     * yield false.
     */
    val shouldSendSummaryToAll: Boolean
        get() = when (this) {
            ConferenceSummarizationMailRecipient.PARTICIPANTS_FROM_ORGANIZATION -> true
            else -> false
        }

    companion object
}
