/*
 * When the account reaches Started, opens a fresh restore session and suspends until its state
 * flow emits a terminal value. Other states are ignored. One mutex shared by all instances makes a
 * second Started event wait until the earlier session finishes.
 */
package app.restore

import auth5.AccountState
import inapp.RestoreSession
import inapp.RestoreStateChecker
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.CoroutineScope

internal class InAppRestoreListener(
    private val createInAppRestoreSession: () -> RestoreSession,
) : SessionListener {
    private companion object {
        // Shared by all instances, so only one restore session is awaited at a time.
        private val mutex = Mutex()
    }

    override suspend fun invoke(scope: CoroutineScope, state: AccountState) {
        when (state) {
            is AccountState.Stopped,
            is AccountState.Idle,
            is AccountState.Failed,
            -> {
            }
            is AccountState.Started -> {
                restoreSession()
            }
        }
    }

    private suspend fun restoreSession() {
        return mutex.withLock {
            // firstOrNull also returns if the flow completes without a terminal state; the value
            // it returns is discarded.
            createInAppRestoreSession().state.firstOrNull { restoreState -> RestoreStateChecker.isTerminal(restoreState) }
        }
    }
}
