package com.yandex.passport.internal.network

import com.yandex.passport.common.core.Environment
import com.yandex.passport.data.network.core.UrlBuilder
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import javax.inject.Inject

/**
 * Written from its callers (FrontendRequesterFactory, the network module's UrlBuilder binding):
 * the back-end URL the request builders add their paths to, taken from [FrontendUrls] for the
 * request's environment; the location id is passed on.
 */
internal class NetworkConfig @Inject constructor(
    private val frontendUrls: FrontendUrls,
    private val environmentDataMapper: EnvironmentDataMapper,
) : UrlBuilder {

    override fun buildUrl(environment2: Environment, aLong: Long?): String =
        frontendUrls.getProfileUrl(environmentDataMapper.map(environment2), aLong)

    override fun buildBaseUrl(environment2: Environment): String =
        frontendUrls.getBaseUrl(environmentDataMapper.map(environment2))
}
