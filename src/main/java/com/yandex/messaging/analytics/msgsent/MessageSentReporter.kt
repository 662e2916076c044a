/*
 * Turns message-sending events into analytics events. Each method builds a key/value map from its
 * arguments and passes it, under a fixed event name, to the injected AppMetricaReporter. The
 * timing reports read elapsedSinceStart from a SendTimeProfiler.MessageTrack, which is computed
 * while the map is built, so the call time is the measured end point.
 */
package com.yandex.messaging.analytics.msgsent

import app.message.MessageDraft
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.internal.entities.AddresseeType
import javax.inject.Inject

class MessageSentReporter @Inject constructor(
    private val analytics: AppMetricaReporter
) {
    /**
     * Sent only by ordinal in reportMsgTimeToBackend, so MIRROR reports 0 and RESPONSE reports 1;
     * reordering or inserting constants changes the reported numbers.
     */
    enum class Source {
        MIRROR,
        RESPONSE
    }

    fun reportEvent(error: String, params: Map<String, Any?>) {
        analytics.reportEvent(error, params)
    }

    fun reportMessageSent(
        message: MessageDraft,
        chatId: String,
        chatType: String,
        addresseeId: String?,
        time: Long,
        isImportant: Boolean,
        isChannel: Boolean
    ) {
        // With Map plus, entries on the right replace same-named keys from the draft's source
        // params, so these fixed fields always win.
        val data = message.source.params + mapOf(
            "chat id" to chatId,
            "chat type" to chatType,
            "addressee id" to addresseeId,
            "n" to time,
            "important" to isImportant,
            "addressee type" to AddresseeType.fromArgs(isChannel).reportName
        )
        analytics.reportEvent("msg sent", data)
    }

    fun reportMsgTimeToUi(track: SendTimeProfiler.MessageTrack) {
        val data = mapOf(
            "time_diff" to track.elapsedSinceStart,
            "msg_type" to track.typeName,
            "connection_status" to track.connectionStatus
        )
        analytics.reportEvent("msg time 2 ui", data)
    }

    fun reportMsgTimeToBackend(
        track: SendTimeProfiler.MessageTrack,
        chatType: String,
        isPrediction: Boolean,
        source: Source
    ) {
        // The map is built when this is called, so time_diff is measured up to this call;
        // time_diff_insert comes from the stamp that TrackStore.moveToId set.
        val data = mapOf(
            "time_diff" to track.elapsedSinceStart,
            "time_diff_insert" to track.insertDelay,
            "msg_type" to track.typeName,
            "connection_status" to track.connectionStatus,
            "chat_type" to chatType,
            "is_predicted" to isPrediction,
            "source" to source.ordinal
        )
        analytics.reportEvent("msg time 2 backend", data)
    }
}
