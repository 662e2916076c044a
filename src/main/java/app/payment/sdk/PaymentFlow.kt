/*
 * Defines the payment flow contract and its builder. Callers set parameters on PaymentFlowBuilder
 * in any order, then call build, which checks the required ones, fills in analytics and networking
 * defaults and returns a PaymentKitSession as the PaymentFlow. The flow then exposes callback
 * groups and actions for card payments, SBP payments and card binding, each of which takes a
 * PaymentCallback.
 */
package app.payment.sdk

import android.content.Context
import app.payment.sdk.MetricaEventLogger
import com.yandex.payment.sdk.core.data.AppInfo
import com.yandex.payment.sdk.core.data.CardId
import com.yandex.payment.sdk.core.data.ConsoleLoggingMode
import com.yandex.payment.sdk.core.data.GooglePayAllowedCardNetworks
import com.yandex.payment.sdk.core.data.GooglePayData
import com.yandex.payment.sdk.core.data.Merchant
import com.yandex.payment.sdk.core.data.MetricaInitMode
import com.yandex.payment.sdk.core.data.OrderDetails
import com.yandex.payment.sdk.core.data.OrderInfo
import com.yandex.payment.sdk.core.data.Payer
import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.data.PaymentMethodsFilter
import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment
import com.yandex.payment.sdk.core.data.PaymentSettings
import com.yandex.payment.sdk.core.data.PaymentToken
import com.yandex.payment.sdk.core.data.SbpChallengeInfo
import com.yandex.payment.sdk.core.utils.HeaderStore
import com.yandex.payment.sdk.core.utils.PaymentCallback
import com.yandex.payment.sdk.core.utils.SdkDependencies
import com.yandex.xplat.common.Interceptor
import com.yandex.xplat.payment.sdk.AnalyticsReporter
import com.yandex.xplat.payment.sdk.EventReporter
import com.yandex.xplat.payment.sdk.Reporter
import bridarel.BridarelLogger
import payment.PaymentKitSession
import payment.RequestInterceptor
import payment.flow.ActivityProvider
import payment.flow.PaymentCallbacks
import payment.flow.PaymentListener
import payment.flow.SdkCallbacks
import payment.flow.withOverrides

interface PaymentFlow {

    /**
     * These return the callback groups a host uses to drive this flow: SDK events, order details
     * and card actions.
     */
    fun getSdkCallbacks(): SdkCallbacks
    fun getOrderCallbacks(): OrderDetailsCallback
    fun getCardActions(): PaymentActions

    /**
     * isContinuance defaults to false, so callers that start a fresh payment can omit it.
     */
    fun startPayment(paymentToken: PaymentToken, orderInfo: OrderInfo, isContinuance: Boolean = false, callback: PaymentCallback)

    fun startSbpPayment(callback: PaymentCallback)
    fun startCardBinding(callback: PaymentCallback)
    fun startBinding(callback: PaymentCallback)

    interface OrderDetailsCallback {
        fun onOrderDetails(orderDetails: OrderDetails, callback: PaymentCallback)
    }

    interface PaymentActions {
        fun startWithToken(callback: PaymentCallback)
        fun payWithCard(cardId: String, callback: PaymentCallback)
        fun addCard(amount: String, currency: String, callback: PaymentCallback)
        fun removeCard(cardId: CardId, callback: PaymentCallback)
        fun confirmSbp(
            bankId: String,
            mdOrder: String,
            mEnv: String,
            method: SbpChallengeInfo.SbpChallengeMethod,
            callback: PaymentCallback
        )
        fun verifyCard(cardId: CardId, callback: PaymentCallback)
        /**
         * challenge is optional; its type is a function that receives a String consumer, which
         * lets the value be delivered later rather than returned.
         */
        fun requestCvc(mdOrder: String, challenge: (((String) -> Unit) -> Unit)?, callback: PaymentCallback)
        fun cancel()
    }

    /**
     * Collects session settings in mutable fields. Every setter returns the same builder for
     * chaining, so the last value set for a field wins, and unset fields keep the defaults below.
     */
    @Suppress("unused")
    class PaymentFlowBuilder(
        private val context: Context,
        private val environment: PaymentSdkEnvironment,
        private val consoleLoggingMode: ConsoleLoggingMode,
        private val metricaInitMode: MetricaInitMode,
    ) {
        private var redirectUrl: String? = null
        /**
         * userAgent starts empty rather than null and is passed on as is when it is not set.
         */
        private var userAgent: String = ""
        private var payer: Payer? = null
        private var merchant: Merchant? = null
        private var callbacks: PaymentCallbacks? = null
        private var cardFilter: ActivityProvider? = null
        private var overridesEnabled = false
        private var googlePayEnabled: Boolean = false
        private var orderId: String? = null
        private var theme: Int = 225
        private var googlePayData: GooglePayData? = null
        private var cardScanEnabled: Boolean = false
        private var autoPay: Boolean = false
        private var merchantLogin: String? = null
        private var failUrl: String? = null
        private var returnUrl: String? = null
        private var showSbp: Boolean = false
        /**
         * reporter, eventReporter and interceptor stay null unless withComponent supplies them;
         * build then substitutes defaults.
         */
        private var reporter: Reporter? = null
        private var eventReporter: EventReporter? = null
        private var interceptor: Interceptor? = null
        private var appInfo: AppInfo = AppInfo.empty
        private var browserCards: List<Any> = emptyList()
        private var filter: PaymentMethodsFilter = PaymentMethodsFilter()
        /**
         * Google Pay card networks default to the Visa value when allowedCardNetworks is not
         * called.
         */
        private var allowedCardNetworks = GooglePayAllowedCardNetworks.Visa

        /**
         * Accepts any object but uses it only when it implements SdkDependencies. In that case it
         * takes the event reporter, the payment component as reporter and the common component as
         * interceptor; anything else leaves the builder unchanged.
         */
        fun withComponent(additionalComponent: Any): PaymentFlowBuilder {
            (additionalComponent as? SdkDependencies)?.also { deps ->
               eventReporter = deps.eventReporter
               reporter = deps.paymentComponent
               interceptor = deps.commonComponent
            }
            return this
        }

        fun appInfo(appInfo: AppInfo): PaymentFlowBuilder{
            this.appInfo = appInfo
            return this
        }

        fun browserCards(browserCards: List<Any>): PaymentFlowBuilder {
            this.browserCards = browserCards
            return this
        }

        fun build(): PaymentFlow {
            // Payer, merchant and callbacks are required; a missing one fails with
            // IllegalArgumentException before anything is created.
            val payer = payer ?: throw IllegalArgumentException("Provide Payer parameter")
            val merchant = merchant ?: throw IllegalArgumentException("Provide Merchant parameter")
            val callbacks = callbacks ?: throw IllegalArgumentException("Provide payment callbacks")
            // The default reporter logs through a single MetricaEventLogger and is built even when
            // both reporters were supplied through withComponent.
            val eventLogger = mutableListOf<BridarelLogger>(MetricaEventLogger())
            val defaultReporter = AnalyticsReporter(eventLogger, HeaderStore())
            // When neither reporter was supplied, the same AnalyticsReporter object serves as both
            // reporter and event reporter.
            val reporter = reporter ?: defaultReporter
            val eventReporter = eventReporter ?: defaultReporter
            // Without an injected interceptor, a new RequestInterceptor is used.
            val interceptor = interceptor ?: RequestInterceptor()
            // The session gets the filter produced by withOverrides, not the stored filter itself.
            val filter = filter.withOverrides(overridesEnabled)
            // Arguments are passed by position, so their order must match the PaymentKitSession
            // constructor; reordering them would silently swap same-typed values such as the URL
            // strings or the boolean flags.
            return PaymentKitSession(
                context,
                payer,
                merchant,
                callbacks,
                cardFilter,
                googlePayEnabled,
                orderId,
                theme,
                googlePayData,
                cardScanEnabled,
                autoPay,
                failUrl,
                returnUrl,
                showSbp,
                appInfo,
                browserCards,
                filter,
                environment,
                consoleLoggingMode,
                merchantLogin,
                allowedCardNetworks,
                metricaInitMode,
                reporter,
                eventReporter,
                interceptor,
                redirectUrl,
                userAgent
            )
        }

        fun orderId(orderId: String?) = apply { this.orderId = orderId }
        fun autoPay(autoPay: Boolean) = apply { this.autoPay = autoPay }
        fun googlePayEnabled(googlePayEnabled: Boolean) = apply { this.googlePayEnabled = googlePayEnabled }
        fun cardScanEnabled(cardScanEnabled: Boolean) = apply { this.cardScanEnabled = cardScanEnabled }
        fun googlePayData(googlePayData: GooglePayData?) = apply { this.googlePayData = googlePayData }
        /**
         * setFilter stores the ActivityProvider cardFilter, which is separate from the
         * PaymentMethodsFilter set through filter.
         */
        fun setFilter(cardFilter: ActivityProvider?) = apply { this.cardFilter = cardFilter }
        fun allowedCardNetworks(allowedCardNetworks: GooglePayAllowedCardNetworks) = apply { this.allowedCardNetworks = allowedCardNetworks }
        fun setRedirectUrl(redirectUrl: String?) = apply { this.redirectUrl = redirectUrl }
        fun merchant(merchant: Merchant) = apply { this.merchant = merchant }
        fun setReturnUrl(returnUrl: String?) = apply { this.returnUrl = returnUrl }
        fun setFailUrl(failUrl: String?) = apply { this.failUrl = failUrl }
        fun payer(payer: Payer) = apply { this.payer = payer }
        fun callbacks(callbacks: PaymentCallbacks) = apply { this.callbacks = callbacks }
        fun filter(filter: PaymentMethodsFilter) = apply { this.filter = filter }
        fun setMerchantLogin(merchantLogin: String?) = apply { this.merchantLogin = merchantLogin }
        fun setTheme(theme: Int) = apply { this.theme = theme }
        fun showSbp(showSbp: Boolean) = apply { this.showSbp = showSbp }
        fun userAgent(userAgent: String) = apply { this.userAgent = userAgent }
    }

    /**
     * A single process-wide mutable flag held by the companion and shared by every PaymentFlow
     * user.
     */
    companion object DEFAULTS {
        var isDebugEnabled = false
    }

    /**
     * A separate contract for a payment process: it takes a chosen method for an order, checks
     * cards, lists methods and settings, and can be cancelled or given a listener.
     */
    interface PaymentProcess {
        fun onPaymentMethod(paymentMethod: PaymentMethod, orderId: String, callback: PaymentCallback)
        fun isCardValid(cardId: CardId): Boolean
        fun cancel()
        fun setListener(listener: PaymentListener)
        fun getMethods(): List<Any>
        fun  getSettings(): PaymentSettings
    }
}
