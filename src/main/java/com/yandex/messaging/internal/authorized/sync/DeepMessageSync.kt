/*
 * Runs a two-part deep history sync: start logs a start event, then opens one timestamps-only
 * request for threads and one for chats, each with its own DeepSyncCallback. Each callback reports
 * back through onSyncFinished, which clears only its own request handle. cancel clears both
 * handles directly.
 */
package com.yandex.messaging.internal.authorized.sync

import com.yandex.messaging.CallDelegate
import com.yandex.messaging.Cancellable
import com.yandex.messaging.AppMetricaReporter as MessagingAnalytics
import com.yandex.messaging.internal.authorized.ChatRequestManager
import dagger.Lazy
import javax.inject.Inject
import app.alice.encoding.Connection

class DeepMessageSync @Inject constructor(
    private val connection: Lazy<Connection>,
    internal val chatScopeHolder: ChatRequestManager,
    private val timelineMessagesPrefetcher: MessagesPrefetcher,
    private val analytics: MessagingAnalytics,
) {
    private var chatsRequest: Cancellable? by CallDelegate()
    private var threadsRequest: Cancellable? by CallDelegate()

    internal fun onSyncFinished(isThreads: Boolean) {
        if (isThreads) {
            threadsRequest = null
        } else {
            chatsRequest = null
        }
        // Both handles must be null, so the end event and the prefetch run once, after whichever
        // of the two responses arrives second.
        if (threadsRequest == null && chatsRequest == null) {
            analytics.reportEvent("tech end deep message sync")
            timelineMessagesPrefetcher.prefetchMessages()
        }
    }

    private fun createCallback(isThreads: Boolean) = DeepSyncCallback(isThreads, this)

    fun cancel() {
        chatsRequest = null
        threadsRequest = null
    }

    fun start() {
        analytics.reportEvent("tech start deep message sync")
        threadsRequest = connection.get().open(createCallback(true))
        chatsRequest = connection.get().open(createCallback(false))
    }
}
