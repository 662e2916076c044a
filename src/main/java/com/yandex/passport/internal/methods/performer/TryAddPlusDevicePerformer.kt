/*
 * Handles the try-add-plus-device request. perform casts the request and delegates to
 * tryAddPlusDevice. That method converts the passport uid with passportUidToUid, then invokes
 * TryAddPlusDeviceUseCase with the uid, the service, the brand and a fixed string argument.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.util.runSuspendCatchingResult
import com.yandex.passport.internal.account.passportUidToUid
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper
import com.yandex.passport.internal.usecase.TryAddPlusDeviceUseCase
import javax.inject.Inject

internal class TryAddPlusDevicePerformer @Inject constructor(
    private val tryAddPlusDeviceUseCase: TryAddPlusDeviceUseCase,
    private val performerErrorMapper: PerformerErrorMapper
) : Performer {
    override fun perform(plainRequest: PassportMethod): Result<*> {
        val request = plainRequest as PassportMethod.TryAddPlusDeviceMethod
        return tryAddPlusDevice(request)
    }

    fun tryAddPlusDevice(method: PassportMethod.TryAddPlusDeviceMethod): Result<*> {
        return runSuspendCatchingResult {
            val uid = passportUidToUid(method.passportUid)
            tryAddPlusDeviceUseCase.invoke(TryAddPlusDeviceUseCase.Params(
                uid,
                method.service,
                method.brand,
                "try_add_plus_device",
            ))
        }.recoverCatching {
            throw performerErrorMapper.map(it)
        }
    }
}
