package com.yandex.passport.internal.di

import android.content.Context
import com.yandex.passport.common.analytics.AppMetricaIdentifiersLoader
import com.yandex.passport.common.common.AppInfo2
import com.yandex.passport.common.coroutine.CoroutineContextSource
import com.yandex.passport.common.coroutine.CoroutineSource
import com.yandex.passport.common.util.appVersionCode
import com.yandex.passport.common.util.appVersionName
import com.yandex.passport.internal.analytics.ActivityAnalyticsTracker
import com.yandex.passport.internal.analytics.AnalyticsReporter
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.IReporterYandex
import io.appmetrica.analytics.RtmErrorEvent

/**
 * Holds the process component of the library. [initialize] builds it once, when the host
 * initializes the library; the screens read it through [getPassportProcessGlobalComponent].
 */
object PassportProcessComponents {

    @Volatile
    private var component: PassportProcessGlobalComponent? = null

    /** Builds the component from the application context; a later call keeps the first one. */
    @JvmStatic
    fun initialize(context: Context) {
        if (component != null) return
        synchronized(this) {
            if (component == null) component = ProcessComponent(context.applicationContext)
        }
    }

    /** The process component; fails when the library has not been initialized in this process. */
    @JvmStatic
    fun getPassportProcessGlobalComponent(): PassportProcessGlobalComponent =
        checkNotNull(component) { "Passport.initialize must run first" }

    private class ProcessComponent(private val context: Context) : PassportProcessGlobalComponent {

        override val applicationDetailsProvider: AppInfo2 = object : AppInfo2 {
            override fun getAppId(): String = context.packageName
            override fun getVersionName(): String = context.appVersionName().orEmpty()
            override fun getVersionCode(): Long = context.appVersionCode() ?: 0L
        }

        override val analyticalIdentifiersProvider: AppMetricaIdentifiersLoader by lazy {
            val dispatchers = CoroutineSource()
            AppMetricaIdentifiersLoader(context, CoroutineContextSource(dispatchers), dispatchers)
        }

        override val socialBrowserReporter: ActivityAnalyticsTracker by lazy {
            ActivityAnalyticsTracker(AnalyticsReporter(MetricaReporter))
        }
    }

    /** The library's events go to the analytics library's main reporter (events, errors). */
    private object MetricaReporter : IReporterYandex {
        override fun reportEvent(eventName: String, attributes: Map<String, Any>) =
            AppMetrica.reportEvent(eventName, attributes)

        override fun reportStatboxEvent(eventName: String, attributes: Map<String, Any>) =
            AppMetrica.reportEvent(eventName, attributes)

        override fun reportError(message: String, error: Throwable?) =
            AppMetrica.reportError(message, message, error)

        override fun reportUnhandledException(exception: Throwable) =
            AppMetrica.reportError("unhandled", exception.toString(), exception)

        override fun reportRtmError(event: RtmErrorEvent) = Unit

        override fun putAppEnvironmentValue(key: String, value: String?) = Unit

        override fun clearAppEnvironment() = Unit
    }
}
