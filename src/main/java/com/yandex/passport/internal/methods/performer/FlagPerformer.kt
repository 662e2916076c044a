/*
 * Answers a flag query by resolving the credential-manager-for-auto-login feature flag through the
 * experiment-aware resolver and wrapping its value in a successful Result.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.methods.PassportMethod
import javax.inject.Inject

internal class FlagPerformer @Inject constructor(
    private val flagRepository: ExperimentAwareFlagResolver
) : Performer {

    override fun perform(method: PassportMethod): Result<Boolean> =
        perform(method as PassportMethod.GetFlagCredentialManagerForAutoLoginMethod)

    fun perform(passportMethod: PassportMethod.GetFlagCredentialManagerForAutoLoginMethod): Result<Boolean> {
        // This cast and resolution run outside any catching, so a failure here throws instead of
        // returning a failed Result.
        val value = flagRepository.resolve(FeatureFlags.credentialManagerForAutoLogin) as Boolean
        return Result.success(value)
    }
}
