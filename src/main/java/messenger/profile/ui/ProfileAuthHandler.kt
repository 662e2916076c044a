/*
 * Waits for the messenger, then acts on the account it returns. A team-environment account
 * triggers the session callback and a forced logout; any other account gets the current auth theme
 * applied.
 */
package messenger.profile.ui

import app.auth3.AuthStateListener
import app.auth3.MessengerAwaiter
import com.yandex.messaging.MessageListener
import com.yandex.messaging.internal.auth.AuthThemeProvider
import com.yandex.messaging.profile.LogoutController
import javax.inject.Inject

internal class ProfileAuthHandler @Inject constructor(
    private val authListener: AuthStateListener?,
    private val logoutController: LogoutController,
    private val sessionCallback: MessageListener?,
    private val authUidProvider: MessengerAwaiter,
    private val authThemeProvider: AuthThemeProvider,
) {
    suspend fun handleAuthState() {
        // A null result from awaitMessenger skips both branches, so nothing happens.
        authUidProvider.awaitMessenger()?.let { uid ->
            val isTeamProduction = uid.environment.isTeam()
            if (isTeamProduction) {
                // The return after the forced logout keeps a logged-out team account from being
                // themed.
                sessionCallback?.onMessage(null)
                logoutController.forceLogout()
                return
            }

            authListener?.applyTheme(uid, authThemeProvider.getTheme())
        }
    }
}
