package com.yandex.passport.sloth.url

import android.net.Uri
import com.yandex.passport.common.core.FrontendUrlType
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.ui.lang.UiLanguage
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.sloth.CookieStore
import com.yandex.passport.sloth.SlothAuthAction
import com.yandex.passport.sloth.SlothEventBus
import com.yandex.passport.sloth.SlothMetricaEvent
import com.yandex.passport.sloth.SlothRegistrationTypeResolver
import com.yandex.passport.sloth.SlothReporter
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothRequest
import com.yandex.passport.sloth.dependencies.AuthCookieResult
import com.yandex.passport.sloth.dependencies.BackendApi
import com.yandex.passport.sloth.dependencies.EnvironmentUrlProvider
import com.yandex.passport.sloth.dependencies.SlothFlags
import com.yandex.passport.sloth.dependencies.SuspendLoader
import com.yandex.passport.sloth.dependencies.SuspendProvider
import com.yandex.passport.sloth.dependencies.TokenFetcher
import kotlinx.coroutines.CancellationException
import javax.inject.Inject

/**
 * The page a web sign-in session opens first ([openInitialUrl]) and the signed-in forms of the
 * pages it opens for an account. The constructor is the one its factory (AuthUrlResolverFactory)
 * and DaggerSlothComponent give. A page for an account is opened through the back-end's url for
 * it ([BackendApi]); where the back-end gives none the page's own url is opened.
 */
internal class AuthUrlResolver @Inject constructor(
    private val params: SlothParams,
    private val backendApi: BackendApi,
    private val uiLanguage: UiLanguage,
    @Suppress("unused") private val webParamsProvider: SuspendProvider,
    private val baseUrlProvider: EnvironmentUrlProvider,
    private val eventSender: SlothEventBus,
    private val registrationTypeResolver: SlothRegistrationTypeResolver,
    private val authCookieProvider: TokenFetcher,
    @Suppress("unused") private val connectionTypeProvider: SuspendLoader,
    private val cookieStore: CookieStore,
    private val flags: SlothFlags,
    private val extraParamsProvider: ExtraParamsProvider,
    private val reporter: SlothReporter,
) {
    /**
     * Only the request's uid is used here.
     */
    suspend fun resolveAuthUrl(uri: Uri, request: SlothRequest.AuthQr): UrlUtils? {
        return resolveUrl(uri, request.uid)
    }

    suspend fun resolveUidFrontendAuthUrl(uri: Uri, request: SlothRequest.WebUrlPush): UrlUtils? {
        return resolveWebUrl(uri, request.uid)
    }

    /**
     * Unlike the other resolvers this never returns null, and a failed backend call is handled
     * like a missing url.
     */
    suspend fun resolveFrontendUrlFromPicture(
        request: SlothRequest.PicturePush,
        fallbackUri: Uri
    ): UrlUtils {
        // Falls back to the given uri when the backend gives no usable url
        val uri = backendApi.sendResult(request).asUrlResult().getOrNull()
            ?.let { UrlUtils.toUri(it.urlString) }
            ?: fallbackUri
        // The uid and the PASSPORT url type are applied the same way whether the uri came from the
        // backend or from the fallback.
        return buildFrontendUrl(uri, request.uid, FrontendUrlType.PASSPORT)
    }

    /** The QR sign-in page of [uri] for [uid]; null when the back-end gives no url. */
    suspend fun resolveUrl(uri: Uri, uid: Uid): UrlUtils? =
        backendApi.fetchUserInfo(uri.toString(), uid).asUrlResult().getOrNull()?.toUrlUtils()

    /** The sign-in code page of [uri] for [uid]; null when the back-end gives no url. */
    suspend fun resolveWebUrl(uri: Uri, uid: Uid): UrlUtils? =
        backendApi.fetchToken(uri.toString(), uid).asUrlResult().getOrNull()?.toUrlUtils()

    /**
     * [uri] opened signed in with [uid] in the UI language; when the back-end gives no url the
     * page is opened as it is.
     */
    suspend fun buildFrontendUrl(uri: Uri, uid: Uid, frontendUrlType: FrontendUrlType): UrlUtils =
        backendApi.buildFrontendUrl(uid, uiLanguage.locale, uri.toString(), frontendUrlType)
            .asUrlResult().getOrNull()?.toUrlUtils()
            ?: UrlUtils(uri.toString())

    suspend fun resolveUidUrl(uri: Uri, uid: Uid): UrlUtils =
        buildFrontendUrl(uri, uid, FrontendUrlType.PASSPORT)

    /** The Auth SDK's page, signed in with the request's account; a failure is thrown. */
    suspend fun resolveAuthSdk(variant: SlothRequest.AuthSdk): UrlUtils =
        backendApi.submitRequest(variant).asUrlResult().getOrThrow().toUrlUtils()

    /**
     * Reports the session's activation and sends the variant's first page to the web view (after
     * clearing the web view's cookies when the flags ask for it). A failure to find the page ends
     * the session's auth flow with [SlothAuthAction.Failed].
     */
    suspend fun openInitialUrl(variant: SlothRequest) {
        reporter.reportEvent(SlothMetricaEvent.ActivatedEvent(variant.mode, registrationTypeResolver.resolve(variant)))
        val url = try {
            if (flags.clearCookieBeforeAuth) cookieStore.clearCookies()
            initialUrl(variant)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            reporter.reportEvent(SlothMetricaEvent.FailureEvent(null, e))
            eventSender.emitAuth(SlothAuthAction.Failed(e, TAG_INITIAL_URL))
            return
        }
        eventSender.emitUrl(url.urlString)
    }

    /**
     * A page for an account opens signed in either through the back-end's url for it (the
     * variant's "fast auth url" flag) or with the account's session cookies put into the web view
     * for the page's host; variants without such a flag take the one way their resolver names.
     * AuthSdk is also a LoginRequest, so it is matched first.
     */
    private suspend fun initialUrl(variant: SlothRequest): UrlUtils = when (variant) {
        is SlothRequest.AuthSdk -> if (flags.useFastAuthUrlAuthSdk) {
            resolveAuthSdk(variant)
        } else {
            val url = backendApi.sendRequest(variant).asUrlResult().getOrThrow().urlString
            variant.selectedUid?.let { withAuthCookies(url, it) } ?: UrlUtils(url)
        }
        is SlothRequest.PhoneConfirm -> signInUrl(variant).let { url ->
            if (flags.useFastAuthUrlPhoneConfirm) {
                buildFrontendUrl(Uri.parse(url.urlString), variant.uid, FrontendUrlType.PASSPORT)
            } else {
                withAuthCookies(url.urlString, variant.uid)
            }
        }
        is SlothRequest.LoginRequest -> signInUrl(variant)
        is SlothRequest.AuthQr -> if (flags.useFastAuthUrlAuthQr) {
            resolveAuthUrl(Uri.parse(variant.url), variant) ?: UrlUtils(variant.url)
        } else {
            withAuthCookies(variant.url, variant.uid)
        }
        is SlothRequest.WebUrlPush -> if (flags.useFastAuthUrlWebUrlPush) {
            resolveUidFrontendAuthUrl(Uri.parse(variant.url), variant) ?: UrlUtils(variant.url)
        } else {
            withAuthCookies(variant.url, variant.uid)
        }
        is SlothRequest.AccountUpgrade -> accountPage(variant.url, variant.uid, flags.useFastAuthUrlAccountUpgrade)
        is SlothRequest.PayUrl -> accountPage(variant.url, variant.uid, flags.useFastAuthUrlPayUrl)
        is SlothRequest.AccountDeleteForever -> {
            val url = baseUrlProvider.getAuthUrl(params.environment, variant.locationId)
            if (flags.useFastAccountDeleteForever) {
                resolveUidUrl(Uri.parse(url), variant.uid)
            } else {
                withAuthCookies(url, variant.uid)
            }
        }
        is SlothRequest.AuthQrWithoutQrSlider -> {
            val url = baseUrlProvider.getLoginUrl(params.environment, variant.browserName)
            variant.uid?.let { accountPage(url, it, flags.useFastAuthUrlAuthQrWithoutQrSlider) } ?: UrlUtils(url)
        }
        is SlothRequest.PicturePush -> resolveFrontendUrlFromPicture(variant, Uri.parse(variant.url))
        is SlothRequest.Bear -> withAuthCookies(variant.url, variant.uid)
        is SlothRequest.AuthQrWithoutQr -> withAuthCookies(variant.url, variant.uid)
        is SlothRequest.SwitchMasterMember ->
            withAuthCookies(baseUrlProvider.getAuthUrl(params.environment, variant.locationId), variant.initialUid)
        is SlothRequest.UserMenu -> {
            val url = Uri.parse(baseUrlProvider.getMobileUrl(params.environment, variant.locationId ?: 0L))
                .buildUpon()
                .apply { variant.customWebParams.forEach { (key, value) -> appendQueryParameter(key, value) } }
                .build()
                .toString()
            withAuthCookies(url, variant.uid)
        }
        is SlothRequest.ManagingPlusDevices ->
            withAuthCookies(baseUrlProvider.getApiUrl(params.environment, variant.locationId), variant.uid)
    }

    private suspend fun accountPage(url: String, uid: Uid, useFastAuthUrl: Boolean): UrlUtils =
        if (useFastAuthUrl) {
            buildFrontendUrl(Uri.parse(url), uid, FrontendUrlType.PASSPORT)
        } else {
            withAuthCookies(url, uid)
        }

    /**
     * The web sign-in page (the base url the router finishes on) with the page's mode, the
     * account or login it starts from and the host's web parameters.
     */
    private suspend fun signInUrl(variant: SlothRequest.LoginRequest): UrlUtils {
        val builder = Uri.parse(baseUrlProvider.getPaymentUrl(params.environment, null)).buildUpon()
            .appendQueryParameter("mode", (variant as SlothRequest).mode.name.lowercase())
        when (variant) {
            is SlothRequest.Login -> variant.loginHint?.let { builder.appendQueryParameter("login", it) }
            is SlothRequest.Relogin -> {
                builder.appendQueryParameter("uid", variant.uid.value.toString())
                variant.login?.let { builder.appendQueryParameter("login", it) }
            }
            is SlothRequest.PhoneConfirm -> builder.appendQueryParameter("uid", variant.uid.value.toString())
            else -> Unit
        }
        extraParamsProvider.collectParams().forEach { (key, value) -> builder.appendQueryParameter(key, value) }
        return UrlUtils(builder.build().toString())
    }

    // The account's session cookies for the page's host are put into the web view before it opens.
    private suspend fun withAuthCookies(url: String, uid: Uid): UrlUtils {
        val host = checkNotNull(Uri.parse(url).host) { "no host in $url" }
        @Suppress("UNCHECKED_CAST")
        val cookies = (authCookieProvider.fetchToken(uid, host) as Result<AuthCookieResult>).getOrThrow()
        cookieStore.setCookies(url, cookies.cookies)
        return UrlUtils(url)
    }

    // BackendApi's calls answer with a Result of a url, typed Any? through the raw Continuation.
    @Suppress("UNCHECKED_CAST")
    private fun Any?.asUrlResult(): Result<CommonUrl> = this as Result<CommonUrl>

    private fun CommonUrl.toUrlUtils(): UrlUtils = UrlUtils(urlString)

    private companion object {
        const val TAG_INITIAL_URL = "initial_url"
    }
}
