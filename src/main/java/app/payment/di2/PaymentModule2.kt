/*
 * Supplies a Dagger graph for one payment SDK session from values captured once by the nested
 * Builder: payer, merchant, additional settings, environment, logging mode and an optional
 * ActivityProvider. These values feed two backend clients built by SdkClientFactory, a binding
 * service, and a PaymentFlow built through SdkSetup, from which the purchase interactor is taken
 * by a cast. Analytics is a single AnalyticsReporter that sends events to a MetricaEventLogger and
 * to an Interceptor. That Interceptor traces requests when the telemetry flag is on and setup
 * succeeds, and only attaches request ids otherwise. Every provider is a singleton, so all
 * consumers in one component share each instance.
 */
package app.payment.di2

import android.content.Context
import android.content.SharedPreferences
import app.controller.Controller
import app.controller.ControllerHolder
import app.payment.sdk.MetricaEventLogger
import app.payment.sdk.PaymentFlow
import app.payment.sdk.SdkSetup
import com.yandex.payment.sdk.core.data.ConsoleLoggingMode
import com.yandex.payment.sdk.core.data.Merchant
import com.yandex.payment.sdk.core.data.MetricaInitMode
import com.yandex.payment.sdk.core.data.Payer
import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment
import com.yandex.payment.sdk.core.utils.CardValidatorFactory
import com.yandex.payment.sdk.core.utils.EnvironmentConfig
import com.yandex.payment.sdk.core.utils.HeaderStore
import com.yandex.payment.sdk.core.utils.SdkClientFactory
import com.yandex.payment.sdk.core.utils.SdkDependencies
import com.yandex.payment.sdk.core.utils.toXplatMerchant
import com.yandex.payment.sdk.core.utils.toXplatPayer
import com.yandex.payment.sdk.feature.flags.FeatureFlags
import com.yandex.payment.sdk.model.PayBindingHolder
import com.yandex.payment.sdk.model.PaymentCallbacksHolder
import com.yandex.payment.sdk.model.PaymentSessionHolder
import com.yandex.payment.sdk.model.data.AdditionalSettings
import com.yandex.payment.sdk.model.data.PersonalInfoVisibility
import com.yandex.xplat.common.CommonComponent
import com.yandex.xplat.common.ErrorMapper
import com.yandex.xplat.payment.sdk.AdditionalParams
import com.yandex.xplat.payment.sdk.AnalyticsEvents
import com.yandex.xplat.payment.sdk.AnalyticsReporter
import com.yandex.xplat.payment.sdk.BindingService
import com.yandex.xplat.payment.sdk.BindingServiceImpl
import com.yandex.xplat.payment.sdk.CardValidators
import com.yandex.xplat.payment.sdk.EventReporter
import com.yandex.xplat.payment.sdk.PaymentApi
import com.yandex.xplat.payment.sdk.PaymentApiClient
import com.yandex.xplat.payment.sdk.PaymentComponent
import com.yandex.xplat.payment.sdk.PurchasePaymentInteractor
import dagger.Provides
import bridarel.BridarelLogger
import io.opentelemetry.api.baggage.propagation.W3CBaggagePropagator
import io.opentelemetry.api.common.Attributes
import io.opentelemetry.api.trace.Tracer
import io.opentelemetry.context.propagation.ContextPropagators
import io.opentelemetry.exporter.otlp.http.trace.OtlpHttpSpanExporter
import io.opentelemetry.sdk.OpenTelemetrySdk
import io.opentelemetry.sdk.resources.Resource
import io.opentelemetry.sdk.trace.SdkTracerProvider
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import payment.PaymentKitBinder
import payment.flow.ActivityProvider
import request.tracing.Interceptor
import request.tracing.RequestIdInterceptor
import request.tracing.TracingInterceptor
import telemetry.OpenTelemetryReporter
import ui.support.SupportConfig
import javax.inject.Named
import javax.inject.Singleton

/**
 * Holds the configuration the providers close over; the private constructor means instances come
 * only from Builder.build.
 */
class PaymentModule2 private constructor(
    private val context: Context,
    private val payer: Payer,
    private val listenerKey: String,
    private val merchant: Merchant,
    private val additionalSettings: AdditionalSettings,
    private val sdkConfig: ActivityProvider?,
    private val paymentEnvironment: PaymentSdkEnvironment,
    private val consoleLoggingMode: ConsoleLoggingMode
) {

    /**
     * Returns the key passed to Builder.setEventListenerKey, which stays empty when that setter is
     * never called.
     */
    @Singleton
    @Provides
    fun provideListenerKey(): String {
        return listenerKey
    }

    /**
     * A MutableSharedFlow created without arguments has no replay and no extra buffer. So emit
     * suspends until every current subscriber has taken the value, tryEmit fails while any
     * subscriber is behind, and values emitted with no subscribers are lost.
     */
    @Singleton
    @Provides
    fun provideFlow(): MutableSharedFlow<Any> {
        return MutableSharedFlow()
    }

    /**
     * Exposes the same flow object read-only, so collectors of this type cannot emit into it.
     */
    @Singleton
    @Provides
    fun bindFlow(flow: MutableSharedFlow<Any>): SharedFlow<Any> {
        return flow
    }

    /**
     * Has the same unbuffered, no-replay behaviour as provideFlow, but is a separate flow object.
     */
    @Singleton
    @Provides
    fun provideStateFlow(): MutableSharedFlow<Any> {
        return MutableSharedFlow()
    }

    /**
     * Created with a replay of zero, so a subscriber that arrives late receives none of the
     * earlier values.
     */
    @Singleton
    @Provides
    fun provideReplayFlow(): MutableSharedFlow<Any> {
        return MutableSharedFlow()
    }

    /**
     * Channel() is a rendezvous channel: send suspends until a receiver takes the element, and
     * each element goes to exactly one receiver.
     */
    @Singleton
    @Provides
    fun provideChannel(): Channel<Any> {
        return Channel()
    }

    /**
     * The holder is created once and also bound as Controller below, so both types resolve to the
     * same object.
     */
    @Singleton
    @Provides
    fun provideDelegate(): ControllerHolder {
        return ControllerHolder()
    }

    @Singleton
    @Provides
    fun bindDelegate(delegate: ControllerHolder): Controller {
        return delegate
    }

    /**
     * This is the application context, because Builder.setContext stores
     * context.applicationContext.
     */
    @Singleton
    @Provides
    fun provideContext(): Context {
        return context
    }

    @Singleton
    @Provides
    fun provideCoroutineScope(): LN.M_2 {
        return LN.N_2.a(LN.c0_2.b())
    }

    /**
     * Same payer object that providers in this module also read directly from the field.
     */
    @Singleton
    @Provides
    fun providePayer(): Payer {
        return payer
    }

    /**
     * Wraps the singleton BindingService from provideBindingService.
     */
    @Singleton
    @Provides
    fun provideBindingModel(bindingService: BindingService): PayBindingHolder {
        return PayBindingHolder(bindingService)
    }

    /**
     * Uses the module's own payer field rather than an injected one, together with the session
     * client from provideMobileBackendApi and the analytics reporter bound as EventReporter.
     */
    @Singleton
    @Provides
    fun provideModelRepository(
        mobileBackendApi: PaymentApi,
        eventReporter: EventReporter
    ): PaymentSessionHolder {
        return PaymentSessionHolder(payer, mobileBackendApi, eventReporter)
    }

    /**
     * One extra buffer slot lets tryEmit store a value for a slow subscriber instead of failing. A
     * second tryEmit before that subscriber catches up still fails, because the buffer holds only
     * one value.
     */
    @Singleton
    @Provides
    fun provideEventFlow(): MutableSharedFlow<Any> {
        return MutableSharedFlow(extraBufferCapacity = 1)
    }

    @Singleton
    @Provides
    fun provideMerchant(): Merchant {
        return merchant
    }

    /**
     * Converts payer and merchant to their xplat forms and passes the region id from additional
     * settings, so bindings use the same payer, merchant and region as the payment flow.
     */
    @Singleton
    @Provides
    fun provideBindingService(
        diehardBackendApi: PaymentApiClient,
        eventReporter: EventReporter
    ): BindingService {
        return BindingServiceImpl(
            payer.toXplatPayer(),
            merchant.toXplatMerchant(),
            diehardBackendApi,
            additionalSettings.regionId,
            eventReporter
        )
    }

    /**
     * Builds the client from the passport token, partition and OAuth exchange token in additional
     * settings. It receives the same interceptor-backed CommonComponent and the same reporter that
     * the rest of the graph uses.
     */
    @Singleton
    @Provides
    fun provideDiehardBackendApi(
        config: EnvironmentConfig,
        consoleLoggingMode: ConsoleLoggingMode,
        eventReporter: EventReporter,
        networkInterceptor: CommonComponent
    ): PaymentApiClient {
        return SdkClientFactory.createPaymentClient(
            libraryBuildConfig = config,
            token = additionalSettings.passportToken,
            partition = additionalSettings.partition,
            consoleLoggingMode = consoleLoggingMode,
            eventReporter = eventReporter,
            commonComponent = networkInterceptor,
            context = context,
            payer = payer,
            exchangeOauthToken = additionalSettings.exchangeOauthToken,
            supportConfig = SupportConfig.default()
        )
    }

    /**
     * Unlike the client above, the session also receives the merchant, forceCVV and the
     * integration profile id; both use SupportConfig.default().
     */
    @Singleton
    @Provides
    fun provideMobileBackendApi(
        config: EnvironmentConfig,
        consoleLoggingMode: ConsoleLoggingMode,
        eventReporter: EventReporter,
        networkInterceptor: CommonComponent
    ): PaymentApi {
        return SdkClientFactory.createPaymentSession(
            context = context,
            payer = payer,
            merchant = merchant,
            exchangeOauthToken = additionalSettings.exchangeOauthToken,
            forceCVV = additionalSettings.forceCVV,
            passportToken = additionalSettings.passportToken,
            libraryBuildConfig = config,
            consoleLoggingMode = consoleLoggingMode,
            eventReporter = eventReporter,
            commonComponent = networkInterceptor,
            partition = additionalSettings.partition,
            integrationProfileId = additionalSettings.integrationProfileId,
            supportConfig = SupportConfig.default()
        )
    }

    /**
     * A single MetricaEventLogger shared by provideAnalytics and by the fallback reporter in
     * provideTelemetryReporter.
     */
    @Singleton
    @Provides
    fun provideXplatEventReporter(
    ): MetricaEventLogger {
        return MetricaEventLogger()
    }

    /**
     * EventReporter resolves to the AnalyticsReporter from provideAnalytics, so SDK clients log
     * through the same reporter as the rest of the graph.
     */
    @Singleton
    @Provides
    fun provideEventReporter(
        analytics: AnalyticsReporter,
    ): EventReporter {
        return analytics
    }

    /**
     * Wraps the environment given to Builder.setEnvironment; provideTelemetryReporter reads the
     * base URL from it.
     */
    @Singleton
    @Provides
    fun provideLibraryBuildConfig(): EnvironmentConfig {
        return EnvironmentConfig(paymentEnvironment)
    }

    /**
     * Packs analytics, as both EventReporter and PaymentComponent, and the interceptor, as
     * CommonComponent, into the adapter handed to the PaymentFlow config.
     */
    @Singleton
    @Provides
    fun provideDependencies(
        eventReporter: EventReporter,
        environment: PaymentComponent,
        networkInterceptor: CommonComponent
    ): SdkDependencies {
        return SdkDependenciesAdapter(
            eventReporter = eventReporter,
            environment = environment,
            networkInterceptor = networkInterceptor
        )
    }

    /**
     * Reads purchaseInteractor off the built PaymentFlow; the cast throws ClassCastException if
     * the flow from SdkSetup is not a PaymentKitBinder.
     */
    @Singleton
    @Provides
    fun provideXplatPaymentApi(
        paymentApi: PaymentFlow
    ): PurchasePaymentInteractor {
        return (paymentApi as PaymentKitBinder).purchaseInteractor
    }

    /**
     * One HeaderStore backs AdditionalParams for both the analytics reporter and the tracing
     * interceptor, so both see the same parameters.
     */
    @Singleton
    @Provides
    fun provideAdditionalParamsHolder(): AdditionalParams {
        return HeaderStore()
    }

    /**
     * Chooses the Interceptor that is also bound as CommonComponent and OpenTelemetryReporter. It
     * cannot inject AnalyticsReporter, because provideAnalytics itself needs this Interceptor. For
     * that reason the error path builds a one-off reporter with only the Metrica logger.
     */
    @Singleton
    @Provides
    fun provideTelemetryReporter(
        additionalParamsHolder: AdditionalParams,
        libraryBuildConfig: EnvironmentConfig,
        xplatEventReporter: MetricaEventLogger,
        preferences: SharedPreferences,
    ): Interceptor {
        // The flag is read only once, when the singleton is first created, so a later change to
        // the flag takes effect only in a new component.
        if (FeatureFlags.isTelemetryEnabled(preferences)) {
            // Any Throwable from building the resource, tracer provider, SDK or tracer reaches the
            // catch below.
            return try {
                // The path is appended directly to the base URL, so that URL must end with a slash
                // for the two parts to join correctly.
                val traceEndPoint = libraryBuildConfig.getMobPaymentBaseUrl() + "tracing/v1/traces"
                // Merges the default resource with attributes whose values are "payment-sdk" and
                // the trace endpoint.
                val resource: Resource = Resource.f().merge(
                    Resource.create(Attributes.of(JN.a_2.L0, "payment-sdk", JN.a_2.V, traceEndPoint))
                )
                // Registers two span processors; the second wraps an OTLP HTTP exporter that sends
                // spans to the same trace endpoint.
                val tracerProvider: SdkTracerProvider = SdkTracerProvider.builder()
                    .addSpanProcessor(HN.j_2.e(vN.a_2.a()))
                    .addSpanProcessor(
                        HN.a_2.g(OtlpHttpSpanExporter.builder().setEndpoint(traceEndPoint).build()).a()
                    )
                    .c(resource)
                    .build()
                // Only the W3C baggage propagator is registered with this SDK instance.
                val tracer: Tracer = OpenTelemetrySdk.builder()
                    .setTracerProvider(tracerProvider)
                    .setPropagators(ContextPropagators.create(W3CBaggagePropagator.getInstance()))
                    .a()
                    .getTracer("android-tracer", "1.0.0")
                // The tracing interceptor receives the tracer, the shared header store and the
                // application context.
                TracingInterceptor(
                    tracer,
                    additionalParamsHolder,
                    context
                )
            } catch (e: Throwable) {
                // Если трассировку настроить не удалось, сообщаем об ошибке и работаем без неё.
                AnalyticsReporter(
                    mutableListOf<BridarelLogger>(xplatEventReporter),
                    additionalParamsHolder
                ).logEvent(
                    AnalyticsEvents.instance.errorEvent(ErrorMapper.map(e).message)
                )
                RequestIdInterceptor()
            }
        }

        // Reached only when the flag is off, since both the success and the failure path inside
        // the if have already returned.
        return RequestIdInterceptor()
    }

    @Singleton
    @Provides
    fun provideAdditionalSettings(): AdditionalSettings {
        return additionalSettings
    }

    /**
     * Card validators are built once from cardValidationConfig and shared by every consumer.
     */
    @Singleton
    @Provides
    fun provideXplatConfig(): CardValidators {
        return CardValidatorFactory.createValidators(
            cardValidationConfig = additionalSettings.cardValidationConfig
        )
    }

    /**
     * Проперти параметров печати ошибок на консоль.
     */
    @Singleton
    @Provides
    fun provideConsoleLoggingMode(): ConsoleLoggingMode {
        return consoleLoggingMode
    }

    /**
     * PaymentComponent is the same AnalyticsReporter object that is bound as EventReporter.
     */
    @Singleton
    @Provides
    fun bindAnalytics(analytics: AnalyticsReporter): PaymentComponent {
        return analytics;
    }

    /**
     * CommonComponent is the chosen Interceptor itself, whichever kind it is.
     */
    @Singleton
    @Provides
    fun bindNetworkInterceptor(openTelemetryReporter: Interceptor): CommonComponent {
        return openTelemetryReporter
    }

    /**
     * Each event goes to the Metrica logger and to the chosen interceptor, with the shared header
     * store as its parameters.
     */
    @Singleton
    @Provides
    fun provideAnalytics(
        eventReporter: Interceptor,
        additionalParamsHolder: AdditionalParams,
        xplatEventReporter: MetricaEventLogger
    ): AnalyticsReporter {
        return AnalyticsReporter(
            mutableListOf<BridarelLogger>(
                xplatEventReporter,
                eventReporter,
            ),
            additionalParamsHolder
        )
    }

    /**
     * Returns the same interceptor object, typed as OpenTelemetryReporter.
     */
    @Singleton
    @Provides
    fun bindOpenTelemetry(openTelemetryReporter: Interceptor): OpenTelemetryReporter {
        return openTelemetryReporter
    }

    /**
     * Copies most additional settings into the config builder from SdkSetup. It also passes the
     * injected payer and merchant, the nullable ActivityProvider from the Builder, the callbacks
     * holder and the SDK dependencies adapter.
     */
    @Singleton
    @Provides
    fun providePaymentApi(
        factory: SdkSetup,
        payer: Payer,
        merchant: Merchant,
        callbacksHolder: PaymentCallbacksHolder,
        additionalComponent: SdkDependencies,
    ): PaymentFlow {
        return factory
            .createConfig()
            .setPayer(payer)
            .setMerchant(merchant)
            .setAppInfo(additionalSettings.appInfo)
            .setBrowserCards(additionalSettings.browserCards)
            .setEnableCashPayments(additionalSettings.enableCashPayments)
            .setExchangeOauthToken(additionalSettings.exchangeOauthToken)
            .setForceCVV(additionalSettings.forceCVV)
            .setGooglePayData(additionalSettings.googlePayData)
            .setSdkConfig(sdkConfig)
            .setPassportToken(additionalSettings.passportToken)
            .setPartition(additionalSettings.partition)
            .setCurrency(additionalSettings.currency)
            .setRegionId(additionalSettings.regionId)
            .setPaymentMethodsFilter(additionalSettings.paymentMethodsFilter)
            .setCallbacks(callbacksHolder)
            .setPos(additionalSettings.pos)
            .setAllowedCardNetworks(additionalSettings.allowedCardNetworks)
            .setUseVerificationStatusPolling(additionalSettings.useVerificationStatusPolling)
            .setIntegrationProfileId(additionalSettings.integrationProfileId)
            .setSupportConfig(SupportConfig.default())
            .setAdditionalComponent(additionalComponent)
            .build()
    }

    /**
     * Derived from the payer and the personal-info config in additional settings.
     */
    @Singleton
    @Provides
    fun providePersonalInfoVisibility(): PersonalInfoVisibility {
        return PersonalInfoVisibility.create(payer, additionalSettings.personalInfoConfig)
    }

    /**
     * The setup is created with MetricaInitMode.DO_NOT_INIT, along with the module's context,
     * environment and logging mode.
     */
    @Singleton
    @Provides
    fun provideFactory(
    ): SdkSetup {
        return SdkSetup(
            context = context,
            environment = paymentEnvironment,
            consoleLoggingMode = consoleLoggingMode,
            metricaInitMode = MetricaInitMode.DO_NOT_INIT
        )
    }

    @Provides
    @Named("environment")
    @Singleton
    fun provideEnvironment(): PaymentSdkEnvironment {
        return paymentEnvironment
    }

    /**
     * Private preferences file holding feature flags; provideTelemetryReporter reads the telemetry
     * flag from it.
     */
    @Singleton
    @Provides
    fun provideFlagsPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences("flags_preferencese", Context.MODE_PRIVATE)
    }

    /**
     * Every lateinit field must be set before build, or reading it throws
     * UninitializedPropertyAccessException; only the ActivityProvider and the listener key may be
     * left unset.
     */
    class Builder {
        private lateinit var context: Context
        private lateinit var payer: Payer
        private lateinit var merchant: Merchant
        private lateinit var additionalSettings: AdditionalSettings
        private var sdkConfig: ActivityProvider? = null
        private lateinit var environment: PaymentSdkEnvironment
        private lateinit var consoleLoggingMode: ConsoleLoggingMode
        private var listenerKey: String = ""

        fun build(): PaymentModule2 {
            return PaymentModule2(
                context = context,
                payer = payer,
                listenerKey = listenerKey,
                merchant = merchant,
                additionalSettings = additionalSettings,
                sdkConfig = sdkConfig,
                paymentEnvironment = environment,
                consoleLoggingMode = consoleLoggingMode
            )
        }

        fun setContext(context: Context): Builder {
            // Keeps the application context, so the long-lived module never holds an Activity
            // passed in here.
            this.context = context.applicationContext
            return this
        }

        fun setPayer(payer: Payer): Builder {
            this.payer = payer
            return this
        }

        fun setMerchant(merchant: Merchant): Builder {
            this.merchant = merchant
            return this
        }

        fun setAdditionalSettings(additionalSettings: AdditionalSettings): Builder {
            this.additionalSettings = additionalSettings
            return this
        }

        /**
         * Null is allowed; the value reaches the PaymentFlow config through setSdkConfig.
         */
        fun setCallbacks(callbacks: ActivityProvider?): Builder {
            sdkConfig = callbacks
            return this
        }

        fun setEnvironment(environment: PaymentSdkEnvironment): Builder {
            this.environment = environment
            return this
        }

        fun setConsoleLoggingMode(consoleLoggingMode: ConsoleLoggingMode): Builder {
            this.consoleLoggingMode = consoleLoggingMode
            return this
        }

        fun setEventListenerKey(eventListenerKey: String): Builder {
            this.listenerKey = eventListenerKey
            return this
        }
    }

    /**
     * Адаптер зависимостей SDK
     */
    internal class SdkDependenciesAdapter(
        override val eventReporter: EventReporter,
        private val environment: PaymentComponent,
        private val networkInterceptor: CommonComponent
    ) : SdkDependencies {

        /**
         * Returns the analytics reporter that provideDependencies passes in as the environment.
         */
        override fun getPaymentComponent(): PaymentComponent {
            return environment
        }

        /**
         * Returns the Interceptor chosen by provideTelemetryReporter.
         */
        override fun getCommonComponent(): CommonComponent {
            return networkInterceptor
        }
    }
}
