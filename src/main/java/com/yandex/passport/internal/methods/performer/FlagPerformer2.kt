/*
 * Resolves a requested boolean feature flag through the experiment-aware resolver and returns the
 * value wrapped in a Result.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.methods.FlagName
import com.yandex.passport.internal.methods.PassportMethod
import javax.inject.Inject

internal class FlagPerformer2 @Inject constructor(
    private val flagRepository: ExperimentAwareFlagResolver,
) : Performer {
    override fun perform(method: PassportMethod): Result<Any?> {
        // The cast is outside runCatching, so another method type throws rather than returning a
        // failure.
        return performGetFlag(method as PassportMethod.GetBooleanFlagMethod)
    }

    fun performGetFlag(
        method: PassportMethod.GetBooleanFlagMethod,
    ): Result<Boolean> {
        return runCatching {
            when (method.flagName) {
                // A resolved value that is not a Boolean fails this cast, giving a failed Result.
                FlagName.COMPOSE_MANAGING_DEVICES_SCREEN -> flagRepository.resolve(FeatureFlags.composeManagingDevicesScreen) as Boolean
            }
        }
    }
}
