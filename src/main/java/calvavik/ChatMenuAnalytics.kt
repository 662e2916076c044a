/*
 * Logs chat menu events through AppMetricaReporter. openSession logs the opened event and returns
 * a session bound to the chat id and source. The session logs the closed event and group call
 * clicks with those same two parameters. As an inner class, each session reports through the
 * analytics instance that created it.
 */
package calvavik

import app.meetings.chat.OngoingMeetingOrCallStatus
import com.yandex.messaging.AppMetricaReporter
import javax.inject.Inject

class ChatMenuAnalytics @Inject constructor(private val analytics: AppMetricaReporter) {

    fun openSession(chatId: String, source: String) : ChatMenuSession {
        val session = ChatMenuSession(chatId, source)
        analytics.logEventWithTwoParams("chat menu opened", "chat id", chatId, "source", source)

        return session
    }

    inner class ChatMenuSession(private val chatId: String, private val source: String) {

        fun close() {
            analytics.logEventWithTwoParams("chat menu closed", "chat id", chatId, "source", source)
        }

        fun onGroupCallStarted(ongoingMeetingStatus: OngoingMeetingOrCallStatus) {
            analytics.logEventWithFiveParams("group call start clicked",
                    "chat id", chatId,
                    "source", source,
                    "has ongoing private call", ongoingMeetingStatus.callStatus != null,
                    "group call", ongoingMeetingStatus.activeMeetingChatStatus.label,
                    "meeting id", ongoingMeetingStatus.activeMeetingChatStatus.detail)
        }
    }
}
