/*
 * Fetches suggested countries for a track and yields the first one as a String, on the default
 * dispatcher; the environment is mapped by EnvironmentDataMapper before the request is built.
 */
package com.yandex.passport.internal.usecase.ui

import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.data.network.CountrySuggestionRequest
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import javax.inject.Inject

internal open class CountrySuggestionUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val countrySuggestionRequest: CountrySuggestionRequest,
    private val environmentDataMapper: EnvironmentDataMapper,
) : UseCase<CountrySuggestionUseCase.Params, String>(coroutineDispatchers.default) {

    /**
     * An empty countries list makes first() throw, which mapCatching turns into a failed Result; a
     * failure from execute passes through unchanged.
     */
    override suspend fun run(params: Params) =
        countrySuggestionRequest.execute(
            CountrySuggestionRequest.Params(environmentDataMapper.map(params.environment), params.trackId)
        ).mapCatching { it.countries.first() }

    data class Params(
        val environment: Environment,
        val trackId: String,
    )
}
