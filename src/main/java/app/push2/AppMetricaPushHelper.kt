/*
 * Puts push and analytics SDK calls behind PushHelper. Token listening and token reads go to
 * YandexMetricaPush, initAnalytics refreshes AppAnalytics global params, and startup params are
 * requested for two keys.
 */
package app.push2

import android.content.Context
import com.lanvivan.analytics.AppAnalytics
import com.yandex.metrica.push.TokenUpdateListener
import com.yandex.metrica.push.YandexMetricaPush
import dagger.hilt.android.qualifiers.ApplicationContext
import io.appmetrica.analytics.AppMetricaYandex
import io.appmetrica.analytics.IParamsCallback
import javax.inject.Inject

class AppMetricaPushHelper @Inject constructor(
    @ApplicationContext
    private val context: Context
) : PushHelper {

    override fun setTokenUpdateListener(listener: TokenUpdateListener) {
        YandexMetricaPush.setTokenUpdateListener(listener)
    }

    override fun initAnalytics() {
        AppAnalytics.instance.refreshGlobalParams()
    }

    /**
     * The SDK's nullable token map is returned as is.
     */
    override fun getTokens(): Map<String, String>? =
        YandexMetricaPush.getTokens()

    override fun requestStartupParams(callback: IParamsCallback) {
        AppMetricaYandex.requestStartupParams(
            context,
            callback,
            listOf("appmetrica_uuid", "appmetrica_device_id")
        )
    }
}
