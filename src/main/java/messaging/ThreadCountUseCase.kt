/*
 * Turns the cached thread count into a flag telling whether any thread exists, or a constant false
 * when thread chats are disabled.
 */
package messaging

import app.chat.admins.ListenableFlow
import app.chat.admins.observeUnit
import app.factories.CoroutineDispatchers
import com.yandex.messaging.internal.ThreadChatConfig
import javax.inject.Inject
import kotlinx.coroutines.flow.*

class ThreadCountUseCase @Inject constructor(
    private val threadConfig: ThreadChatConfig,
    dispatchers: CoroutineDispatchers,
    private val getThreadCountUseCase: CacheCountUseCase
) : ListenableFlow<Unit, Boolean>(dispatchers.logic()) {

    // The config is read once per createFlow call, so an already created flow keeps its branch.
    override fun createFlow(params: Unit): Flow<Boolean> = if (!threadConfig.isEnabled()) {
        flowOf(false)
    } else {
        getThreadCountUseCase
            .observeUnit()
            .map { count -> count > 0 }
            .distinctUntilChanged()
    }
}
