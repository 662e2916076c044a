/*
 * Bridges the session API to AppMetrica: startup identifiers are requested from the library, and
 * its results and failure reasons are copied into the callback's own types, while the push token
 * and session-change members do nothing.
 */
package metrica

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.IParamsCallback
import io.appmetrica.analytics.StartupParamsCallback
import javax.inject.Inject

/**
 * The session's view of the analytics library. The library keeps no push tokens here, so there are
 * none to hand on, and a changed session needs no word to it.
 */
class AppMetricaSessionApiImpl @Inject constructor(
    @ApplicationContext private val context: Context,
) : AppMetricaSessionApi {

    override fun requestStartupIdentifiers(callback: IParamsCallback) {
        AppMetrica.requestStartupParams(context, object : StartupParamsCallback {
            override fun onReceive(result: StartupParamsCallback.Result?) {
                // A null result passes on as null; otherwise only the device id and uuid are
                // copied.
                callback.onReceive(result?.let { IParamsCallback.Result(it.deviceId, it.uuid) })
            }

            override fun onRequestError(reason: StartupParamsCallback.Reason?, result: StartupParamsCallback.Result?) {
                // The reason is matched by enum constant name, with a null reason taken as
                // UNKNOWN; a name absent from IParamsCallback.Reason makes valueOf throw
                // IllegalArgumentException.
                callback.onRequestError(
                    IParamsCallback.Reason.valueOf((reason ?: StartupParamsCallback.Reason.UNKNOWN).name),
                    result?.let { IParamsCallback.Result(it.deviceId, it.uuid) },
                )
            }
        }, listOf(DEVICE_ID, UUID))
    }

    override fun currentPushTokens(): Map<Any?, Any?>? = null

    override fun subscribePushTokens(listener: (Map<Any?, Any?>?) -> Unit) = Unit

    override fun notifySessionChanged() = Unit

    private companion object {
        const val DEVICE_ID = "appmetrica_device_id"
        const val UUID = "appmetrica_uuid"
    }
}
