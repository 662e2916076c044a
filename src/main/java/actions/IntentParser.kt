package actions

import analytics.NavigationSource
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.yandex.messaging.action.MessagingAction

/**
 * Turns an intent the messenger receives into a [ParsedIntent]: a link (the intent's data) through
 * [MessagingLinkParser], else the action string and extras through MessagingAction.fromBundle.
 * Written from its callers (ChatFeatureFactory, MessengerIntentHandler, ChatTimelineAnalytics).
 */
class IntentParser(
    private val context: Context,
    private val linkParser: MessagingLinkParser
) {
    fun parse(intent: Intent): ParsedIntent {
        if (intent.data != null) {
            // A link that skips the onboarding is one that needs the user signed in first.
            return when (val link = linkParser.parseIntent(intent)) {
                is AccountUpgradeReporter.Resolved ->
                    ParsedIntent.ParsedAction(link.navigationSource, link.action, link.skipAuction)
                AccountUpgradeReporter.Ignored -> ParsedIntent.ParsedNone
            }
        }
        val extras = intent.extras ?: Bundle()
        if (intent.action == null && !extras.containsKey("ACTION_STRING")) {
            return ParsedIntent.ParsedNone
        }
        val action = MessagingAction.fromBundle(extras, intent.action) ?: return ParsedIntent.ParsedNone
        val source = NavigationSource.resolveWithFallback(extras.getString("Chat.OPEN_SOURCE"), NavigationSource.Intent)
        return ParsedIntent.ParsedAction(source, action, false)
    }
}
