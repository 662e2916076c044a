/*
 * Answers whether the user's own current status mutes notifications, and answers false at once
 * when the cross-app online check says the user is not online.
 */
package app.statuses

import app.chat.admins.SuspendAction
import app.factories.CoroutineDispatchers
import app.history.awaitFirst
import com.yandex.messaging.calls.CrossAppOnlineChecker
import com.yandex.messaging.internal.authorized.UserComponentScheduler
import javax.inject.Inject
import kotlinx.coroutines.withContext

class OnlineStatusChecker @Inject constructor(
    private val userScopeBridge: UserComponentScheduler,
    private val onlineChecker: CrossAppOnlineChecker,
    private val dispatchers: CoroutineDispatchers
) : SuspendAction<Unit, Boolean> {
    override suspend fun process(arg: Unit): Boolean {
        // Both the online check and fetching the user component run on the background dispatcher
        // rather than the caller's context.
        return withContext(dispatchers.background()) {
            val isOnline = onlineChecker.isOnline()
            if (!isOnline) return@withContext false
            // Only reached after a positive online check, so the user component is fetched only
            // then.
            val userComponent = userScopeBridge.awaitFirst()
            val activeCall = userComponent.userStatusController.getCurrentStatus()
            // A missing own status counts as not muted.
            activeCall?.muteNotifications ?: false
        }
    }
}
