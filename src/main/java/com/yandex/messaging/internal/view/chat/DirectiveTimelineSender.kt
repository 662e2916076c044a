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
        // Not deferred, with no mentions and no forwarded messages attached, so the directive
        // text goes out at once as a standalone message, not silent and not hidden.
        pendingTimelineController.sendMessage(
            text = directive.text,
            deferred = false,
            mentionIds = null,
            forwardRefs = null,
            forwardSource = NavigationSource.Directive,
            silent = false,
            hiddenForModeration = false
        )
    }
}
