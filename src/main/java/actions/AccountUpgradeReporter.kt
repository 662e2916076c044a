package actions

import analytics.NavigationSource
import com.yandex.messaging.action.MessagingAction

/**
 * The result of [MessagingLinkParser] for one link: ignored, or resolved to an action with its
 * source and whether the onboarding is skipped. Written from its caller (MessagingLinkParser).
 */
sealed class AccountUpgradeReporter {
    object Ignored : AccountUpgradeReporter()

    class Resolved(
        val navigationSource: NavigationSource,
        val action: MessagingAction,
        val skipAuction: Boolean
    ) : AccountUpgradeReporter()
}
