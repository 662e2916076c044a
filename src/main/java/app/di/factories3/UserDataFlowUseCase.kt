/*
 * Streams cached message data for the given key from whichever authorized user component is
 * current. It runs on the IO dispatcher that the base class receives.
 */
package app.di.factories3

import app.chat.admins.ListenableFlow
import app.factories.CoroutineDispatchers
import app.history.FlowHelpers
import com.yandex.messaging.internal.authorized.UserComponentScheduler
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

class UserDataFlowUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val userScopeBridge: UserComponentScheduler
) : ListenableFlow<String, String?>(dispatchers.io()) {

    override fun createFlow(params: String): Flow<String?> {
        return FlowHelpers.callbackFlow(userScopeBridge)
            .conflate()
            .transformLatest { userComponent ->
                emitAll(
                    userComponent.messageCacheFacade.observeMessages(params)
                        .catch { emit(null) }
                )
            }
            .distinctUntilChanged()
    }
}
