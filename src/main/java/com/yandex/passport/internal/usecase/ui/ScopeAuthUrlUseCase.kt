package com.yandex.passport.internal.usecase.ui

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.common.ui.lang.UiLanguage
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.core.tokens.AccountDroppingInteractor
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase
import javax.inject.Inject

/**
 * Written from its callers (the sloth's url provider; its factory, `UiLanguageFactory`, gives the constructor): the
 * auth SDK request's authorization page ([ScopeUrlUseCase]) opened signed in with the request's account, as the
 * account's authorization url that returns to that page, in the UI language.
 */
internal class ScopeAuthUrlUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val getAuthorizationUrlUseCase: GetAuthorizationUrlUseCase,
    private val uiLanguage: UiLanguage,
    @Suppress("unused") private val accountDroppingInteractor: AccountDroppingInteractor,
    private val scopeUrlUseCase: ScopeUrlUseCase,
) : UseCase<ScopeUrlUseCase.Params, CommonUrl>(coroutineDispatchers.io) {

    override suspend fun run(params: ScopeUrlUseCase.Params): Result<CommonUrl> {
        val url = scopeUrlUseCase(params).getOrElse { return Result.failure(it) }
        return getAuthorizationUrlUseCase(
            GetAuthorizationUrlUseCase.Params(uid = params.uid, language = uiLanguage.language, url = url.urlString)
        )
    }
}
