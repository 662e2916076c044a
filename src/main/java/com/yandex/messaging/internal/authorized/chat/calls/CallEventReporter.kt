/*
 * Sends call analytics events through the reporter, each as a map of parameters stamped with the
 * time of the report call and tagged with the user's guid and the injected profile id as
 * session_id. Prepare and cancel events also carry the chat id and, when the chat has an
 * addressee, a callee_id. Error and quality-score events carry no chat fields.
 */
package com.yandex.messaging.internal.authorized.chat.calls

import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.internal.UserCredentials2
import com.yandex.messaging.internal.storage.PersistentChat
import app.messenger.env.Feedback
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named

class CallEventReporter @Inject constructor(
    private val analytics: AppMetricaReporter,
    private val credentials: UserCredentials2,
    private val persistentChat: PersistentChat,
    @param:Named(value = "messenger_profile_id") private val profileId: String,
) {
    /**
     * Produces timestamps with milliseconds and a numeric zone offset such as +0300, and Locale.US
     * keeps the digits and text independent of the device locale.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)

    fun reportPrepare(callGuid: String, step: String) {
        analytics.reportEvent(
                "RTC_PREPARE",
                mutableMapOf("prepare_step" to step, "call_guid" to callGuid, "datetime" to dateFormat.format(Date()), "user_guid" to credentials.guid, "session_id" to profileId, "chat_id" to persistentChat.chatId).apply {
                    // callee_id is added only when the chat has an addressee, so for other chats
                    // the key is absent rather than mapped to null.
                    persistentChat.addresseeId?.let {
                        this["callee_id"] = it
                    }
                })
    }

    fun reportCallError(callGuid: String, error: RtcEvent.Error, details: String) {
        analytics.reportEvent(
                "RTC_CALL_ERROR",
                mutableMapOf<String?, Any?>("datetime" to dateFormat.format(Date()), "call_guid" to callGuid, "user_guid" to credentials.guid, "session_id" to profileId, "error" to error.value, "details" to details))
    }

    fun reportCallQualityScore(feedback: Feedback) {
        // Names from reasons come before names from additionalReasons, and a name present in both
        // lists is sent twice.
        val reasons = (feedback.reasons.map { it.name } + feedback.additionalReasons.map { it.name }).toList()

        analytics.reportEvent(
                "RTC_USER_CALL_QUALITY_SCORE",
                mutableMapOf<String?, Any?>(
                        "datetime" to dateFormat.format(Date()), "call_guid" to feedback.callGuid,
                        "user_guid" to credentials.guid, "session_id" to profileId,
                        "meeting_id" to feedback.meetingId, "meeting_end_reason" to feedback.meetingEndReason,
                        "score" to feedback.score, "reasons" to reasons).apply {
                    // A null text leaves the key out, while an empty string is still sent.
                    feedback.text?.let { this["text"] = it }
                })
    }

    fun reportCancel(callGuid: String, reason: String) {
        analytics.reportEvent(
                "RTC_CANCEL",
                mutableMapOf<String?, Any?>("cancel_reason" to reason, "call_guid" to callGuid, "datetime" to dateFormat.format(Date()), "user_guid" to credentials.guid, "session_id" to profileId, "chat_id" to persistentChat.chatId).apply {
                    persistentChat.addresseeId?.let {
                        this["callee_id"] = it
                    }
                })
    }

    companion object
}
