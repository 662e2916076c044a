/*
 * Sends payment analytics events to AppMetrica and tags each one with debug, package and version
 * fields. The companion holds one shared instance: init builds it from the environment config and
 * installs the xplat logger. The static pause and resume calls reach that instance, or do nothing
 * when none is set.
 */
package app.payment.sdk

import android.content.Context
import com.yandex.payment.sdk.core.MetricaSwitch
import com.yandex.payment.sdk.core.data.ConsoleLoggingMode
import com.yandex.payment.sdk.core.utils.EnvironmentConfig
import com.yandex.xplat.common.Logging
import com.yandex.xplat.payment.sdk.AnalyticsKeys
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.IReporter
import io.appmetrica.analytics.ReporterConfig

class MetricaReporter(
    private val switch: MetricaSwitch,
    private val debug: Boolean,
    private val metricaAPIKey: String,
    private val appContext: Context,
    withLogs: Boolean
) {

    /**
     * Looked up again on each access; with the OFF switch, every report and session call becomes a
     * no-op.
     */
    private val reporter: IReporter?
        get() = if (switch == MetricaSwitch.OFF)  null else AppMetrica.getReporter(
            appContext,
            metricaAPIKey
        )

    init {
        // Only the DEPENDENT mode activates a reporter for this API key here, optionally with
        // logs; other modes activate nothing.
        when (switch) {
            MetricaSwitch.DEPENDENT -> run {
                var builder = ReporterConfig.newConfigBuilder(metricaAPIKey)
                if (withLogs) {
                    builder = builder.withLogs()
                }
                val config = builder.build()
                AppMetrica.activateReporter(appContext, config)
            }
            else -> {}
        }
    }

    fun reportEvent(eventName: String, params: Map<String, Any>) {
        // The extra pairs are appended after params, so they replace any caller entries with the
        // same keys; the version value is a fixed string.
        val reportParams =
            params + (AnalyticsKeys.debugKey() to debug.toString()) + (AnalyticsKeys.packageNameKey() to appContext.applicationInfo.packageName) + (AnalyticsKeys.versionKey() to "6.24.1")
        reporter?.reportEvent(eventName, reportParams)
    }

    fun pauseSession() = reporter?.pauseSession()
    fun resumeSession() = reporter?.resumeSession()

    companion object {
        private var instance: MetricaReporter? = null

        fun getInstance(): MetricaReporter? = instance
        fun setInstance(instance: MetricaReporter?) {
            this.instance = instance
        }

        fun pauseMetrica() {
            getInstance()?.pauseSession()
        }

        fun resumeMetrica() {
            getInstance()?.resumeSession()
        }

        fun init(
            switch: MetricaSwitch,
            config: EnvironmentConfig,
            context: Context,
            consoleLoggingMode: ConsoleLoggingMode
        ) {
            // The environment config supplies both the debug flag and the client id, which becomes
            // the AppMetrica API key.
            val debug = config.environment.isDebug()
            val apiKey = config.clientId
            val withLogs = consoleLoggingMode.isConsoleLoggingEnabled(config.environment)
            setInstance(
                MetricaReporter(
                    switch,
                    debug,
                    apiKey,
                    context.applicationContext,
                    withLogs
                )
            )
            Logging.setLogger(MetricaXplatLogger)
        }

    }
}
