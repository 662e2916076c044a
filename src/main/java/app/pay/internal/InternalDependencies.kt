// Stand-in for the payment SDK's internal dependencies (the billing SDK is not rebuilt here): the
// settings and services the SDK was built with, as its UI reads them.
package app.pay.internal

import android.content.Context
import app.benchmark.BenchmarkApi
import auth5.AuthSession
import com.yandex.plus.core.config.Environment
import com.yandex.plus.core.strings.PlusSdkBrandType
import dispatchers.DispatchersProvider
import geo.GeoLocationProvider
import kotlinx.coroutines.flow.StateFlow
import locale.extensions.LocaleProvider
import logging2.PayLogger
import metrica.MetricaIdsProvider
import metrica.MetricaSessionControllerProvider
import plus.experiments.ExperimentsRepository
import plus.reporting.Reporter

interface InternalDependencies {
    val context: Context
    val serviceName: String
    val appId: String
    val appVersion: String
    val userId: String?
    val region: String
    val locale: String
    val currency: String
    val deviceId: String?
    val token: String?
    val environment: Environment
    val sdkVersion: String
    val config: Config
    val brandType: PlusSdkBrandType
    val logger: PayLogger
    val benchmarkRunner: BenchmarkApi
    val authSession: AuthSession
    val subscriptionIdHolder: SubscriptionIdHolder
    val localeProvider: LocaleProvider
    val reporter: Reporter
    val experimentsRepository: ExperimentsRepository
    val geoLocationProvider: GeoLocationProvider
    val metricaIdsProvider: MetricaIdsProvider
    val metricaSessionControllerProvider: MetricaSessionControllerProvider
    val dispatchersProvider: DispatchersProvider

    /** How the SDK was configured; its mode is part of the UI component's key. */
    interface Config {
        val mode: Enum<*>
    }

    /** The id of the subscription the user is buying or holds, null when there is none. */
    interface SubscriptionIdHolder {
        val flow: StateFlow<String?>
    }
}
