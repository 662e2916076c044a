/*
 * Maps a social provider to the feature flag that gates it, resolved through the experiment-aware
 * resolver. Providers without a dedicated flag count as enabled.
 */
package com.yandex.passport.internal.flags

import com.yandex.passport.api.PassportSocialProviderCode
import com.yandex.passport.internal.SocialConfiguration

internal fun ExperimentAwareFlagResolver.isSocialFlagEnabled(socialConfiguration: SocialConfiguration) = when (socialConfiguration.providerCode) {
    PassportSocialProviderCode.FACEBOOK -> resolve(FeatureFlags.facebookFlag) as Boolean
    PassportSocialProviderCode.VKONTAKTE -> resolve(FeatureFlags.vkontakteFlag) as Boolean
    PassportSocialProviderCode.GOOGLE -> resolve(FeatureFlags.googleFlag) as Boolean
    else -> true
}

internal fun ExperimentAwareFlagResolver.isFlagEnabled(): Boolean {
    return resolve(FeatureFlags.socialFlag) as Boolean
}
