/*
 * Stores the push provider's supported platforms from the method onto the shared helper instance.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.provider.communication.Helper
import javax.inject.Inject

internal class SetIpcPropertiesPerformer @Inject constructor(
    private val ipcPropertiesHolder: Helper,
) : Performer {

    override fun perform(method: PassportMethod): Result<Any?> {
        return performSetIpcProperties(method as PassportMethod.ProvidePushProviderSupportedPlatformsMethod)
    }

    fun performSetIpcProperties(method: PassportMethod.ProvidePushProviderSupportedPlatformsMethod): Result<Unit> {
        return runCatching {
            // Any exception raised by this assignment is caught by runCatching and returned as a
            // failed Result.
            ipcPropertiesHolder.platforms = method.platforms
        }
    }
}
