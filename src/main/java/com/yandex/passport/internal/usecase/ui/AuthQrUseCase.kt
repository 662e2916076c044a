package com.yandex.passport.internal.usecase.ui

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.common.ui.lang.UiLanguage
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.core.tokens.AccountDroppingInteractor
import com.yandex.passport.internal.network.UrlRestorer
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.delay

/**
 * Written from its callers (the sloth's url provider; its factories, `UiTokensFactory` and
 * `UiInteractorHolderFactory`, give the constructors): the QR sign-in page of [Params.url] opened signed in with
 * the account of [Params.uid]: the page's url with the app's parameters ([UrlRestorer]), reached through the
 * account's authorization url in the UI language.
 */
internal class AuthQrUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val urlRestorer: UrlRestorer,
    @Suppress("unused") private val accountDroppingInteractor: AccountDroppingInteractor,
    private val getAuthorizationUrlUseCase: GetAuthorizationUrlUseCase,
    private val uiLanguage: UiLanguage,
) : UseCase<AuthQrUseCase.Params, CommonUrl>(coroutineDispatchers.io) {

    data class Params(val url: String, val uid: Uid)

    override suspend fun run(params: Params): Result<CommonUrl> {
        val url = urlRestorer.restoreUrl(params.uid.value, params.url).toString()
        return getAuthorizationUrlUseCase(
            GetAuthorizationUrlUseCase.Params(uid = params.uid, language = uiLanguage.language, url = url)
        )
    }

    /** [AuthQrUseCase] tried again on a network failure, as the back-end client does (see [retryOnNetworkFailure]). */
    class AuthQrRetryingUseCase @Inject constructor(
        coroutineDispatchers: CoroutineDispatchers,
        private val useCase: AuthQrUseCase,
    ) : UseCase<Params, CommonUrl>(coroutineDispatchers.io) {
        override suspend fun run(params: Params): Result<CommonUrl> = retryOnNetworkFailure { useCase(params) }
    }
}

/**
 * Runs [block] up to three times while it fails with an [IOException], 300 ms apart (the back-end client's retry
 * rule); any other answer is returned at once.
 */
internal suspend fun <T> retryOnNetworkFailure(block: suspend () -> Result<T>): Result<T> {
    var result = block()
    repeat(2) {
        if (result.exceptionOrNull() !is IOException) return result
        delay(300)
        result = block()
    }
    return result
}
