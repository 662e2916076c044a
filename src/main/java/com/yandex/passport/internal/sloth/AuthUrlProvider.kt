/*
 * Turns each sloth back-end call into a Result holding a CommonUrl for the web page to open next.
 * Most calls copy their arguments into the Params of one injected use case and return that use
 * case's Result unchanged. fetchSession and fetchCookie instead call UrlRestorer directly and wrap
 * its URI themselves. The class keeps no state of its own beyond the injected collaborators.
 */
package com.yandex.passport.internal.sloth

import android.net.Uri
import cancellation.AbortException
import com.yandex.passport.common.core.FrontendUrlType
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.network.UrlRestorer
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase
import com.yandex.passport.internal.usecase.ui.AuthQrUseCase
import com.yandex.passport.internal.usecase.ui.PicturePushUrlUseCase
import com.yandex.passport.internal.usecase.ui.ScopeAuthUrlUseCase
import com.yandex.passport.internal.usecase.ui.ScopeUrlUseCase
import com.yandex.passport.internal.usecase.ui.ShowAuthCodeUseCase
import com.yandex.passport.sloth.data.SlothRequest
import com.yandex.passport.sloth.dependencies.BackendApi
import java.util.Locale
import java.util.concurrent.CancellationException
import javax.inject.Inject

internal class AuthUrlProvider @Inject constructor(
    private val getAuthorizationUrlUseCase: GetAuthorizationUrlUseCase,
    private val authQrRetryingUseCase: AuthQrUseCase.AuthQrRetryingUseCase,
    private val showAuthCodeRetryingUseCase: ShowAuthCodeUseCase.ShowAuthCodeRetryingUseCase,
    private val scopeAuthUrlUseCase: ScopeAuthUrlUseCase,
    private val scopeUrlUseCase: ScopeUrlUseCase,
    private val picturePushUrlUseCase: PicturePushUrlUseCase,
    private val urlRestorer: UrlRestorer,
) : BackendApi {

    override suspend fun fetchUserInfo(
        url: String,
        uid: Uid,
    ): Result<CommonUrl> {
        // The retrying variant of the QR use case is injected, so any retries happen inside that
        // call before its Result comes back.
        val params = AuthQrUseCase.Params(url, uid)
        return authQrRetryingUseCase(params)
    }

    override suspend fun submitRequest(
        request: SlothRequest.AuthSdk
    ): Result<CommonUrl> {
        // A request with no selected account fails straight away with IllegalArgumentException,
        // and the use case is never called; the uid is passed positionally as the first argument.
        val params = ScopeUrlUseCase.Params(
            request.selectedUid ?: return Result.failure(IllegalArgumentException("auth sdk request without an account")),
            clientId = request.clientId,
            responseType = request.responseType,
            isForceConfirm = request.forceConfirm,
            callerAppId = request.callerAppId,
            fingerprint = request.fingerprint,
            state = request.state,
        )
        // The Params are the same as in sendRequest; the two calls differ only in which use case
        // receives them (scopeAuthUrlUseCase here, scopeUrlUseCase there).
        return scopeAuthUrlUseCase(params)
    }

    override suspend fun fetchToken(
        url: String,
        uid: Uid,
    ): Result<CommonUrl> {
        val params = ShowAuthCodeUseCase.Params(url, uid)
        return showAuthCodeRetryingUseCase(params)
    }

    override suspend fun fetchSession(
        url: String,
        uid: Uid,
    ): Result<CommonUrl> {
        // Cancellation is passed on, except AbortException, which becomes a failure
        return try {
            // The restorer receives the uid's raw value rather than the Uid wrapper, and its URI
            // is converted into a CommonUrl.
            val uri = urlRestorer.restoreContinuePath(uid.value, url)
            Result.success(CommonUrl.from(uri))
        } catch (e: AbortException) {
            Result.failure(e)
        } catch (e: CancellationException) {
            // Rethrowing instead of wrapping lets coroutine cancellation reach the caller rather
            // than being reported as an ordinary failed Result.
            throw e
        } catch (e: Throwable) {
            // Any other error from the restorer or from CommonUrl.from becomes a failed Result, so
            // this method does not throw for those.
            Result.failure(e)
        }
    }

    override suspend fun buildFrontendUrl(
        uid: Uid,
        locale: Locale,
        url: String,
        frontendUrlType: FrontendUrlType,
    ): Result<CommonUrl> {
        // The use case's fullest form: the account signs in on the web and the page returns to [url]; the
        // url type names no host of its own (the use case answers on the host the back-end names).
        return getAuthorizationUrlUseCase(
            GetAuthorizationUrlUseCase.Params(
                uid = uid,
                language = locale.language,
                url = url,
            )
        )
    }

    override suspend fun sendResult(
        picturePush: SlothRequest.PicturePush
    ): Result<CommonUrl> {
        // trackId and state are named, while the url and uid that follow are matched to the
        // remaining parameters by position.
        val params = PicturePushUrlUseCase.Params(
            trackId = picturePush.trackId,
            state = picturePush.state,
            picturePush.url,
            picturePush.uid,
        )
        return picturePushUrlUseCase(params)
    }

    override suspend fun sendRequest(
        request: SlothRequest.AuthSdk
    ): Result<CommonUrl> {
        val params = ScopeUrlUseCase.Params(
            request.selectedUid ?: return Result.failure(IllegalArgumentException("auth sdk request without an account")),
            clientId = request.clientId,
            responseType = request.responseType,
            isForceConfirm = request.forceConfirm,
            callerAppId = request.callerAppId,
            fingerprint = request.fingerprint,
            state = request.state,
        )
        return scopeUrlUseCase(params)
    }

    override suspend fun fetchCookie(
        url: String,
        uid: Uid,
    ): Result<CommonUrl> {
        // Cancellation is passed on, except AbortException, which becomes a failure
        return try {
            // Parsing with android.net.Uri and printing the result again normalises the string
            // before the restorer reads it.
            val urlPrepared = Uri.parse(url).toString()
            val uri = urlRestorer.restoreUrl(uid.value, urlPrepared)
            // The "mode" query parameter is stripped from the restored URL, so the returned URL
            // never carries it.
            Result.success(CommonUrl.from(uri).removeQueryParameter("mode"))
        } catch (e: AbortException) {
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
