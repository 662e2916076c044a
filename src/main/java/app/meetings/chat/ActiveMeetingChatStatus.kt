/*
 * Meeting status of a chat; NoCall stands for no reported call.
 */
package app.meetings.chat

sealed class ActiveMeetingChatStatus private constructor(val label: String) {
    open val detail: String? = null

    object NoCall : ActiveMeetingChatStatus("no call")

}
