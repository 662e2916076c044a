/*
 * Builds web URLs that open signed in for the current user. Each method composes a return URL,
 * then asks the passport API to wrap it in an authorization URL for the session's uid, and returns
 * that call's Result. The settings page is built from the session login, while the gift page uses
 * the app language code and a host chosen by the testing flag.
 */
package app.passport

import app.endpoints.UrlBuilder
import app.language.AppLanguageProvider
import auth.SessionManager
import com.lanvivan.core.account.passport.PassportConfig
import com.yandex.passport.api.PassportCoroutineApi
import com.yandex.passport.api.getAuthorizationUrl
import javax.inject.Inject

class AccountUrlProvider @Inject constructor(
    private val appLanguageProvider: AppLanguageProvider,
    private val passportApi: PassportCoroutineApi,
    private val sessionManager: SessionManager,
    private val webEndpointProvider: UrlBuilder,
) {
    suspend fun getSettingsUrl(): Result<String> {
        // The login becomes the path segment after "@", so the settings page is per-account.
        val login = sessionManager.getSession().profile.login
        val localeCode = webEndpointProvider.localeCookie
        val url =
            "${webEndpointProvider.baseUrl}/@$login/settings?$localeCode"
        return passportApi.getAuthorizationUrl {
            setTld(webEndpointProvider.yandexHostTld)
            setReturnUrl(url)
            setUid(sessionManager.requireUid())
        }
    }

    suspend fun getGiftUrl(): Result<String> {
        val code = appLanguageProvider.currentAppLanguage().code
        val tld = webEndpointProvider.yandexHostTld
        // Only the host differs between testing and production; the path and query are identical.
        val url = if (PassportConfig.isTesting()) {
            "https://plus.tst.yandex.$tld/$code/gift?serviceName=books_gift&promoName=books"
        } else {
            "https://plus.yandex.$tld/$code/gift?serviceName=books_gift&promoName=books"
        }
        return passportApi.getAuthorizationUrl {
            // This TLD is fixed, while the return URL host uses the endpoint's TLD, so the two can
            // differ.
            setTld("ru")
            setReturnUrl(url)
            setUid(sessionManager.requireUid())
        }
    }
}
