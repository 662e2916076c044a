package com.yandex.messaging.ui.timeline

import analytics.EventLogger
import android.content.Intent
import app.factories.ScopeProvider
import app.meetings.chat.OngoingMeetingChatController
import app.meetings.chat.OngoingMeetingOrCallStatus
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.internal.GetChatInfoUseCase
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.net.Error

/**
 * The timeline screen's reporter (the "chatReporter" of TimelineChatBrick, TimelinePresenter,
 * TimelineMenuPresenter and SearchController): each call sends one analytics event named after what
 * happened, with the chat's request id. Written from its callers; built by TimelineStoreFactory
 * with the eight objects it passes. It is the screen's ChatReporter that the call bricks are given.
 */
class TimelineAdapter(
    private val analytics: AppMetricaReporter,
    private val appDatabase: AppDatabase,
    private val scopeProvider: ScopeProvider,
    private val chatOpenArguments: ChatOpenArguments,
    private val chatRequest: ChatRequest,
    private val getChatInfoUseCase: GetChatInfoUseCase,
    private val ongoingMeetingChatController: OngoingMeetingChatController,
    private val eventLogger: EventLogger,
) : ChatReporter {
    private val chat: String get() = chatRequest.requestId

    fun onTimelineReady() {
        analytics.logEventWithTwoParams("timeline ready", "chat", chat, "source", chatOpenArguments.source.toSourceKey())
    }

    fun onIntent(intent: Intent) {
        analytics.logEventWithTwoParams("timeline intent", "chat", chat, "action", intent.action)
    }

    fun onPause() {
        analytics.logEventWithOneParam("timeline pause", "chat", chat)
    }

    fun reportError(error: Error) {
        analytics.logEventWithTwoParams("timeline error", "chat", chat, "error", error.name)
    }

    fun reportCallStarted(status: OngoingMeetingOrCallStatus) {
        analytics.logEventWithTwoParams("timeline call started", "chat", chat, "call", status.callStatus?.toString())
    }

    fun reportReportClick() {
        analytics.logEventWithOneParam("timeline report click", "chat", chat)
    }

    fun reportBlockClick() {
        analytics.logEventWithOneParam("timeline block click", "chat", chat)
    }

    fun reportLeaveClick() {
        analytics.logEventWithOneParam("timeline leave click", "chat", chat)
    }

    fun reportSearchClosed() {
        analytics.logEventWithOneParam("timeline search closed", "chat", chat)
    }

    fun reportThreadOpen(messageRef: ServerMessageRef) {
        analytics.logEventWithTwoParams("timeline thread open", "chat", chat, "message", messageRef.timestamp)
    }

    fun reportThreadReply(messageRef: ServerMessageRef) {
        analytics.logEventWithTwoParams("timeline thread reply", "chat", chat, "message", messageRef.timestamp)
    }

    fun reportThreadOpenById(threadId: String, repliesCount: Int, hasUnread: Boolean, isSubscribed: Boolean) {
        analytics.logEventWithFiveParams(
            "timeline thread open", "chat", chat, "thread", threadId, "replies", repliesCount,
            "unread", hasUnread, "subscribed", isSubscribed
        )
    }
}
