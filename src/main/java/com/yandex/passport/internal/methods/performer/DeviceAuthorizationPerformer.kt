/*
 * Handles the device-code request by passing the request's fields to
 * DeviceAuthorizationHelper.authorize and returning that call's Result. perform casts the generic
 * request and delegates to authorize. A failure from the helper is rewritten through
 * PerformerErrorMapper before it reaches the caller.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.PlainMessageException
import com.yandex.passport.internal.helper.DeviceAuthorizationHelper
import com.yandex.passport.internal.account.implToEnvironment
import com.yandex.passport.common.util.runSuspendCatchingResult
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper
import javax.inject.Inject

internal class DeviceAuthorizationPerformer @Inject constructor(
    private val deviceAuthorizationHelper: DeviceAuthorizationHelper,
    private val performerErrorMapper: PerformerErrorMapper
) : Performer {
    override fun perform(plainRequest: PassportMethod): Result<*> {
        // A request of another type throws ClassCastException here, before any error mapping
        // happens.
        val request = plainRequest as PassportMethod.GetDeviceCodeMethod
        return authorize(request)
    }

    fun authorize(method: PassportMethod.GetDeviceCodeMethod): Result<*> {
        return runSuspendCatchingResult {
            val environment = method.environment.implToEnvironment()
            val login = method.deviceName
            val isPlus = method.clientBound
            deviceAuthorizationHelper.authorize(environment, login, isPlus)
                .recoverCatching {
                    // Throwing inside recoverCatching keeps the Result failed but swaps in the
                    // mapped exception. The fallback handed to the mapper wraps the original
                    // localized message.
                    throw performerErrorMapper.map(it, fallbackException = PlainMessageException(it.localizedMessage ?: ""))
                }
        }
    }
}
