package com.yandex.passport.internal.network

import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.data.network.core.DataEvents
import com.yandex.passport.data.network.core.ResponseListener
import com.yandex.passport.internal.report.EventReporter2
import javax.inject.Inject
import okhttp3.Request

/**
 * Written from its callers (ReportingClientFactory, the network module's ResponseListener binding,
 * BackendRequest and the requests that report data events): reports the back-end's error answers
 * as diagnostics under the request's path, and each data event under its name with its outcome.
 */
internal class ReportingClient @Inject constructor(
    private val eventReporter: EventReporter2,
) : ResponseListener {

    override fun onResponse(response: NetworkResult<*, *>, request: Request) {
        if (response is NetworkResult.Failure) {
            eventReporter.reportDiagnostic(
                request.url.encodedPath,
                mapOf("method" to request.method, "error" to response.value.toString())
            )
        }
    }

    override fun onEvent(dataAction: Any?, dataEvents: DataEvents) {
        val params = when (dataAction) {
            is Result<*> -> dataAction.exceptionOrNull()?.let { mapOf("error" to it.toString()) } ?: mapOf("success" to "true")
            else -> mapOf("result" to dataAction.toString())
        }
        eventReporter.reportEvent(dataEvents.name, params)
    }
}
