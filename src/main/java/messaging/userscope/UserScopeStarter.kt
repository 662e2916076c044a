/*
 * Loads disk usage for the signed-in user. On the IO dispatcher it waits for the user-scoped
 * component from the scheduler, then asks that component's loader for DiskInfo.
 */
package messaging.userscope

import disk.DiskInfo
import app.chat.admins.SuspendAction
import app.factories.CoroutineDispatchers
import app.history.FlowHelpers
import com.yandex.messaging.internal.authorized.AuthorizedComponent
import com.yandex.messaging.internal.authorized.UserComponentScheduler
import javax.inject.Inject
import kotlinx.coroutines.withContext

class UserScopeStarter @Inject constructor(
    private val userScopeBridge: UserComponentScheduler,
    private val dispatchers: CoroutineDispatchers
) : SuspendAction<Unit, DiskInfo> {
    override suspend fun process(`unit`: Unit): DiskInfo {
        return withContext(dispatchers.io()) {
            val authorizedComponent =
                FlowHelpers.await<Any>(userScopeBridge) as AuthorizedComponent
            authorizedComponent.yaDiskUsageLoader().fetchDiskUsage()
        }
    }
}
