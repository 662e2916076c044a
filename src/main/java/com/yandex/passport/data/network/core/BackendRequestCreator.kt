package com.yandex.passport.data.network.core

import com.yandex.passport.common.network.HttpResponse
import com.yandex.passport.common.core.Environment
import javax.inject.Inject

open class BackendRequestCreator @Inject constructor(
    private val baseBackendUrlDispatcher: UrlBuilder
) {

    open fun createRequest(environment: Environment, locationId: Long?): HttpResponse {
        // Wraps the URL built for this environment and location, where the location may be null;
        // the second argument is always null here.
        return HttpResponse(baseBackendUrlDispatcher.buildUrl(environment, locationId), null)
    }
}
