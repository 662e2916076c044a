/*
 * Drops what the dropping interactor holds for the client token carried by a DropTokenMethod,
 * running the call through SuspendRunner and returning its outcome as a Result.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.util.SuspendRunner
import com.yandex.passport.internal.core.tokens.AccountDroppingInteractor
import com.yandex.passport.internal.methods.PassportMethod
import javax.inject.Inject

internal class ClientTokenDropPerformer @Inject constructor(
    private val clientTokenDroppingWrapper: AccountDroppingInteractor,
) : Performer {
    override fun perform(method: PassportMethod): Result<Any> {
        // The cast happens before the catching block, so a different method type throws rather
        // than giving a failed Result.
        return dropClientToken(method = method as PassportMethod.DropTokenMethod)
    }

    fun dropClientToken(method: PassportMethod.DropTokenMethod): Result<Unit> =
        SuspendRunner.runSuspendCatching {
            clientTokenDroppingWrapper.dropByClientToken(
                clientToken = method.clientToken.value,
            )
        }
            // A failure is rethrown and wrapped into a new failed result
            .recoverCatching { throw it }
}
