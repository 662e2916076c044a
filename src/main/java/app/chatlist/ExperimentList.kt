/*
 * Builds the experiment list the messaging SDK runs with, from the configuration's limited-access
 * experiments plus a fixed built-in set. The configured names are copied into a sorted set when
 * the object is constructed, and the merge runs once, on the first read of the lazy list.
 */
package app.chatlist

import com.yandex.messaging.experiments.ExperimentName
import com.yandex.messaging.sdk.MessagingConfiguration
import javax.inject.Inject

class ExperimentList @Inject constructor(messagingConfiguration: MessagingConfiguration) {

    /**
     * Null when the configuration gives none; otherwise a new sorted set, so repeated names
     * collapse and the order follows the names' natural ordering, not the configured order.
     */
    private val enabledExperiments = messagingConfiguration.limitedAccess.enabledExperiments?.toSortedSet()

    // Configured experiments merged with the built-in ones, or the built-in ones alone
    val experiments: List<ExperimentName> by lazy {
        enabledExperiments?.run {
            // This changes the private set, which only this lazy block reads; a default that is
            // already configured is kept once.
            addAll(defaultExperiments)
            // An empty configured list still gives a non-null set, so the result is then the
            // defaults in sorted order, not in their declared order.
            toList()
        } ?: defaultExperiments
    }

    companion object {

        private val defaultExperiments = listOf(
            ExperimentName.TestExperiment,
            ExperimentName.TestChatList,
            ExperimentName.TestTimeline,
            ExperimentName.MDSYandexSSO,
            ExperimentName.GoloomSupport,
            ExperimentName.BotCommandHighlight,
            ExperimentName.MigrationOnboarding,
            ExperimentName.ChatOrganizationsInfo,
            ExperimentName.GuestsPartTwo,
            ExperimentName.PreventGuestsAdmins,
            ExperimentName.OrganizationPicker,
            ExperimentName.EphemeralMessages,
            ExperimentName.AiBotActions,
            ExperimentName.VeltevanStatuses,
            ExperimentName.EmailUserSubtitle,
            ExperimentName.InviteLinkByRight,
            ExperimentName.TelemessengerFull,
            ExperimentName.MaxParticipantsCountCall,
            ExperimentName.SquareAvatars,
            ExperimentName.DeletedUsers,
        )
    }
}
