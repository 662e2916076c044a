/*
 * Builds SilentPushProperties from three feature flags and returns them as a successful Result.
 * The method argument is ignored.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.push.SilentPushProperties
import javax.inject.Inject

internal class SilentPushPropertiesPerformer @Inject constructor(
    private val flagsRepository: ExperimentAwareFlagResolver,
) : Performer {

    override fun perform(method: PassportMethod): Any {
        return getSilentPushProperties(method as PassportMethod.GetSilentPushConfigMethod)
    }

    fun getSilentPushProperties(@Suppress("UNUSED_PARAMETER") method: PassportMethod.GetSilentPushConfigMethod): Result<SilentPushProperties> {
        // The flags are resolved on every call, so each response reflects the resolver's current
        // values. Each value is cast to its expected type, and a value of the wrong type throws
        // ClassCastException outside any Result.
        val response = SilentPushProperties(
            withTimeoutInSeconds = flagsRepository.resolve(FeatureFlags.SILENT_PUSH_INTERVAL) as Int,
            withWebAuth = flagsRepository.resolve(FeatureFlags.SILENT_PUSH_WEB_AUTH) as Boolean,
            supportedOnDefaultEnv = flagsRepository.resolve(FeatureFlags.SILENT_PUSH_CODE_IN_NOTIFICATION) as Boolean
        )
        return Result.success(response)
    }
}
