/*
 * Measures how long it takes to open one chat timeline and reports the result as a single
 * analytics event. onIntent and onChatOpenRequested store a candidate user-action time, and
 * onRequestStarted turns it into a PendingData record. The load, render, gap and draw callbacks
 * then update that record, but only when their chat id matches its requestId. When onLoadFinished
 * arrives after rendering, the record is consumed and reported. Gap and draw updates are applied
 * inside coroutines launched on MainScope.
 */
package com.yandex.messaging.analytics

import actions.IntentParser
import analytics.NavigationSource
import android.content.Intent
import app.common.TimeProvider
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.action.MessagingAction
import com.yandex.messaging.internal.authorized.connection.ConnectionTimings
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class ChatTimelineAnalytics @Inject constructor(
    private val anal: AppMetricaReporter,
    private val connectionStatusHolder: ConnectionTimings,
    private val clock: TimeProvider,
    private val intentParser: IntentParser
) {
    
    /**
     * The only open being tracked; each onRequestStarted replaces it, so a second chat's callbacks
     * are ignored from then on.
     */
    private var pendingData: PendingData? = null
    
    /**
     * A user action waiting for onRequestStarted to match it; it is dropped when a request starts,
     * when the record is consumed and when the chat closes.
     */
    private var intentData: IntentToOpenTimeline? = null

    fun onLoadStarted(chatId: String) {
        // loadStarted is set only before the first render, so a chat that renders before any load
        // start is classified as SyncDb.
        findPendingData(chatId)?.let { data ->
            if (!data.rendered) {
                data.loadStarted = true
            }
        }
    }

    fun onLoadFinished(chatId: String) {
        // A finish that arrives before rendering is ignored, and the record stays pending.
        findPendingData(chatId)?.let { data ->
            if (data.rendered) {
                consumePendingData(chatId)?.let {
                    it.loadFinishedAt = now()
                    reportTimeline(it)
                }
            }
        }
    }

    fun onRendered(chatId: String) {
        findPendingData(chatId)?.let { data ->
            if (!data.rendered) {
                // Only the first render sets renderStart, so tap2load measures the time up to the
                // first render.
                data.renderStart = now()
                data.rendered = true
            }
        }
    }

    fun onIntent(intent: Intent?, timeUs: Long) {
        val id = chatIdFromIntent(intent) ?: return
        intentData = IntentToOpenTimeline(id, timeUs)
    }

    fun onRequestStarted(requestId: String, source: String) {
        // The earlier user action time is reused only for the same chat opened from a push
        val prev = if (intentData == null) {
            null
        } else {
            val prev = intentData!!
            val hasSameRequest = prev.requestId == requestId
            val allowedSource = source == NavigationSource.Push.sourceName
            if (hasSameRequest && allowedSource) {
                prev
            } else {
                null
            }
        }?.userActionTime ?: now()
        // The intent is cleared whether or not it matched, so it cannot carry over to a later
        // request. For example, an intent for "c1" at 1000 followed by a push request for "c1"
        // keeps 1000; any other combination uses now().
        intentData = null
        pendingData = PendingData(requestId, source, prev)
    }

    fun onChatClosed(chatId: String) {
        clearPending(chatId)
    }

    fun onGapDetected(chatId: String) {
        // The timestamp is taken before launching, so a delayed coroutine still records the time
        // of the call.
        val now = now()
        MainScope()
            .launch {
                findPendingData(chatId)?.let { data ->
                    if (data.loadStarted && !data.rendered) {
                        data.inGap = true
                        val gapCount = data.gapCount
                        data.gapCount = gapCount + 1
                        if (data.gapStart == null) {
                            data.gapStart = now
                        }
                    }
                }
            }
    }

    fun onChatDrawn(chatId: String, hasSnippet: Boolean) {
        val now = now()
        MainScope()
            .launch {
                findPendingData(chatId)?.let { data ->
                    if (data.inGap && !data.rendered) {
                        data.drawn = hasSnippet
                        data.drawAt = now
                    }
                }
            }
    }

    fun onChatOpenRequested(chatId: String, timeUs: Long) {
        intentData = IntentToOpenTimeline(chatId, timeUs)
    }

    private fun clearPending(chatId: String?) {
        // A null id clears the state unconditionally.
        if (chatId == null || pendingData?.requestId == chatId) {
            pendingData = null
            intentData = null
        }
    }

    private fun chatIdFromIntent(intent: Intent?): String? {
        // Only intents with this action string are parsed; anything else yields no chat id.
        return if (intent != null && intent.action == "com.yandex.messenger.Chat.OPEN") {
            val action = intentParser.parse(intent).action
            if (action is MessagingAction.OpenChat) {
                action.chatRequest?.requestId
            } else {
                null
            }
        } else {
            null
        }
    }

    private fun findPendingData(chatId: String): PendingData? {
        val pending = pendingData
        return if (pending?.requestId == chatId) pending else null
    }

    private fun consumePendingData(chatId: String): PendingData? {
        val result = findPendingData(chatId)
        // Both fields are cleared even when no record matched, in which case null is returned.
        pendingData = null
        intentData = null
        return result
    }

    private fun now(): Long {
        return clock.elapsedRealtime()
    }

    private fun reportTimeline(data: PendingData) {
        // No event is sent unless the chat rendered and the load finished. For example, action at
        // 1000, render at 1300 and finish at 1800 give tap2load 300 and tap2draw 800.
        val tap2load = data.renderStart?.let { it - data.userActionTime } ?: return
        val drawAt = data.loadFinishedAt ?: return
        val tap2draw = drawAt - data.userActionTime
        
        // The first flag that is false decides the type. Rendered without a load start gives
        // sync_db, a load start without a gap gives async_db, and a gap without a drawn snippet
        // gives async_api_failed.
        val loadSource = when {
            !data.rendered -> LoadSource.NoneSource
            !data.loadStarted -> LoadSource.SyncDb
            !data.inGap -> LoadSource.AsyncDb
            !data.drawn -> LoadSource.AsyncApiFailed
            else -> LoadSource.AsyncApi
        }
        
        anal.reportEvent(
            "qm_sdk_chat_timeline",
            mapOf(
                "chat" to data.requestId,
                "source" to data.source,
                "type" to loadSource.name,
                "tap2load" to tap2load,
                "tap2draw" to tap2draw,
                "gap_time" to data.gapTime,
                "gap_count" to data.gapCount,
                "connection" to connectionStatusHolder.getStatus().name,
                "gapless" to true
            )
        )
    }
    
    private data class PendingData(
        val requestId: String,
        val source: String,
        val userActionTime: Long
    ) {
        var renderStart: Long? = null
        var loadFinishedAt: Long? = null
        var loadStarted: Boolean = false
        var rendered: Boolean = false
        var gapStart: Long? = null
        var inGap: Boolean = false
        var drawAt: Long? = null
        var drawn: Boolean = false
        
        var gapCount: Int = 0
            
        /**
         * gapStart 1200 and drawAt 1500 give 300; if either value is missing, the result is 0.
         */
        val gapTime: Long
            get() {
                return if (drawAt != null && gapStart != null) {
                    drawAt!! - gapStart!!
                } else {
                    0L
                }
            }
    }
    
    private data class IntentToOpenTimeline(
        val requestId: String,
        val userActionTime: Long
    )
    
    /**
     * The name becomes the "type" value of the reported event.
     */
    abstract class LoadSource private constructor(val name: String) {
        object AsyncApi : LoadSource("async_api")
        object AsyncApiFailed : LoadSource("async_api_failed")
        object AsyncDb : LoadSource("async_db")
        object NoneSource : LoadSource("none")
        object SyncDb : LoadSource("sync_db")
    }
}
