/*
 * Picks and builds the view model for a social or mail sign-in from a SocialConfiguration.
 * Subclasses supply seven creation hooks, and create() decides which one runs. With native auth
 * enabled, it first asks NativeSocialHelper for an intent and, if one comes back, routes by type
 * to a native hook. Otherwise it falls through to the non-native hooks, chosen by type and
 * isBrowserRequired.
 */
package com.yandex.passport.internal.ui.social.factory

import android.content.Context
import android.content.Intent
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.social.NativeSocialHelper
import com.yandex.passport.internal.ui.social.authenticators.BaseSocialViewModel

internal abstract class AuthenticatorFactory(
    protected val configuration: SocialConfiguration,
    private val context: Context,
    private val nativeEnabled: Boolean,
    protected val currentAccount: ModernAccount?,
) {

    protected abstract fun createMailOAuthWithAccount(): BaseSocialViewModel
    protected abstract fun createSocialWithAccount(): BaseSocialViewModel
    protected abstract fun createMailOAuthNative(nativeSocialIntent: Intent): BaseSocialViewModel
    protected abstract fun createMailPassword(): BaseSocialViewModel
    protected abstract fun createSocialNative(nativeSocialIntent: Intent): BaseSocialViewModel
    protected abstract fun createMailOAuth(): BaseSocialViewModel
    protected abstract fun createSocial(): BaseSocialViewModel

    /**
     * Reached only with a non-null intent from create(). Any type other than SOCIAL or MAIL_OAUTH
     * ends in error(), which throws IllegalStateException.
     */
    private fun createNativeAuth(intent: Intent): BaseSocialViewModel {
        return when (configuration.type) {
            SocialConfiguration.Type.SOCIAL -> createSocialNative(intent)
            SocialConfiguration.Type.MAIL_OAUTH -> createMailOAuthNative(intent)
            else -> error("Native auth for type ${configuration.type} not supported")
        }
    }

    private fun createNonNative(): BaseSocialViewModel {
        return when (configuration.type) {
            // The when has no else, so it must cover every Type value. isBrowserRequired selects
            // the WithAccount variant; for example, SOCIAL with it true calls
            // createSocialWithAccount().
            SocialConfiguration.Type.SOCIAL -> if (configuration.isBrowserRequired) createSocialWithAccount() else createSocial()
            SocialConfiguration.Type.MAIL_OAUTH -> if (configuration.isBrowserRequired) createMailOAuthWithAccount() else createMailOAuth()
            SocialConfiguration.Type.MAIL_PASSWORD -> createMailPassword()
        }
    }

    fun create(): BaseSocialViewModel {
        if (nativeEnabled) {
            // Only accounts of type 12 pass their display name on as a login hint
            val loginHint = if (currentAccount?.getAccountType() == 12) currentAccount.getDisplayName() else null
            // A null intent is not an error: it skips the native path, and createNonNative() runs
            // instead.
            NativeSocialHelper.createIntent(context, configuration, loginHint)?.let {
                return createNativeAuth(it)
            }
        }

        return createNonNative()
    }
}
