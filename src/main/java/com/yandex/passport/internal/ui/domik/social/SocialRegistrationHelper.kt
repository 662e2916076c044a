/*
 * Decides from login properties, feature flags and an account's numeric type whether a signed-in
 * account must go through a further flow. needsAuthFlow is true when either the
 * social-registration check or the lite-block check holds. Both checks compare the account type
 * with a fixed code and consult the properties' account-type filter.
 */
package com.yandex.passport.internal.ui.domik.social

import android.app.Activity
import com.yandex.passport.api.PassportAccountType
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.base.BackStackActivity

internal object SocialRegistrationHelper {
    /**
     * True only for type code 5 when the filter does not include LITE; type 5 with LITE included
     * gives false.
     */
    private fun isLiteAccountBlocked(
        loginProperties: LoginProperties,
        account: ModernAccount
    ): Boolean {
        val typeIsLite = account.getAccountType() == 5
        val liteIsFiltered = loginProperties.filter.includes(PassportAccountType.LITE)
        return typeIsLite && !liteIsFiltered
    }

    fun getBackStackSize(activity: Activity): Int {
        // Throws ClassCastException unless the activity is a BackStackActivity.
        return (activity as BackStackActivity).backStack.size()
    }

    fun needsAuthFlow(loginProperties: LoginProperties, flagRepository: ExperimentAwareFlagResolver, account: ModernAccount): Boolean {
        return isSocialRegistrationRequired(loginProperties, flagRepository, account) || isLiteAccountBlocked(loginProperties, account)
    }

    fun isAuthorizationLocked(loginProperties: LoginProperties): Boolean =
        loginProperties.visualProperties.isAuthorizationLocked

    fun isSocialRegistrationRequired(loginProperties: LoginProperties, flagRepository: ExperimentAwareFlagResolver, account: ModernAccount): Boolean {
        // Example: type 6 with SOCIAL absent from the filter returns true only if
        // skipSocialRegistration is not true and the disabling flag is false. With SOCIAL
        // included, it also needs the override flag.
        val typeIsSocial = account.getAccountType() == 6
        val socialIsFiltered = loginProperties.filter.includes(PassportAccountType.SOCIAL)
        // This flag is resolved on every call, even when the result is later short-circuited away.
        val needSocialFilterOverride = flagRepository.resolve(FeatureFlags.socialFilterOverride) as Boolean
        // A null webAmProperties counts as not skipping.
        val isWstandsAllowed = loginProperties.webAmProperties?.skipSocialRegistration == true
        // the disabling flag is only resolved when web am does not skip the registration
        return !isWstandsAllowed && !(flagRepository.resolve(FeatureFlags.socialRegistrationDisabled) as Boolean) &&
            typeIsSocial && (!socialIsFiltered || needSocialFilterOverride)
    }
}
