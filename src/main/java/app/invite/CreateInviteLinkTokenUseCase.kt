/*
 * Creates an invite link token through the user-scoped network API on the IO dispatcher. A success
 * is reduced to the bare token string, and a failure passes its ApiError through unchanged.
 */
package app.invite

import com.yandex.messaging.domain.BaseUseCase
import com.yandex.messaging.internal.authorized.UserComponentScheduler
import com.yandex.messaging.internal.net.createInviteLinkToken
import app.factories.CoroutineDispatchers
import result.ApiError
import result.Result2
import userscope.awaitFirst

class CreateInviteLinkTokenUseCase(
    dispatchers: CoroutineDispatchers,
    private val userScopeBridge: UserComponentScheduler,
) : BaseUseCase<Unit, Result2<String, ApiError>>(
    dispatcher = dispatchers.ioDispatcher
) {
    /**
     * networkApi!! throws NullPointerException when the user component has no network API, rather
     * than returning a Failure.
     */
    override suspend fun execute(parameters: Unit): Result2<String, ApiError> =
        when (val result = userScopeBridge.awaitFirst().networkApi!!.createInviteLinkToken()) {
            is Result2.Success -> Result2.Success(result.value.token)
            is Result2.Failure -> Result2.Failure(result.error)
        }
}
