/*
 * Collects configuration values for a larger builder: service and client identifiers, environment,
 * Android context, locale, logger, metrica, auth and in-app payment adapters. The protected
 * constructor lets only subclasses create an instance. Each settable property has a private
 * setter, so subclasses read values through protected getters while assignment goes only through
 * this class's public setters. Each setter stores its argument without checks and returns the same
 * instance, so calls chain in any order and a repeated call overwrites the earlier value. Anything
 * not set keeps its initial value, which is null for every property except brandType.
 */
package com.yandex.plus.pay.api

import android.content.Context
import com.yandex.plus.adapter.auth.api.PlusAuthAdapter
import com.yandex.plus.core.strings.PlusSdkBrandType
import com.yandex.plus.metrica.api.MetricaProvider
import device.FallbackConfig
import device.FallbackSource
import device.SimInfoProvider
import environment.EnvironmentProvider
import com.yandex.plus.pay.api.log.Logger
import com.yandex.plus.pay.api.model.BelveRenOverriddenParams
import payment.PaymentFacadeFactory
import reporting.DiagnosticReporter
import reporting.ErrorReporter
import reporting.EventReporter
import reporting.StatboxReporter
import store.FallbackStore
import kotlinx.coroutines.flow.S_2
import locale.extensions.LocaleProvider
import mapping.SdkName
import okhttp3.OkHttpClient

@Suppress("PropertyName")
public open class BelveRenBaseBuilder protected constructor() {

    /**
     * The private setter keeps writes inside this class, so a subclass sees whatever
     * setServiceName last stored, or null if it was never called.
     */
    protected var serviceName: String? = null
        private set
    protected val dataProvider: SdkName? = null
    protected var serviceChannel: String? = null
        private set

    protected var clientSource: String? = null
        private set
    protected var clientSubSource: String? = null
        private set
    protected var environmentProvider: EnvironmentProvider? = null
        private set
    protected var context: Context? = null
        private set
    protected var localeProvider: LocaleProvider? = null
        private set
    protected val clientName: String? = null
    protected val clientVersion: String? = null
    protected val httpClientBuilder: OkHttpClient.Builder? = null
    protected val configProvider: SimInfoProvider? = null
    protected val eventFlow: S_2<*>? = null
    protected val apiClient: EventReporter? = null
    protected val storageProvider: ErrorReporter? = null
    protected val userProvider: DiagnosticReporter? = null
    protected val experimentProvider: StatboxReporter? = null
    protected var logger: Logger? = null
        private set
    protected val flags: List<*>? = null
    /**
     * This is the only property with a non-null default, so code reading it needs no null
     * handling.
     */
    protected val brandType: PlusSdkBrandType = PlusSdkBrandType.YANDEX
    protected val appVersion: String? = null
    protected var metricaProvider: MetricaProvider? = null
        private set
    protected val fallbackSource: FallbackSource? = null
    protected var authAdapter: PlusAuthAdapter? = null
        private set
    protected val fallbackStore: FallbackStore? = null
    protected var inAppPaymentAdapter: PaymentFacadeFactory? = null
        private set
    protected val overriddenParams: BelveRenOverriddenParams? = null
    protected val sessionId: String? = null
    protected val fallbackConfig: FallbackConfig? = null

    /**
     * Returns the base type, so a chain started on a subclass instance continues with base-type
     * calls only.
     */
    public fun setServiceName(serviceName: String): BelveRenBaseBuilder {
        this.serviceName = serviceName
        return this
    }

    public fun setServiceChannel(serviceChannel: String): BelveRenBaseBuilder {
        this.serviceChannel = serviceChannel
        return this
    }

    public fun setClientSource(clientSource: String): BelveRenBaseBuilder {
        this.clientSource = clientSource
        return this
    }

    public fun setClientSubSource(clientSubSource: String): BelveRenBaseBuilder {
        this.clientSubSource = clientSubSource
        return this
    }

    public fun setEnvironmentProvider(environmentProvider: EnvironmentProvider): BelveRenBaseBuilder {
        this.environmentProvider = environmentProvider
        return this
    }

    /**
     * Holds the given Context reference as passed, whichever kind of Context it is, for as long as
     * the builder lives.
     */
    public fun setContext(context: Context): BelveRenBaseBuilder {
        this.context = context
        return this
    }

    public fun setLocaleProvider(localeProvider: LocaleProvider): BelveRenBaseBuilder {
        this.localeProvider = localeProvider
        return this
    }

    /**
     * The parameter is non-null, so once set the logger can be replaced but never cleared back to
     * null.
     */
    public fun setLogger(logger: Logger): BelveRenBaseBuilder {
        this.logger = logger
        return this
    }

    public fun setMetricaProvider(metricaProvider: MetricaProvider): BelveRenBaseBuilder {
        this.metricaProvider = metricaProvider
        return this
    }

    public fun setAuthAdapter(authAdapter: PlusAuthAdapter): BelveRenBaseBuilder {
        this.authAdapter = authAdapter
        return this
    }

    public fun setInAppPaymentAdapter(inAppPaymentAdapter: PaymentFacadeFactory): BelveRenBaseBuilder {
        this.inAppPaymentAdapter = inAppPaymentAdapter
        return this
    }
}
