package com.yandex.passport.internal.usecase.ui

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.common.ui.lang.UiLanguage
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.network.UrlRestorer
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase
import javax.inject.Inject

/**
 * Written from its callers (the sloth's url provider; its factories, `UiPresenterFactory` and
 * `UiPresenterHolderFactory`, give the constructors): the page that shows a sign-in code, [Params.url] with the
 * app's parameters ([UrlRestorer]), opened signed in with the account of [Params.uid] through the account's
 * authorization url in the UI language.
 */
internal class ShowAuthCodeUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val urlRestorer: UrlRestorer,
    private val getAuthorizationUrlUseCase: GetAuthorizationUrlUseCase,
    private val uiLanguage: UiLanguage,
) : UseCase<ShowAuthCodeUseCase.Params, CommonUrl>(coroutineDispatchers.io) {

    data class Params(val url: String, val uid: Uid)

    override suspend fun run(params: Params): Result<CommonUrl> {
        val url = urlRestorer.restoreUrl(params.uid.value, params.url).toString()
        return getAuthorizationUrlUseCase(
            GetAuthorizationUrlUseCase.Params(uid = params.uid, language = uiLanguage.language, url = url)
        )
    }

    /** [ShowAuthCodeUseCase] tried again on a network failure ([retryOnNetworkFailure]). */
    class ShowAuthCodeRetryingUseCase @Inject constructor(
        coroutineDispatchers: CoroutineDispatchers,
        private val useCase: ShowAuthCodeUseCase,
    ) : UseCase<Params, CommonUrl>(coroutineDispatchers.io) {
        override suspend fun run(params: Params): Result<CommonUrl> = retryOnNetworkFailure { useCase(params) }
    }
}
