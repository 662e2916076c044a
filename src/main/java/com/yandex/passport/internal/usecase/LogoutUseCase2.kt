package com.yandex.passport.internal.usecase

import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.common.ui.lang.UiLanguage
import com.yandex.passport.data.network.SuggestedLanguageRequest
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.report.reporters.LocaleReporter
import javax.inject.Inject

/**
 * Written from its callers (LocalizedNetworkUseCaseFactory, which names its five dependencies,
 * and the SMS request, which takes the language it gives): the language the back-end suggests for
 * a track, asked with the screens' UI language. When the back-end suggests none, or the request
 * fails, the UI language is the answer. Each step is reported through [LocaleReporter].
 */
internal class LogoutUseCase2 @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val uiLanguage: UiLanguage,
    private val suggestedLanguageRequest: SuggestedLanguageRequest,
    private val localeReporter: LocaleReporter,
    private val environmentDataMapper: EnvironmentDataMapper,
) : UseCase<LogoutUseCase2.Guard, String>(coroutineDispatchers.io) {

    /** The environment and (when there is one) the track the language is asked for. */
    data class Guard(val environment: Environment, val trackId: String?)

    override suspend fun run(params: Guard): Result<String> {
        localeReporter.reportEvent(params.trackId)
        val language = uiLanguage.language
        val suggested = suggestedLanguageRequest.execute(
            SuggestedLanguageRequest.Params(environmentDataMapper.map(params.environment), params.trackId, language)
        )
        suggested.exceptionOrNull()?.let { localeReporter.reportLanguageError(params.trackId, it.toString()) }
        val result = suggested.getOrNull()?.language ?: language
        localeReporter.reportLanguage(result, params.trackId)
        return Result.success(result)
    }
}
