/*
 * Sends the thread list's analytics events and keeps the state of one open and close cycle.
 * reportOpened stores the source parameters, reportShown records the latest thread count, and
 * reportClosed sends them together and then resets the state.
 */
package com.yandex.messaging.ui.threadlist

import androidx.appcompat.app.AppCompatActivity
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.internal.authorized.sync.SyncOrchestrator
import javax.inject.Inject
import asserts.Assertions as Assert

internal class ThreadListReporter @Inject constructor(
    private val analytics: AppMetricaReporter,
    private val syncManager: SyncOrchestrator,
    private val activity: AppCompatActivity
) {
    /**
     * Ensures that only the first reportShown of an open cycle sends an event.
     */
    private var shownReported = false
    private var openParams: Map<String, Any?>? = null
    /**
     * -1 means no count yet, so the "thread count" parameter is left out.
     */
    private var threadCount = -1

    /**
     * Copies the parameters from reportOpened. If reportOpened was not called first, the assertion
     * fails and the event is sent without them.
     */
    private fun buildEventParams(): Map<String, Any?> {
        return mutableMapOf<String, Any?>().also {
            openParams?.let { params ->
                it.putAll(params)
            } ?: Assert.fail("trying to report close without opening")
            if (threadCount >= 0) it["thread count"] = threadCount
        }
    }

    /**
     * Resetting lets the next cycle report a shown event again.
     */
    fun reportClosed() {
        analytics.reportEvent("threadlist closed", buildEventParams())
        openParams = null
        threadCount = -1
        shownReported = false
    }

    fun reportOpened(
        arguments: ThreadListArguments
    ) {
        val params = arguments.source.params
        analytics.reportEvent("threadlist opened", params)
        openParams = params
    }

    fun reportThreadClicked(threadId: String) {
        analytics.logEventWithOneParam("threadlist thread clicked", "thread id", threadId)
    }

    /**
     * The count is always stored for the close event, but only the first call sends an event.
     * Example: counts 0 then 5 send one "threadlist shown empty", and the close event carries
     * thread count 5.
     */
    fun reportShown(count: Int) {
        threadCount = count
        if (!shownReported) {
            shownReported = true
            if (count == 0) {
                analytics.reportEvent("threadlist shown empty", buildEventParams())
            } else {
                analytics.reportEvent("threadlist shown", buildEventParams())
            }
        }
    }
}
