/*
 * Prepares app-wide state when a user session opens: it tags logging with the profile login,
 * publishes the library language, refreshes analytics global parameters and clears a preferences
 * flag, then caches access levels and loads flags concurrently. Because the loads run as children
 * of coroutineScope, onSessionOpened suspends until both finish, and an exception from either
 * cancels the other and propagates to the caller.
 */
package app.session2

import app.subscription.access.AccessLevelsManager
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.feature.flags.api.domain.FlagsManager
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import listener.SessionOpeningListener
import app.notifier.LibraryLanguageNotifier
import app.usecase3.GetUserContextUsecase

class SessionOpeningHelper @Inject constructor(
    private val getUserContextUsecase: GetUserContextUsecase,
    private val accessLevelsManager: AccessLevelsManager,
    private val flagsManager: FlagsManager,
) :
    SessionOpeningListener {

    override suspend fun onSessionOpened(info: SessionInfo) {
        // The scope owns both async children, so the method cannot return while either load is
        // still running.
        coroutineScope {
            Logger.i("SessionOpeningHelper") { "onOpened(): sessionInfo = $info" }

            // logger
            Logger.withUserId(info.profile.login)

            // LibraryLanguageNotifier
            LibraryLanguageNotifier.INSTANCE.putValue(getUserContextUsecase.getLibraryLanguage())

            AppAnalytics.refreshGlobalParams()

            Preferences.checkLocalBooksWithoutMetadata = false

            // access levels and flags are initialized in parallel
            awaitAll(
                async { accessLevelsManager.cacheAccessLevels() },
                async { flagsManager.loadFlagsSafe() },
            )
        }

        // This sits outside the scope, so it is reached only after both parallel loads complete
        // without throwing.
        Logger.d("SessionOpeningHelper") { "onOpened: completed successfully" }
    }

    companion object
}
