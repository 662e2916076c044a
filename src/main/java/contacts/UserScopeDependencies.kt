/*
 * Holds the injected coroutine dispatchers and user component scheduler, with no members that use
 * them yet.
 */
package contacts

import com.yandex.messaging.internal.authorized.UserComponentScheduler
import app.factories.CoroutineDispatchers
import javax.inject.Inject

internal class UserScopeDependencies @Inject constructor(
    private val dispatchers: CoroutineDispatchers,
    private val userScopeBridge: UserComponentScheduler
)
