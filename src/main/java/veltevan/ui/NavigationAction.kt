package veltevan.ui

import com.yandex.messaging.veltevan.MeetingStartSource
import com.yandex.messaging.veltevan.domain.entities.OpenMeetingParams

/**
 * One-off navigation the unauthorized screen's view model sends and the screen carries out once:
 * the sign-in start, a meeting, a browser page, the about screen, the join-link dialog, feedback.
 */
sealed interface NavigationAction {
    data object StartAuth : NavigationAction

    data class OpenMeeting(
        val params: OpenMeetingParams,
        val startSource: MeetingStartSource,
    ) : NavigationAction

    data class OpenBrowserUrl(val url: String) : NavigationAction

    data object OpenAboutApp : NavigationAction

    data object OpenJoinLinkDialog : NavigationAction

    data object OpenVeltevanFeedback : NavigationAction
}
