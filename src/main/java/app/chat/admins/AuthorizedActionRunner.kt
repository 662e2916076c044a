/*
 * Hands a raw push payload to the user repository. process casts its untyped input and delegates
 * to sendMessage, which switches to the dispatcher from q(), takes the first user component and
 * calls handlePush.
 */
package app.chat.admins

import app.factories.CoroutineDispatchers
import com.yandex.messaging.RawPushData
import com.yandex.messaging.internal.authorized.UserComponentFlows
import com.yandex.messaging.internal.authorized.UserComponentManager
import kotlinx.coroutines.withContext
import javax.inject.Inject

internal class AuthorizedActionRunner @Inject constructor(
    private val userComponentHolder: UserComponentManager,
    private val dispatchers: CoroutineDispatchers
) : SuspendAction<Any?, Unit> {

    override suspend fun process(data: Any?) {
        // Input that is not a RawPushData makes this cast throw, and null does too.
        sendMessage(data as RawPushData)
    }

    suspend fun sendMessage(data: RawPushData) {
        withContext(dispatchers.q()) {
            val component = UserComponentFlows.firstComponent(userComponentHolder)
            component.userRepository.handlePush(data)
        }
    }
}
