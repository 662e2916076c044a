/*
 * Use case that reorders pinned chats from a list of chat ids, failing at once with
 * NoInternetException when the network client reports no connection. Otherwise it wraps the ids,
 * the cache storage, PinOrderCalculator and the user component manager into a ReorderChatsAction.
 * It then runs that action through the profile action runner and casts the result to Result<Unit>.
 */
package chat.pins

import app.factories.CoroutineDispatchers
import app.folders3.ProfileActionRunner
import app.folders3.ReorderChatsAction
import com.yandex.messaging.domain.BaseUseCase
import com.yandex.messaging.internal.authorized.UserComponentManager
import com.yandex.messaging.internal.net.NetworkClient
import com.yandex.messaging.internal.net.NoInternetException
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import javax.inject.Inject

class ReorderPinnedChatsAction @Inject constructor(
    private val actionsExecutor: ProfileActionRunner,
    private val messengerCacheStorage: MessengerCacheStorage,
    private val pinOrderCalculator: PinOrderCalculator,
    private val userComponentHolder: UserComponentManager,
    private val networkManager: NetworkClient,
    dispatchers: CoroutineDispatchers
) : BaseUseCase<List<String>, Result<Unit>>(dispatchers.q()) {
    override suspend fun execute(parameters: List<String>): Result<Unit> {
        if (!networkManager.isConnected()) {
            return Result.failure(NoInternetException())
        }

        return actionsExecutor.run(
            ReorderChatsAction(
                parameters,
                messengerCacheStorage, pinOrderCalculator, userComponentHolder
            )
        ) as Result<Unit>
    }
}
