/*
 * Turns each social sign-in way into a chain of screen requests and ends with one sign-in call,
 * whose account or failure becomes the view model's state. startAuthentication publishes the first
 * screen. Each screen's result comes back through onActivityResult, keyed by the request code its
 * IntentRequest carried. A result either requests the next screen (a native app's token goes on to
 * the web view) or hands a suspend call to signIn. The browser way needs codeVerifier: it is set
 * when the browser intent is built and is written into and read back from the saved-state bundle,
 * so the returned code can still be exchanged after the screen is recreated.
 */
package com.yandex.passport.internal.ui.social.authenticators

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.yandex.passport.api.LoginResult2
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.account.EnvironmentMapper
import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.account.UidMapper
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.network.client.ClientEnvironmentConfig
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.report.reporters.SocialEventReporter
import com.yandex.passport.internal.ui.base.IntentRequest
import com.yandex.passport.internal.ui.browser.SocialBrowserActivity
import com.yandex.passport.internal.ui.social.SocialAuthMethod
import com.yandex.passport.internal.ui.social.gimap.MailGIMAPActivity
import com.yandex.passport.internal.ui.webview.WebViewActivity
import com.yandex.passport.internal.ui.webview.webcases.WebCaseType
import com.yandex.passport.internal.usecase.authorize.AuthByCodeUseCase
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase
import com.yandex.passport.internal.usecase.ui.AuthorizeByMailOAuthTaskIdUseCase
import com.yandex.passport.internal.util.HashEncoder
import kotlinx.coroutines.launch
import java.security.SecureRandom

/**
 * Written from its caller (LoginSocialFactory, which names its dependencies): the social sign-in
 * in the way its [SocialAuthMethod] (the base's extra) says.
 *  - Web view (a network's or a mail provider's page) ends with the session's cookie, which signs
 *    in ([AuthByCookieUseCase]).
 *  - A network's own app ([SocialAuthMethod.NativeSocial], [SocialAuthMethod.NativeMail]) gives
 *    its token ("social-token"), which the web view's native case turns into the session's cookie.
 *  - The browser comes back with the page's redirect: a code for the code verifier sent as its
 *    challenge ([AuthByCodeUseCase]), or for a mailbox the social task's id
 *    ([AuthorizeByMailOAuthTaskIdUseCase]).
 *  - A mailbox by password runs the mail server sign-in screen, which answers with the account.
 * A screen left without result clears the state (cancel); a failure shows the error.
 */
internal class SocialAuthenticator(
    method: SocialAuthMethod,
    private val hashEncoder: HashEncoder,
    private val authByCodeUseCase: AuthByCodeUseCase,
    private val authorizeByMailOAuthTaskIdUseCase: AuthorizeByMailOAuthTaskIdUseCase,
    private val authByCookieUseCase: AuthByCookieUseCase,
    private val accountsRetriever: AccountsRetriever,
    @Suppress("unused") private val loginController: LoginController,
    socialReporter: SocialEventReporter,
    private val clientChooser: ClientEnvironmentConfig,
    loginProperties: LoginProperties,
    configuration: SocialConfiguration,
    savedInstanceState: Bundle?,
    isAuthorized: Boolean,
) : BaseSocialViewModel(loginProperties, configuration, savedInstanceState, isAuthorized, method, socialReporter) {

    // Kept across recreation: the browser's answer is checked against it.
    private var codeVerifier: String? = null

    /**
     * Read from the base's untyped extra and cast on every access, so the extra has to be a
     * SocialAuthMethod or this throws ClassCastException.
     */
    private val method: SocialAuthMethod get() = extra as SocialAuthMethod

    /**
     * Mapped again on each read from the filter's primary environment. The web view intent and
     * every browser sign-in call use it, so they all address the same environment.
     */
    private val environment get() = EnvironmentMapper.implToEnvironment(loginProperties.filter.primaryEnvironment)

    // Runs from the base's constructor: only the base's fields are set yet, so the intents are
    // built when the screen asks for them.
    override fun startAuthentication() {
        // Reported once per start, before any screen is requested.
        socialReporter.reportSocialAuthStarted(configuration)
        // Each way only publishes a ShowActivity state. Its intent is built later from the context
        // the screen passes in, so browserUri, and the new verifier it makes, runs only when the
        // browser intent is actually built.
        when (val way = method) {
            is SocialAuthMethod.NativeSocial -> showActivity(IntentRequest({ way.nativeSocialIntent }, REQUEST_NATIVE))
            is SocialAuthMethod.NativeMail -> showActivity(IntentRequest({ way.nativeSocialIntent }, REQUEST_NATIVE))
            is SocialAuthMethod.NativeMailPassword -> showActivity(
                IntentRequest({ context -> MailGIMAPActivity.createIntent(context as Context, loginProperties, null) }, REQUEST_MAIL_PASSWORD)
            )
            is SocialAuthMethod.BrowserSocial, SocialAuthMethod.BrowserMail -> showActivity(
                IntentRequest({ context -> SocialBrowserActivity.createIntent(context as Context, browserUri()) }, REQUEST_BROWSER)
            )
            is SocialAuthMethod.WebViewSocial -> showWebView(
                WebCaseType.SOCIAL_AUTH, Bundle().apply { putString(KEY_PROVIDER, configuration.providerCodeString) },
            )
            // WebViewMail is matched by equality, as an object, not by type. The login hint goes
            // to the mail OAuth web case under KEY_LOGIN.
            SocialAuthMethod.WebViewMail -> showWebView(
                WebCaseType.MAIL_OAUTH, Bundle().apply { putString(KEY_LOGIN, loginProperties.loginHint) },
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result is reported with its request and result codes, canceled ones included.
        socialReporter.reportSocialRegistrationStarted(configuration, requestCode, resultCode)
        // Any result other than RESULT_OK, or RESULT_OK without data, ends the step here. If the
        // returned intent holds a Throwable under KEY_EXCEPTION, it is shown; otherwise the error
        // is cleared, as for a cancel.
        if (resultCode != Activity.RESULT_OK || data == null) {
            val error = data?.getSerializableExtra(KEY_EXCEPTION) as? Throwable
            if (error != null) showError(error) else clearError()
            return
        }
        // A request code not listed here is ignored.
        when (requestCode) {
            // A native app's token is not used to sign in directly. It goes, with the provider
            // code, to the web view's native case; that result comes back as REQUEST_WEBVIEW and
            // signs in by cookie.
            REQUEST_NATIVE -> showWebView(
                WebCaseType.NATIVE_SOCIAL_AUTH,
                Bundle().apply {
                    putString(KEY_PROVIDER, configuration.providerCodeString)
                    putString(KEY_TOKEN, data.getStringExtra(KEY_TOKEN))
                },
            )
            // The cookie is rebuilt from the web view's result intent. getOrThrow turns a failed
            // Result into an exception that signIn shows, and the cast expects the account to be a
            // ModernAccount.
            REQUEST_WEBVIEW -> signIn { authByCookieUseCase.execute(AuthByCookieUseCase.AuthByCookieParams(Cookie.fromIntent(data), SOCIAL, null, 0L)).getOrThrow() as ModernAccount }
            // The redirect URI is the intent's data and may be null; onBrowserResult handles that
            // case.
            REQUEST_BROWSER -> onBrowserResult(data.data)
            // LoggedIn carries only a uid, so the account is looked up among the stored accounts;
            // if it is not found, an error is shown. Results other than LoggedIn and
            // FailedWithException clear the state.
            REQUEST_MAIL_PASSWORD -> when (val result = LoginResult2.parseResultCode(resultCode, data)) {
                is LoginResult2.LoggedIn -> accountsRetriever.retrieve().getByUid(UidMapper.toUid(result.uid))
                    ?.let { showAccount(it) } ?: showError(IllegalStateException("the signed-in mailbox is not stored"))
                is LoginResult2.FailedWithException -> showError(result.throwable)
                else -> clearError()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(KEY_CODE_VERIFIER, codeVerifier)
    }

    /**
     * The verifier is overwritten only when the bundle holds one, so a missing key keeps the
     * current value.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        savedInstanceState?.getString(KEY_CODE_VERIFIER)?.let { codeVerifier = it }
    }

    /**
     * All web view cases share REQUEST_WEBVIEW, so the social, mail and native cases all end in
     * the cookie sign-in.
     */
    private fun showWebView(type: WebCaseType, data: Bundle) {
        showActivity(
            IntentRequest({ context ->
                WebViewActivity.createIntent(
                    EnvironmentMapper.toPassportEnvironmentImpl(environment), context as Context, loginProperties.theme, type, data,
                )
            }, REQUEST_WEBVIEW)
        )
    }

    /** The front-end's social page for the browser, with the challenge of a new code verifier. */
    private fun browserUri(): Uri {
        // The verifier is 32 bytes from SecureRandom passed through hashEncoder.toBase64. Each
        // time the browser intent is built, a new verifier replaces the last one.
        val verifier = hashEncoder.toBase64(ByteArray(32).also { SecureRandom().nextBytes(it) })
        codeVerifier = verifier
        val frontend = clientChooser.getFrontend(environment)
        val way = method
        // BrowserSocial opens "am/social" with its native application; BrowserMail opens
        // "am/mail-oauth" with a null application. The challenge is hashSha256 of the verifier,
        // marked S256, so the verifier sent later with the code can be matched against it.
        return Uri.parse(
            frontend.buildFrontendUrl(
                if (way is SocialAuthMethod.BrowserSocial) "am/social" else "am/mail-oauth",
                "provider" to configuration.providerCodeString,
                "application" to (way as? SocialAuthMethod.BrowserSocial)?.nativeApplication,
                "code_challenge" to hashEncoder.hashSha256(verifier),
                "code_challenge_method" to "S256",
                "retpath" to frontend.getReturnUrl().toString(),
            )
        )
    }

    private fun onBrowserResult(uri: Uri?) {
        // Both parameters are null when the URI is null.
        val taskId = uri?.getQueryParameter("task_id")
        val code = uri?.getQueryParameter("code")
        // Order matters: for BrowserMail a task_id wins. Otherwise any code, even on the mail way,
        // is exchanged with the stored verifier, so BrowserMail returning "?code=abc" without
        // task_id takes the code path. A URI with neither parameter shows an error naming the URI.
        when {
            method == SocialAuthMethod.BrowserMail && taskId != null -> signIn {
                authorizeByMailOAuthTaskIdUseCase.execute(AuthorizeByMailOAuthTaskIdUseCase.Params(environment, taskId, SOCIAL)).getOrThrow()
            }
            code != null -> signIn {
                authByCodeUseCase.execute(
                    AuthByCodeUseCase.AuthorizeByCodeParams(code, codeVerifier, environment, SOCIAL, null)
                ).getOrThrow() as ModernAccount
            }
            else -> showError(IllegalStateException("the social page answered without a code: $uri"))
        }
    }

    /**
     * Loading is published before the coroutine starts. The block runs in viewModelScope, and
     * anything it throws, including getOrThrow's exceptions and the casts, becomes the error
     * state.
     */
    private fun signIn(block: suspend () -> ModernAccount) {
        showLoading()
        viewModelScope.launch {
            runCatching { block() }.fold(onSuccess = { showAccount(it) }, onFailure = { showError(it) })
        }
    }

    /**
     * The request codes only need to differ from one another. The keys name the extras in the
     * bundles sent to the web view and in the results read back.
     */
    private companion object {
        const val REQUEST_NATIVE = 301
        const val REQUEST_WEBVIEW = 302
        const val REQUEST_BROWSER = 303
        const val REQUEST_MAIL_PASSWORD = 304

        const val KEY_PROVIDER = "social-provider"
        const val KEY_TOKEN = "social-token"
        const val KEY_LOGIN = "key-login"
        const val KEY_EXCEPTION = "exception"
        const val KEY_CODE_VERIFIER = "code-verifier"

        /**
         * The analytics "from" value passed with every sign-in call made here.
         */
        val SOCIAL = AnalyticsFromValue("social", "false")
    }
}
