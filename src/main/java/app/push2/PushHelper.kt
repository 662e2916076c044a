package app.push2

import com.yandex.metrica.push.TokenUpdateListener
import io.appmetrica.analytics.IParamsCallback

/** Push tokens and the analytics start-up parameters that push registration needs. */
interface PushHelper {

    fun setTokenUpdateListener(listener: TokenUpdateListener)

    fun initAnalytics()

    fun getTokens(): Map<String, String>?

    fun requestStartupParams(callback: IParamsCallback)
}
