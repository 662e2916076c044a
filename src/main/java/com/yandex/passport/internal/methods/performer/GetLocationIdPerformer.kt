/*
 * Returns, as text, the id that the account id use case gives for one account, wrapped in a
 * Result.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.util.runSuspendCatchingResult
import com.yandex.passport.internal.account.passportUidToUid
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.usecase.GetAccountIdUseCase
import javax.inject.Inject

internal class GetLocationIdPerformer @Inject constructor(
    private val getLocationIdUseCase: GetAccountIdUseCase,
) : Performer {

    override fun perform(method: PassportMethod): Result<String> = performMethod(method as PassportMethod.GetLocationIdMethod)

    /**
     * The block already yields a Result, so the wrapper passes its success or failure through as
     * Result<String> and also catches anything thrown before it, such as during the uid
     * conversion.
     */
    fun performMethod(method: PassportMethod.GetLocationIdMethod) = runSuspendCatchingResult {
        // mapCatching converts the id to its string form only on success.
        getLocationIdUseCase.execute(passportUidToUid(method.passportUid)).mapCatching {
            it.toString()
        }
    }
}
