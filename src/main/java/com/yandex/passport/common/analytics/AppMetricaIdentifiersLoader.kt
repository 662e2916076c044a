/*
 * Fetches the device id and uuid from AppMetrica in a coroutine started at construction, and
 * publishes the result through one CompletableDeferred. The job asks metrica up to five times, one
 * second apart, and accepts only a result carrying both identifiers. Otherwise, or at once when
 * ScamDetector reports flagged or suspected, it stores local identifiers made from the
 * connectivity device id with no uuid. awaitIdentifiers waits for the stored value up to a
 * timeout, while getIdentifiers reads it without waiting. Both return local identifiers when
 * nothing has been stored yet.
 */
package com.yandex.passport.common.analytics

import android.content.Context
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.coroutine.CoroutineScopes
import com.yandex.passport.common.coroutine.ScopeFactory
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.common.scam.ScamDetector
import com.yandex.passport.common.util.ConnectivityUtils
import app.flow4.completedValueOrNull
import io.appmetrica.analytics.AppMetricaYandex
import io.appmetrica.analytics.IParamsCallback
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class AppMetricaIdentifiersLoader(
    applicationContext: Context,
    coroutineScopes: CoroutineScopes,
    private val coroutineDispatchers: CoroutineDispatchers,
) {
    private val context = applicationContext
    private val scope = ScopeFactory.create(coroutineScopes.scope)
    /**
     * Completed at most once, by the init job. The read paths build local identifiers instead
     * while it is still pending.
     */
    private val identifiersStorage = CompletableDeferred<AnalyticalIdentifiers?>()

    init {
        scope.launch {
            if (ScamDetector.INSTANCE.flagged || ScamDetector.INSTANCE.suspected) {
                identifiersStorage.complete(buildIdentifiers())
                return@launch
            }

            // Ask metrica until both identifiers arrive; otherwise fall back to locally built ones.
            var remainingRetries = RETRIES_COUNT
            // With RETRIES_COUNT 5, this makes at most five requests and waits 1000 ms after each
            // failed one, including the last. Giving up therefore takes at least five seconds plus
            // the request time.
            while (remainingRetries > 0) {
                val identifiers = requestMetricaIdentifiers()
                // A result with a device id but no uuid counts as incomplete, so it leads to
                // another attempt.
                if (identifiers.isComplete) {
                    identifiersStorage.complete(identifiers)
                    return@launch
                }
                remainingRetries--
                delay(RETRY_DELAY_MILLIS)
            }

            identifiersStorage.complete(buildIdentifiers())
        }
    }

    private suspend fun readStoredIdentifiers(): AnalyticalIdentifiers? {
        return identifiersStorage.await()
    }

    suspend fun awaitIdentifiers(
        timeoutMillis: Long,
    ): AnalyticalIdentifiers {
        // When the timeout elapses first, withTimeoutOrNull yields null and locally built
        // identifiers are returned. The deferred itself stays pending.
        return withTimeoutOrNull(timeoutMillis) {
            readStoredIdentifiers()
        } ?: buildIdentifiers()
    }

    fun getIdentifiers(): AnalyticalIdentifiers {
        // Does not suspend: if completedValueOrNull gives null, the result is freshly built local
        // identifiers.
        return identifiersStorage.completedValueOrNull() ?: buildIdentifiers()
    }

    private fun buildIdentifiers(): AnalyticalIdentifiers {
        // uuid is always null here, so these identifiers never pass isComplete.
        return AnalyticalIdentifiers.create(
            deviceId = ConnectivityUtils.getDeviceId(context),
            uuid = null,
        )
    }

    private val AnalyticalIdentifiers?.isComplete: Boolean
        get() {
            if (this == null) return false
            return deviceId != null && uuid != null
        }

    private suspend fun requestMetricaIdentifiers(): AnalyticalIdentifiers? {
        // Suspends on the default dispatcher until the callback resumes the continuation. No
        // timeout applies, so each attempt waits as long as metrica takes to answer.
        return withContext(coroutineDispatchers.default) {
            suspendCancellableCoroutine { continuation ->
                AppMetricaYandex.requestStartupParams(
                    context,
                    MetricaParamsCallback(continuation),
                    listOf("appmetrica_device_id", "appmetrica_uuid"),
                )
            }
        }
    }

    private class MetricaParamsCallback(
        private val continuation: CancellableContinuation<AnalyticalIdentifiers?>,
    ) : IParamsCallback {
        override fun onReceive(result: IParamsCallback.Result?) {
            // Skips resuming a continuation that is no longer active.
            if (!continuation.isActive) return
            val deviceId = result?.deviceId
            val uuid = result?.uuid
            if (PassportLogger.isEnabled) {
                PassportLogger.log(
                    LogLevel.DEBUG,
                    null,
                    "Metrica requestStartupIdentifiers onReceive, deviceId=$deviceId, uuid=$uuid"
                )
            }
            if (deviceId != null) {
                // Resumes even when uuid is missing, leaving the retry loop to judge completeness.
                continuation.resumeWith(kotlin.Result.success(AnalyticalIdentifiers.create(deviceId, uuid)))
            } else {
                if (PassportLogger.isEnabled) {
                    PassportLogger.log(
                        LogLevel.ERROR,
                        null,
                        "Metrica requestStartupIdentifiers: no device id got from metrica"
                    )
                }
                continuation.resumeWith(kotlin.Result.success(null))
            }
        }

        override fun onRequestError(reason: IParamsCallback.Reason?, result: IParamsCallback.Result?) {
            if (PassportLogger.isEnabled) {
                PassportLogger.log(
                    LogLevel.ERROR,
                    null,
                    "Metrica requestStartupIdentifiers onRequestError, reason=$reason"
                )
            }
            // The error is logged before this check, so it is reported even when the continuation
            // is no longer active.
            if (!continuation.isActive) return
            continuation.resumeWith(kotlin.Result.success(null))
        }
    }

    companion object {
        private const val RETRIES_COUNT = 5
        private const val RETRY_DELAY_MILLIS = 1000L
    }
}
