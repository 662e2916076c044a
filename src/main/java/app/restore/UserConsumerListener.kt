/*
 * Keeps the consumer's user id in step with the account: Idle and Started set it from the state's
 * id, and Stopped and Failed clear it.
 */
package app.restore

import auth5.AccountState
import consumer.UserConsumerProvider
import kotlinx.coroutines.CoroutineScope

internal class UserConsumerListener(
    private val userConsumerProvider: UserConsumerProvider,
) : SessionListener {
    override suspend fun invoke(scope: CoroutineScope, state: AccountState) {
        // When the provider returns no consumer, the state change is skipped entirely.
        userConsumerProvider.consumer()?.let { consumer ->
            when (state) {
                is AccountState.Idle,
                is AccountState.Started,
                -> consumer.setUserId(state.id.toString())
                is AccountState.Stopped, is AccountState.Failed -> consumer.clear()
            }
        }
    }
}
