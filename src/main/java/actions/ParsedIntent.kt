package actions

import analytics.NavigationSource
import com.yandex.messaging.action.MessagingAction

/**
 * What [IntentParser] made of an intent: an action with its source, nothing, or a need to sign in
 * first. Written from its callers (MessengerIntentHandler, ChatTimelineAnalytics).
 */
sealed class ParsedIntent {
    open val action: MessagingAction
        get() = MessagingAction.NoAction

    class ParsedAction(
        val source: NavigationSource,
        override val action: MessagingAction,
        private val authRequired: Boolean
    ) : ParsedIntent() {
        fun requiresAuth(): Boolean = authRequired
    }

    object ParsedNone : ParsedIntent()

    object ParsedAuthRequired : ParsedIntent()
}
