/*
 * Drives SAML SSO sign-in as calls the screen makes in order: startAuth posts a browser launch on
 * authUrlEvent, onActivityResult turns the returned track id into a passport auth uri posted as
 * Success, and onPageFinished builds a Cookie and authorizes with it. authUri and authTrack carry
 * state between these steps and are set only in openPassportAuth, so onPageFinished depends on
 * that having run. Every failure arrives on resultEvent as a SamlSsoResult.Failure variant.
 */
package com.yandex.passport.internal.ui.domik.samlsso

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.lifecycle.viewModelScope

import com.yandex.passport.common.browser.BrowserUtil
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.internal.LocaleInfo
import com.yandex.passport.internal.account.EnvironmentMapper
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.network.client.ClientEnvironmentConfig
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.base.IntentRequest
import com.yandex.passport.internal.ui.browser.SocialBrowserActivity
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.base.DomikBaseViewModel
import com.yandex.passport.internal.ui.util.SingleEventLiveData
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase

import java.util.Locale

import kotlinx.coroutines.launch

/**
 * A view model for SAML SSO authorization.
 *
 * Performs the following steps:
 *  1. Opens the auth url in SocialBrowserActivity and waits for a track id (or an error).
 *  2. Builds the passport auth url for the returned track id.
 *  3. Parses cookies from the passport auth url once the page is finished.
 *  4. Authorizes by cookie with AuthByCookieUseCase.
 */
internal class SamlSsoViewModel(
    private val loginProperties: LoginProperties,
    contextUtils: LocaleInfo,
    private val clientChooser: ClientEnvironmentConfig,
    private val authByCookieUseCase: AuthByCookieUseCase,
    private val samlSsoAuthListener: SamlSsoAuthListener
) : DomikBaseViewModel() {

    /**
     * One-shot event carrying the intent factory and request code that the screen uses to open
     * SocialBrowserActivity.
     */
    val authUrlEvent = SingleEventLiveData<IntentRequest>()
    /**
     * Single channel for both the Success uri and every Failure variant.
     */
    val resultEvent = SingleEventLiveData<SamlSsoResult>()
    private val locale: Locale = contextUtils.locale
    private var authUri: Uri? = null
    private var authTrack: AuthTrack? = null

    fun getEnvironment(): Environment {
        return EnvironmentMapper.implToEnvironment(loginProperties.filter.primaryEnvironment)
    }

    private fun openPassportAuth(trackId: String) {
        // Frontend url for the "auth" path with track_id set, plus keep_track=1; this stored uri
        // is later the cookie source in onPageFinished.
        authUri = Uri.parse(clientChooser.getFrontend(getEnvironment()).buildFrontendUrl("auth", "track_id" to trackId))
            .buildUpon()
            .appendQueryParameter("keep_track", "1")
            .build()
        // Keeps the track id so that the cookie authorization and the listener see the same track.
        authTrack = AuthTrack.create(loginProperties = loginProperties).withTrackId(trackId)
        resultEvent.postValue(SamlSsoResult.Success(authUri!!))
    }

    private fun createBrowserLauncher(context: Context, uri: Uri): IntentRequest =
        IntentRequest({ SocialBrowserActivity.createIntent(context, uri) }, SOCIAL_AUTH_REQUEST)

    private fun authenticateWithCookie(track: AuthTrack?, cookie: Cookie) {
        loadingState.postValue(true)
        // Runs on viewModelScope; loadingState is reset after either Result outcome.
        viewModelScope.launch {
            val params = AuthByCookieUseCase.AuthByCookieParams(
                cookie, AnalyticsFromValue.samlSso(), track?.trackId, 0L
            )
            val result = authByCookieUseCase.execute(params)
            if (result.isSuccess) {
                samlSsoAuthListener.onAccountReceived(track, result.getOrThrow())
            }
            // Any failure, whatever its exception, maps to PassportSideAuthFailed; a success posts
            // nothing here and is handed to the listener instead.
            if (result.exceptionOrNull() != null) {
                resultEvent.postValue(SamlSsoResult.PassportSideAuthFailed)
            }
            loadingState.postValue(false)
        }
    }

    fun onPageFinished(url: String, returnUrl: String) {
        // Cookies are parsed from the stored authUri, not from url, which appears only in the log;
        // a null parse returns without posting any result.
        val cookies = UrlUtils.parseCookies(authUri.toString())
        if (cookies == null) {
            if (PassportLogger.isEnabled) {
                PassportLogger.log(LogLevel.ERROR, null, "Cookies parse error, url: $url")
            }
            return
        }
        // Session cookie for the environment mapped back from the login filter's primary
        // environment, bound to returnUrl.
        val yandexSession = Cookie.create(
            EnvironmentMapper.toPassportEnvironmentImpl(getEnvironment()),
            returnUrl,
            cookies
        )
        authenticateWithCookie(authTrack, yandexSession)
    }

    fun startAuth(context: Context, authUrl: String) {
        val uri: Uri
        // Building the uri can throw UnsupportedOperationException; such a url is reported as
        // MalformedUrl and no browser is launched.
        try {
            uri = Uri.parse(authUrl)
                .buildUpon()
                .appendQueryParameter("redirect_url", BrowserUtil.getSocialSchemeUrl(context))
                .build()
        } catch (e: UnsupportedOperationException) {
            if (PassportLogger.isEnabled) {
                PassportLogger.logException(LogLevel.ERROR, null, "can't create auth url", e)
            }
            resultEvent.postValue(SamlSsoResult.MalformedUrl(authUrl))
            return
        }
        authUrlEvent.postValue(createBrowserLauncher(context, uri))
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with other request codes are ignored without posting anything.
        if (requestCode == SOCIAL_AUTH_REQUEST) {
            // A cancelled or data-less result is BrowserAuthFailed; a data uri such as
            // ...?track_id=abc starts passport auth, one without track_id yields TrackIdMissing.
            if (resultCode == Activity.RESULT_OK && data != null) {
                val trackId = data.data?.getQueryParameter("track_id")
                if (trackId != null) {
                    openPassportAuth(trackId)
                } else {
                    resultEvent.postValue(SamlSsoResult.TrackIdMissing)
                }
            } else {
                resultEvent.postValue(SamlSsoResult.BrowserAuthFailed)
            }
        }
    }

    private companion object {
        /**
         * Request code linking the launch in createBrowserLauncher to its result in
         * onActivityResult.
         */
        const val SOCIAL_AUTH_REQUEST = 1505
    }
}
