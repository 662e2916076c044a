/*
 * Builds a MailOAuthAuthenticator for an existing mail account and supports only SOCIAL
 * configurations. The base class gets null as its current account, so no native login hint is
 * derived; this factory's own non-null account goes straight to the authenticator. Each social
 * hook maps to a SocialAuthResult, and every mail hook throws IllegalStateException. As a result,
 * create() with a MAIL_OAUTH or MAIL_PASSWORD type throws on both the native and non-native paths.
 */
package com.yandex.passport.internal.ui.social.factory

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.di.PassportProcessGlobalComponent
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.social.SocialAuthResult
import com.yandex.passport.internal.ui.social.authenticators.MailOAuthAuthenticator

class MailOAuthFactory(private val loginProperties: LoginProperties,
                       private val bundle: Bundle?,
                       private val account: ModernAccount,
                       configuration: SocialConfiguration,
                       context: Context,
                       nativeEnabled: Boolean,
) : AuthenticatorFactory(configuration, context, nativeEnabled, null) {

    private var component: PassportProcessGlobalComponent = PassportProcessComponents.getPassportProcessGlobalComponent()

    override fun createMailOAuthWithAccount(): MailOAuthAuthenticator {
        throw IllegalStateException("Mailish accounts can't be used in social binding")
    }

    /**
     * Chosen when isBrowserRequired is true, and starts the authenticator with
     * SocialAuthResult.Empty. By contrast, createSocial() starts it with Cancelled, and
     * createSocialNative() starts it with the wrapped native intent.
     */
    override fun createSocialWithAccount(): MailOAuthAuthenticator {
        return createAuthenticator(SocialAuthResult.Empty)
    }

    override fun createMailOAuthNative(nativeSocialIntent: Intent): MailOAuthAuthenticator {
        throw IllegalStateException("Mailish accounts can't be used in social binding")
    }

    override fun createMailPassword(): MailOAuthAuthenticator {
        throw IllegalStateException("Mailish accounts can't be used in social binding")
    }

    override fun createSocialNative(nativeSocialIntent: Intent): MailOAuthAuthenticator {
        return createAuthenticator(SocialAuthResult.Native(nativeSocialIntent))
    }

    /**
     * Only the result changes between calls; the account, login properties, configuration and
     * bundle are fixed by the constructor. The reporter is passed without a track id being set.
     */
    fun createAuthenticator(result: SocialAuthResult): MailOAuthAuthenticator {
        return MailOAuthAuthenticator(result,
            component.hashEncoder,
            component.clientChooser,
            component.socialReporter,
            account,
            loginProperties,
            configuration,
            bundle)
    }

    override fun createMailOAuth(): MailOAuthAuthenticator {
        throw IllegalStateException("Mailish accounts can't be used in social binding")
    }

    override fun createSocial(): MailOAuthAuthenticator {
        return createAuthenticator(SocialAuthResult.Cancelled)
    }
}
