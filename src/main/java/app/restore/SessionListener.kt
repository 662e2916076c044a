/*
 * Defines a listener as a suspending function of a scope and an account state, and merges several
 * listeners into one that calls each in the order given.
 */
package app.restore

import auth5.AccountState
import kotlinx.coroutines.CoroutineScope

interface SessionListener : suspend (CoroutineScope, AccountState) -> Unit {
    companion object ListenerFactory {
        fun combine(vararg listeners: SessionListener): SessionListener = CombinedListener(listeners)

        private class CombinedListener(private val listeners: Array<out SessionListener>) : SessionListener {
            override suspend fun invoke(scope: CoroutineScope, accountState: AccountState) {
                // Listeners run one after another. One that throws stops the rest. An empty array
                // does nothing.
                listeners.forEach { listener -> listener.invoke(scope, accountState) }
            }
        }
    }
}
