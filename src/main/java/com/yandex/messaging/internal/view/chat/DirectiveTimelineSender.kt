package com.yandex.messaging.internal.view.chat

import analytics.NavigationSource
import com.yandex.messaging.core.net.entities.directives.TypeDirective
import com.yandex.messaging.internal.view.timeline.OutgoingMessageSender
import javax.inject.Inject

/**
 * Sends a directive's text as an ordinary outgoing message, marked with the Directive navigation
 * source.
 */
class DirectiveTimelineSender @Inject constructor() {
    fun sendDirective(
        pendingTimelineController: OutgoingMessageSender,
        directive: TypeDirective,
    ) {
        // Mention-all is disallowed and no reply or forward info is attached, so the directive
        // text goes out as a standalone non-root message.
        pendingTimelineController.sendMessage(
            message = directive.text,
            allowMentionAll = false,
            repliesInfo = null,
            forwardedMessageInfo = null,
            source = NavigationSource.Directive,
            isRoot = false,
            false
        )
    }
}
