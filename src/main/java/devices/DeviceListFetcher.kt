/*
 * Fetches the user's device list over HTTPS, using a token and scope query parameters. Callers
 * either block in fetchDevices or use fetchAsync, which runs that same method on an executor and
 * passes the outcome to a listener. fetchDevices times the request, keeps only Quasar devices and
 * reports success, failure or error to the Reporter. Every failure reaches the caller as an
 * IOException.
 */
package devices

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import devicelist.DeviceListSource
import okhttp3.HttpUrl
import ru.yandex.quasar.glagol.backend.model.DeviceScope
import ru.yandex.quasar.glagol.backend.model.SmarthomeResult
import ru.yandex.quasar.glagol.reporter.Reporter
import java.io.IOException
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Fetches the device list from the backend on demand.
 * Each device list fetch will trigger a network request and will NOT be cached.
 */
internal class DeviceListFetcher(
        private val token: String,
        private val scopes: Set<DeviceScope>,
        private val reporter: Reporter
) : DeviceListSource {
    private val client = BackendClient("iot.devices.example")
    private val gson = Gson()

    @Throws(IOException::class)
    override fun fetchDevices(): SmarthomeResult {
        val request = client.requestBuilder(token)
                .url(HttpUrl.Builder()
                        .scheme("https")
                        .host("iot.devices.example")
                        .addPathSegments("meldedor/user/info")
                        .apply {
                            // One scope parameter is added for each scope, so an empty set sends
                            // none.
                            for (scope in scopes) {
                                addQueryParameter("scope", scope.paramName)
                            }
                        }
                        .build())
                .build()

        // Declared outside the try so the catch block can report it.
        var startTs: Long = 0
        // set once the failure has already been reported, so the request error is not reported twice
        var handled = false
        try {
            startTs = System.currentTimeMillis()
            val response = FirebasePerfOkHttpClient.execute(client.httpClient().newCall(request))
            response.use {
                val endTs = System.currentTimeMillis()
                // Any status outside 200..299, for example 404, is reported with its response and
                // then thrown as an IOException.
                if (response.code < 200 || response.code >= 300) {
                    reporter.reportFailure("BackendDeviceListFailure", "iot", startTs, endTs, response)
                    handled = true
                    throw IOException("failed to get " + request.url + " status code: " + response.code)
                }
                val result = gson.fromJson(response.body?.charStream()
                        ?: throw IOException("no response got from " + request.url), SmarthomeResult::class.java)
                // Devices are filtered before the success report, so the Reporter and the caller
                // both see the reduced list.
                result.devices = result.devices.filter { it.isQuasarDevice }
                reporter.reportSuccess(startTs, endTs, result)
                return result
            }
        } catch (e: Exception) {
            // Every exception passes through here and is reported as an error, including the
            // bad-status IOException thrown above.
            reporter.reportError("BackendDeviceListError", e)
            if (!handled) {
                reporter.reportRequestError("BackendDeviceListError", "iot", startTs, System.currentTimeMillis(), request, e)
            }
            // IOExceptions are rethrown unchanged, while others, such as a Gson parse exception,
            // are wrapped, so callers only deal with IOException.
            if (e is IOException) {
                throw e
            }
            throw IOException("failed to get registered devices", e)
        }

    }

    override fun fetchAsync(listener: DeviceListSource.Listener, executor: Executor?) {
        // With no executor given, a new single-thread executor is made for this call and shut
        // down once the task is queued.
        val ownExecutor = if (executor == null) Executors.newSingleThreadExecutor() else null
        val realExecutor = executor ?: ownExecutor!!
        // The result or error goes to the listener on the executor's thread, and nothing is
        // returned to the caller.
        realExecutor.execute {
            try {
                val result = fetchDevices()
                listener.onResult(result)
            } catch (e: Exception) {
                listener.onError(e)
            }
        }
        // shutdown still lets the already queued task run to completion.
        ownExecutor?.shutdown()
    }

    companion object
}
