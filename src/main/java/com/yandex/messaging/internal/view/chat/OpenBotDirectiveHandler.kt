package com.yandex.messaging.internal.view.chat

import analytics.NavigationSource
import app.navigation3.Router
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.core.net.entities.directives.OpenBotDirective
import com.yandex.messaging.ui.timeline.ChatOpenArguments
import javax.inject.Inject

internal class OpenBotDirectiveHandler @Inject constructor(private val router: Router) {
    fun openBot(payload: OpenBotDirective) {
        // The bot is opened as a private chat built from botId, and the navigation source is
        // tagged as Directive.
        router.openTimeline(ChatOpenArguments(source = NavigationSource.Directive, chatRequest = ChatIdMapper.fromBotId(payload.botId)))
    }
}
