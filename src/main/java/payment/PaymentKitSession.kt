/*
 * Wraps one payment SDK component, built at construction from the payer, merchant, order and
 * environment settings, and forwards method queries, card binding and payments to it. A payment
 * runs in a session component: startPayment builds one, starts its flow and stores it only once
 * the flow reports success, and the stored session is cleared on error or when it finishes. CVN,
 * new-card and readiness calls act only on the stored session, while binding and SBP calls go
 * straight to the SDK component. In CORE metrica mode the reporter is tagged with the payer,
 * merchant, a fresh instance id and each payment token.
 */
package payment

import android.content.Context
import app.payment.di.PaymentComponent
import app.payment.di.PaymentComponentBuilders
import app.payment.di.PaymentSessionComponent
import app.payment.sdk.PaymentFlow
import com.yandex.payment.sdk.core.data.AppInfo
import com.yandex.payment.sdk.core.data.ConsoleLoggingMode
import com.yandex.payment.sdk.core.data.GooglePayAllowedCardNetworks
import com.yandex.payment.sdk.core.data.GooglePayData
import com.yandex.payment.sdk.core.data.Merchant
import com.yandex.payment.sdk.core.data.MetricaInitMode
import com.yandex.payment.sdk.core.data.OrderInfo
import com.yandex.payment.sdk.core.data.Payer
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentMethodsFilter
import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment
import com.yandex.payment.sdk.core.data.PaymentToken
import com.yandex.payment.sdk.core.utils.AppConfig
import com.yandex.payment.sdk.core.utils.PaymentCallback
import com.yandex.payment.sdk.core.utils.XplatModelMapper
import com.yandex.payment.sdk.feature.flags.FeatureFlags
import com.yandex.xplat.common.Deferred
import com.yandex.xplat.common.Interceptor
import com.yandex.xplat.payment.sdk.AnalyticsEvents
import com.yandex.xplat.payment.sdk.EventReporter
import com.yandex.xplat.payment.sdk.InstanceTypeForAnalytics
import com.yandex.xplat.payment.sdk.NewCard
import com.yandex.xplat.payment.sdk.PurchasePaymentInteractor
import com.yandex.xplat.payment.sdk.Reporter
import com.yandex.xplat.payment.sdk.ShowSbpTokensFlag
import app.payment.sdk.PaymentFlow.OrderDetailsCallback
import app.payment.sdk.PaymentFlow.PaymentActions
import payment.flow.ActivityProvider
import payment.flow.PaymentCallbacks
import payment.flow.PaymentResult
import java.util.UUID

class PaymentKitSession(
    context: Context,
    private val payer: Payer,
    merchant: Merchant,
    callbacks: PaymentCallbacks,
    activityProvider: ActivityProvider?,
    cardPaymentEnabled: Boolean,
    orderId: String?,
    amount: Int,
    googlePayInfo: GooglePayData?,
    cvnStoragePermitted: Boolean,
    mustSaveCardWithPayment: Boolean,
    orderDescription: String?,
    orderName: String?,
    useTestEnv: Boolean,
    appInfo: AppInfo,
    browserCards: List<*>,
    paymentMethodsFilter: PaymentMethodsFilter,
    environment: PaymentSdkEnvironment,
    consoleLoggingMode: ConsoleLoggingMode,
    private val userId: String?,
    gpayAllowedCardNetworks: GooglePayAllowedCardNetworks,
    private val metricaInitMode: MetricaInitMode,
    private val paymentEnvironment: Reporter,
    private val eventReporter: EventReporter,
    networkInterceptor: Interceptor,
    flavor: String?,
    userAgent: String,
) : PaymentFlow,
    PaymentKitSessionHost,
    PaymentKitBinder {

    /**
     * At most one running payment session; null before the first successful start and after a
     * finish, an error or a restart.
     */
    private var session: PaymentSessionComponent? = null
    /**
     * Built once per instance; the SBP-tokens flag is enabled exactly when the payment methods
     * filter enables SBP tokens.
     */
    private val sdk: PaymentComponent = PaymentComponentBuilders.builder()
        .context(context)
        .payer(payer)
        .merchant(merchant)
        .callbacks(callbacks)
        .activityProvider(activityProvider)
        .showSbpTokensFlag(
            if (paymentMethodsFilter.isSbpTokensEnabled()) {
                ShowSbpTokensFlag.enabled
            } else {
                ShowSbpTokensFlag.disabled
            }
        )
        .cardPaymentEnabled(cardPaymentEnabled)
        .orderName(orderName)
        .useTestEnv(useTestEnv)
        .orderId(orderId)
        .amount(amount)
        .googlePayData(googlePayInfo)
        .cvnStoragePermitted(cvnStoragePermitted)
        .mustSaveCardWithPayment(mustSaveCardWithPayment)
        .orderDescription(orderDescription)
        .appInfo(appInfo)
        .browserCards(browserCards)
        .paymentMethodsFilter(paymentMethodsFilter)
        .consoleLoggingMode(consoleLoggingMode)
        .environment(environment)
        .gpayAllowedCardNetworks(gpayAllowedCardNetworks)
        .paymentEnvironment(paymentEnvironment)
        .eventReporter(eventReporter)
        .networkInterceptor(networkInterceptor)
        .flavor(flavor)
        .userAgent(userAgent)
        .build()

    /**
     * The binding component serves both cardActions and bindCard, while the feature component
     * below is what orderCallbacks returns.
     */
    private val bindingManager = sdk.getBindingComponent()
    private val bindingState = sdk.getFeatureComponent()

    /**
     * Declaration order matters: this block runs after the SDK component exists, and each instance
     * registers a new random UUID as its CORE instance id.
     */
    init {
        if (metricaInitMode == MetricaInitMode.CORE) {
            paymentEnvironment.setUid(payer.getUid())
            paymentEnvironment.setMerchantId(merchant.getId())
            paymentEnvironment.setInstance(UUID.randomUUID().toString(), InstanceTypeForAnalytics.CORE)
        }
    }

    /**
     * Read once at construction, so a later change to the feature flag does not affect this
     * instance's restart rule.
     */
    private val coreFlagEnabled: Boolean = FeatureFlags.instance.isRestorePaymentApiForbidden()

    override val sdkCallbacks: PaymentResult
        get() {
            // Each read queries the SDK for available methods again; a success is mapped to
            // payment methods with the mapper's flag set to true, and an error is rewrapped with
            // the same error.
            val sdkCallback = AppConfig.awaitResult(sdk.getPaymentSdk().getAvailableMethods())
            return when (sdkCallback) {
                is PaymentResult.Error -> PaymentResult.Error(sdkCallback.getError())
                is PaymentResult.Success -> PaymentResult.Success(
                    XplatModelMapper.toPaymentMethods(sdkCallback.value, true)
                )
            }
        }

    override val orderCallbacks: OrderDetailsCallback
        get() = bindingState

    override val paymentOptions: Deferred?
        get() = session?.sessionFlow()?.getPaymentOptions()

    override val methods: PurchasePaymentInteractor
        get() = sdk.getPaymentConfig()

    override val cardActions: PaymentActions
        get() = bindingManager

    override fun isPaymentReady(): Boolean {
        return AppConfig.isTrue(session?.sessionFlow()?.isPaymentReady())
    }

    override fun isPaymentAvailable(): Boolean = session?.sessionFlow()?.isPaymentAvailable() ?: false

    override fun startPayment(
        paymentToken: PaymentToken,
        paymentParams: OrderInfo?,
        persistentCvn: Boolean,
        completion: PaymentCallback,
    ) {
        // A second start first reports paymentAlreadyStarted. Traced: with the debug flag off the
        // old session is dropped; with it on and coreFlagEnabled true it is dropped too; with it
        // on and coreFlagEnabled false the flag is cleared and the call returns, leaving the old
        // session in place and not calling completion.
        if (session != null) {
            eventReporter.report(AnalyticsEvents.events().paymentAlreadyStarted())
            // While the shared flag is set, a running session is kept once unless the feature flag forbids it.
            if (PaymentFlow.isDebugEnabled()) {
                if (coreFlagEnabled) session = null
                else {
                    PaymentFlow.setDebugEnabled(false);return
                }
            } else {
                session = null
            }
        }

        // The new session is not stored yet; onFinished clears the field when a session ends, so a
        // finished session is not used by later CVN or card calls.
        val newSession = sdk.getSdkFactory().paymentToken(paymentToken)
            .orderInfo(paymentParams).persistentCvn(persistentCvn)
            .onFinished { session = null }
            .build()

        // Only in CORE mode is the token string handed to the reporter, and this happens before
        // the flow starts.
        if (metricaInitMode == MetricaInitMode.CORE) {
            paymentEnvironment.setPaymentToken(paymentToken.getToken())
        }

        newSession.sessionFlow().start(object : PaymentCallback {
            override fun onSuccess(value: Unit) {
                // Stored before completion runs, so code reacting to success can already reach the
                // session through the CVN and card setters.
                session = newSession
                completion.onSuccess(newSession.sessionFlow())
            }

            override fun onError(error: PaymentKitError) {
                // A failed start leaves no session, so isPaymentAvailable returns false
                // afterwards.
                session = null
                completion.onError(error)
            }
        })
    }

    /**
     * With no stored session the CVN is dropped silently; the same holds for the binding CVN and
     * the new card below.
     */
    override fun setCvnForPayment(cvn: String) {
        session?.sessionFlow()?.setCvnForPayment(cvn)
    }

    override fun setCvnForBinding(cvn: String) {
        session?.sessionFlow()?.setCvnForBinding(cvn)
    }

    override fun setNewCard(card: NewCard) {
        session?.sessionFlow()?.setNewCard(card)
    }

    override fun bindCard(card: NewCard) {
        // Binding goes to the binding component directly with the payer's first name and the
        // possibly null user id; no payment session is needed.
        bindingManager.bind(card, payer.getFirstName(), userId)
    }

    override fun startBinding(completion: PaymentCallback) {
        sdk.getBindingFactory().startBinding(completion)
    }

    override fun startCardBinding(completion: PaymentCallback) {
        sdk.getBindingFactory().startCardBinding(completion)
    }

    override fun startSbpPayment(completion: PaymentCallback) {
        sdk.getBindingFactory().startSbpPayment(completion)
    }
}
