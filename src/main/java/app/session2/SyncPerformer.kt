/*
 * Routes sync requests to an action the caller supplies. It binds full and flush-updates handlers
 * to SyncRequests and runs a full sync on each session emission. Every path logs the chosen
 * LanvivanSync option before invoking the action.
 */
package app.session2

import app.util6.SyncRequests
import auth.SessionManager
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.data.sync.LanvivanSync

object SyncPerformer {

    fun syncOnSessionChange(
        sessionManager: SessionManager,
        performSyncAction: (LanvivanSync.Option) -> Unit
    ) {
        // Each call to syncOnSessionChange binds again and adds another subscription, so repeated
        // calls make one emission invoke the action more than once.
        SyncRequests.bind(
            { runFullSync(performSyncAction) },
            { runFlushUpdatesSync(performSyncAction) }
        )

        // Every session emission triggers a full sync
        sessionManager.sessionObservable
            .subscribe { runFullSyncForSession(performSyncAction)(it) }
    }

    private fun runFullSync(function: (LanvivanSync.Option) -> Unit) {
        performSyncWithOption(function, LanvivanSync.Option.FULL)
    }

    private fun runFlushUpdatesSync(function: (LanvivanSync.Option) -> Unit) {
        performSyncWithOption(function, LanvivanSync.Option.FLUSH_UPDATES)
    }

    private fun runFullSyncForSession(function: (LanvivanSync.Option) -> Unit): (SessionInfo) -> Unit {
        // The returned lambda ignores the SessionInfo it receives; only the emission itself
        // matters.
        return {
            performSyncWithOption(function, LanvivanSync.Option.FULL)
        }
    }

    private fun performSyncWithOption(
        function: (LanvivanSync.Option) -> Unit,
        option: LanvivanSync.Option
    ) {
        Logger.d(
            "PerformSyncManager",
            "performSync(): options = $option"
        )
        function(option)
    }
}
