/*
 * Resolves an invite link token to the user it belongs to. The token string goes to the
 * user-scoped messaging API on the IO dispatcher, a success is reduced to its user, and a failure
 * keeps its ApiError.
 */
package app.invite

import com.yandex.messaging.core.net.entities.UserData
import com.yandex.messaging.domain.BaseUseCase
import com.yandex.messaging.internal.authorized.UserComponentScheduler
import com.yandex.messaging.internal.net.resolveInviteLink
import app.factories.CoroutineDispatchers
import result.ApiError
import result.Result2
import app.history.awaitFirst
import com.yandex.messaging.core.net.entities.ResolveInviteLinkTokenResponse

class ResolveInviteLinkTokenUseCase(
    dispatchers: CoroutineDispatchers,
    private val userScopeBridge: UserComponentScheduler,
) : BaseUseCase<String, Result2<UserData, ApiError>>(
    dispatcher = dispatchers.ioDispatcher
) {
    /**
     * The explicit type argument fixes the call's result as a Result2 of the response or an
     * ApiError. messagingApi!! throws NullPointerException when it is null.
     */
    override suspend fun execute(parameters: String): Result2<UserData, ApiError> =
        when (val result = userScopeBridge.awaitFirst().messagingApi!!.resolveInviteLink<Result2<ResolveInviteLinkTokenResponse, ApiError>>(parameters)) {
            is Result2.Success -> Result2.Success(result.value.user)
            is Result2.Failure -> Result2.Failure(result.error)
        }
}
