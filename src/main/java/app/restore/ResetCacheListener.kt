/*
 * Runs the injected cache-reset action when the account enters Started, Stopped or Failed, and
 * does nothing when it is Idle.
 */
package app.restore

import auth5.AccountState
import app.core.coroutines.SuspendAction
import kotlinx.coroutines.CoroutineScope

internal class ResetCacheListener(
    private val resetCacheInteractor: SuspendAction,
) : SessionListener {
    override suspend fun invoke(scope: CoroutineScope, state: AccountState) {
        when (state) {
            is AccountState.Started, is AccountState.Stopped, is AccountState.Failed -> {
                // Awaited inside the caller's coroutine, so the listener chain waits for the reset
                // to finish.
                resetCacheInteractor.execute()
            }
            is AccountState.Idle -> { /* do nothing */
            }
        }
    }
}
