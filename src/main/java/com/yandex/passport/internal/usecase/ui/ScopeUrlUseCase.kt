package com.yandex.passport.internal.usecase.ui

import android.net.Uri
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.common.ui.lang.UiLanguage
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.network.FrontendUrls
import javax.inject.Inject

/**
 * Written from its callers (the sloth's url provider; its factory, `UiLoaderFactory`, gives the constructor): the
 * front-end's authorization page of an auth SDK request, on the page the sloth's router takes for that client
 * (`FrontendUrls.getTrackUrl`), with the OAuth request's own parameters (`response_type`, `client_id`, `state`)
 * and `force_confirm` when the caller asks for it. The caller's app id and fingerprint are carried but not sent
 * (the tree names no query keys for them).
 */
internal class ScopeUrlUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    @Suppress("unused") private val uiLanguage: UiLanguage,
    private val frontendUrls: FrontendUrls,
) : UseCase<ScopeUrlUseCase.Params, CommonUrl>(coroutineDispatchers.io) {

    data class Params(
        val uid: Uid,
        val clientId: String,
        val responseType: String,
        val isForceConfirm: Boolean,
        val callerAppId: String?,
        val fingerprint: String?,
        val state: String,
    )

    override suspend fun run(params: Params): Result<CommonUrl> {
        val builder = Uri.parse(frontendUrls.getTrackUrl(params.uid.environment, params.clientId)).buildUpon()
            .appendQueryParameter("response_type", params.responseType)
            .appendQueryParameter("client_id", params.clientId)
            .appendQueryParameter("state", params.state)
        if (params.isForceConfirm) {
            builder.appendQueryParameter("force_confirm", "true")
        }
        return Result.success(CommonUrl(builder.build().toString()))
    }
}
