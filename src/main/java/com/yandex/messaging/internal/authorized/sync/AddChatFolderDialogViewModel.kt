package com.yandex.messaging.internal.authorized.sync

import android.os.Handler
import app.report.ReportSender
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.internal.ThreadChatConfig
import com.yandex.messaging.internal.authorized.ChatRequestManager
import com.yandex.messaging.internal.authorized.LifecycleDispatcher
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import dagger.Lazy
import javax.inject.Named

/**
 * The messages polling SyncController starts after each finished sync and stops when the socket
 * times out. Written from its callers (SyncPresenterFactory's constructor, SyncController's
 * startPolling/stopPolling): while it polls, the sync is resumed every [POLL_INTERVAL_MS] on the
 * logic handler.
 */
class AddChatFolderDialogViewModel(
    @Named("messenger_logic") private val handler: Handler,
    private val syncController: Lazy<SyncController>,
    private val chatRequestManager: ChatRequestManager,
    private val config: ThreadChatConfig,
    private val storage: MessengerCacheStorage,
    private val logSender: ReportSender,
    private val analytics: AppMetricaReporter,
    private val lifecycleDispatcher: LifecycleDispatcher
) {
    private val poll = Runnable { syncController.get().resumeSync() }

    fun startPolling() {
        handler.removeCallbacks(poll)
        handler.postDelayed(poll, POLL_INTERVAL_MS)
    }

    fun stopPolling() {
        handler.removeCallbacks(poll)
    }

    private companion object {
        const val POLL_INTERVAL_MS = 60_000L
    }
}
