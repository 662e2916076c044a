package metrica

import io.appmetrica.analytics.IParamsCallback

/**
 * What the session needs from the analytics library: the device's startup identifiers, its push
 * tokens by provider, and a note that the signed-in session changed.
 */
interface AppMetricaSessionApi {

    fun requestStartupIdentifiers(callback: IParamsCallback)

    fun currentPushTokens(): Map<Any?, Any?>?

    fun subscribePushTokens(listener: (Map<Any?, Any?>?) -> Unit)

    fun notifySessionChanged()
}
