/*
 * Builds a complaint report about either one message or the whole current chat, sends it through
 * the connection as a push message, and returns the Cancellable that the connection gives back.
 * Each call makes its own handler, which stores the time the client message is built and records
 * the elapsed time under "time2ack_report" when the server acknowledges it. On success the
 * caller's listener runs. Message complaints also log an analytics event that carries the chat id,
 * the target guid and the message timestamp.
 */
package com.yandex.messaging.internal.authorized.chat

import assertions.Assertions
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.Cancellable
import com.yandex.messaging.core.net.entities.proto.PostMessageResponse
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import com.yandex.messaging.core.net.entities.proto.message.MessageRef
import com.yandex.messaging.core.net.entities.proto.message.Report
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.net.PushMessageHandler
import com.yandex.messaging.internal.net.monitoring.NetworkStatsCollector
import com.yandex.messaging.internal.storage.PersistentChat
import app.alice.encoding.Connection
import javax.inject.Inject

class ComplaintSender @Inject constructor(
    private val persistentChat: PersistentChat,
    private val socketConnection: Connection,
    private val timelineReader: MessageTextResolver,
    private val performanceStatAccumulator: NetworkStatsCollector,
    private val analytics: AppMetricaReporter
) {
    fun reportMessage(
        messageRef: LocalMessageRef,
        reason: Int,
        completeListener: Runnable
    ): Cancellable {
        // If the local ref cannot be resolved to a server ref, this throws synchronously, so
        // nothing is opened and no listener ever runs.
        val ref = timelineReader.resolveServerRef(messageRef) ?: throw IllegalArgumentException()
        // Only the first component of the resolved ref is used; it becomes the MessageRef
        // timestamp and also the "msg_id" analytics value.
        val (timestamp) = ref
        val report = Report()
        report.messageRef = MessageRef().apply {
            chatId = persistentChat.chatId
            this.timestamp = timestamp
        }
        report.reason = reason
        return socketConnection.open(object : PushMessageHandler() {
            override fun buildClientMessage(): ClientMessage? {
                // The start time is taken when the message is built rather than when open is
                // called, so the measured time runs from building the message to the
                // acknowledgement.
                sentTime = performanceStatAccumulator.now()
                return ClientMessage(report = report)
            }

            override fun onSuccess(response: PostMessageResponse) {
                performanceStatAccumulator.recordElapsed("time2ack_report", sentTime)
                // The caller's listener runs before the analytics event is logged.
                completeListener.run()
                analytics.logEventWithThreeParams(
                    "complaint_sent",
                    "chat_id",
                    persistentChat.chatId,
                    "target_guid",
                    timelineReader.resolveGuid(messageRef),
                    "msg_id",
                    timestamp
                )
            }

            // This is per-handler state, so overlapping reports never share a start time.
            private var sentTime: Long = 0
        })
    }

    fun reportChat(reason: Int, completeListener: Runnable): Cancellable {
        // Asserts the chat is not a saved-messages chat before building the report.
        Assertions.assertTrue(!persistentChat.isSavedMessages)
        val report = Report()
        report.reason = reason

        // When the chat has an addressee, the report targets that user; otherwise it targets the
        // chat id. Only one of userId and chatId is set.
        persistentChat.addresseeId?.let {
            report.userId = it
        } ?: run {
            report.chatId = persistentChat.chatId
        }

        return socketConnection.open(object : PushMessageHandler() {
            override fun buildClientMessage(): ClientMessage? {
                sentTime = performanceStatAccumulator.now()
                return ClientMessage(report = report)
            }

            override fun onSuccess(response: PostMessageResponse) {
                // This records the duration through addDuration, while the message path uses
                // recordElapsed; both use the same key.
                performanceStatAccumulator.addDuration("time2ack_report", sentTime)
                completeListener.run()
            }

            private var sentTime: Long = 0
        })
    }
}
