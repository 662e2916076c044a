/*
 * Builds a SocialAuthenticator for a login flow by turning each AuthenticatorFactory hook into a
 * SocialAuthMethod and handing it to createAuthenticator(). That method takes its collaborators
 * from the process-wide component, plus the track's login properties, the configuration and the
 * optional bundle. Two login hints stay apart: the base class derives the native hint from the
 * account, while the browser and web-view methods use this class's loginHint.
 */
package com.yandex.passport.internal.ui.social.factory

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.di.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.internal.ui.social.SocialAuthMethod
import com.yandex.passport.internal.ui.social.authenticators.SocialAuthenticator

internal class LoginSocialFactory(
    private val track: BaseTrack,
    private val loginHint: String?,
    private val bundle: Bundle?,
    configuration: SocialConfiguration,
    context: Context,
    nativeEnabled: Boolean,
    account: ModernAccount?,
) : AuthenticatorFactory(configuration, context, nativeEnabled, account) {

    /**
     * Read once when the factory is made, so every authenticator it builds gets collaborators from
     * the same component.
     */
    private var component: PassportProcessGlobalComponent = PassportProcessComponents.getPassportProcessGlobalComponent()

    override fun createMailOAuthWithAccount(): SocialAuthenticator {
        return createAuthenticator(SocialAuthMethod.BrowserMail)
    }

    override fun createSocialWithAccount(): SocialAuthenticator {
        return createAuthenticator(SocialAuthMethod.BrowserSocial(loginHint))
    }

    override fun createMailOAuthNative(nativeSocialIntent: Intent): SocialAuthenticator {
        return createAuthenticator(SocialAuthMethod.NativeMail(nativeSocialIntent))
    }

    override fun createMailPassword(): SocialAuthenticator {
        // Passes the current account's public login, or null when no account was given.
        return createAuthenticator(SocialAuthMethod.NativeMailPassword(currentAccount?.getPublicLogin()))
    }

    override fun createSocialNative(nativeSocialIntent: Intent): SocialAuthenticator {
        return createAuthenticator(SocialAuthMethod.NativeSocial(nativeSocialIntent))
    }

    fun createAuthenticator(method: SocialAuthMethod): SocialAuthenticator {
        return SocialAuthenticator(method,
            component.hashEncoder,
            component.authByCodeUseCase,
            component.authorizeByMailOAuthTaskIdUseCase,
            component.authByCookieUseCase,
            component.accountsRetriever,
            component.loginController,
            component.socialReporter.apply { setTrackId(component.statefulReporter.sessionHash) },
            component.clientChooser,
            track.loginProperties,
            configuration,
            bundle,
            currentAccount != null)
    }

    override fun createMailOAuth(): SocialAuthenticator {
        return createAuthenticator(SocialAuthMethod.WebViewMail)
    }

    override fun createSocial(): SocialAuthenticator {
        // Unlike the browser variant, the web-view method also carries the track's id.
        return createAuthenticator(SocialAuthMethod.WebViewSocial(loginHint, track.trackId))
    }
}
