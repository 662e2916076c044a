package com.yandex.messaging.internal.authorized.notifications

/**
 * Posts the summary notification that groups the user's chat notifications.
 */
interface SummaryPublisher {
    fun publishSummary()
}
