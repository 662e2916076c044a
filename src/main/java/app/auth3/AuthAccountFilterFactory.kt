/*
 * Maps the current messenger environment to a pair of auth environments, a regular one and its
 * team counterpart. The team environment is kept only when the configuration allows team accounts.
 */
package app.auth3

import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.sdk.MessagingConfiguration
import javax.inject.Inject

class AuthAccountFilterFactory @Inject constructor(
    private val environment: MessengerEnvironment,
    private val configuration: MessagingConfiguration,
) {

    fun createFilter(): AuthAccountFilter {
        // A regular environment and its team variant give the same pair, so ALPHA_TEAM yields
        // ALPHA to ALPHA_TEAM. This when must cover every enum constant, so adding one fails
        // compilation until it gets a branch.
        val (primary, secondary) = when (environment) {
            MessengerEnvironment.TESTING,
            MessengerEnvironment.TESTING_TEAM,
            -> MessengerEnvironment.TESTING to MessengerEnvironment.TESTING_TEAM

            MessengerEnvironment.ALPHA,
            MessengerEnvironment.ALPHA_TEAM,
            -> MessengerEnvironment.ALPHA to MessengerEnvironment.ALPHA_TEAM

            MessengerEnvironment.PRODUCTION,
            MessengerEnvironment.PRODUCTION_TEAM,
            -> MessengerEnvironment.PRODUCTION to MessengerEnvironment.PRODUCTION_TEAM
        }
        // The team environment is converted first and then dropped by takeIf, leaving null, when
        // areTeamAccountsAllowed is false.
        return AuthAccountFilter(
            primaryEnvironment = primary.authEnvironment(),
            secondaryTeamEnvironment = secondary.authEnvironment()
                .takeIf { configuration.areTeamAccountsAllowed },
        )
    }
}
