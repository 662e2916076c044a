/*
 * Builds the networking and payment-service layer. A PaymentSdkEnvironment becomes an
 * EnvironmentConfig, and SdkClientFactory turns that into three clients: a PaymentApiClient, a
 * PaymentApi session and a merchant NetworkClient. The polling config is a Timestamped shared by
 * the payment interactor and the card binder. Available payment methods pass through a decorator
 * chain, which AvailableMethodsLoader receives together with the PaymentApi and the SBP tokens
 * flag.
 */
package com.yandex.payment.sdk.core.di.modules

import android.content.Context
import com.yandex.payment.sdk.core.data.BrowserCard
import com.yandex.payment.sdk.core.data.ConsoleLoggingMode
import com.yandex.payment.sdk.core.data.Merchant
import com.yandex.payment.sdk.core.data.Payer
import com.yandex.payment.sdk.core.data.PaymentMethodsFilter
import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment
import com.yandex.payment.sdk.core.utils.EnvironmentConfig
import com.yandex.payment.sdk.core.utils.SdkClientFactory
import com.yandex.payment.sdk.core.utils.toPaymentMethod
import com.yandex.payment.sdk.core.utils.toXplatPaymentMethodsFilter
import com.yandex.xplat.common.Interceptor
import com.yandex.xplat.payment.sdk.AddMethodsDecorator
import com.yandex.xplat.payment.sdk.AvailableMethodsLoader
import com.yandex.xplat.payment.sdk.ChatSilenceUpdateAction
import com.yandex.xplat.payment.sdk.CardBindingRequester
import com.yandex.xplat.payment.sdk.EventReporter
import com.yandex.xplat.payment.sdk.MethodFilter
import com.yandex.xplat.payment.sdk.MethodsDecorationChain
import com.yandex.xplat.payment.sdk.NetworkClient
import com.yandex.xplat.payment.sdk.PaymentApi
import com.yandex.xplat.payment.sdk.PaymentApiClient
import com.yandex.xplat.payment.sdk.PaymentMethodsDecorator
import com.yandex.xplat.payment.sdk.PurchasePaymentInteractor
import com.yandex.xplat.payment.sdk.ShowSbpTokensFlag
import com.yandex.xplat.payment.sdk.Timestamped
import app.payments.googlepay.GooglePayLauncher
import payment.flow.GooglePayAvailabilityFilter
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class PaymentServicesModule {

    /**
     * For example, a defaultDelayMillis of 500 becomes 500 and 0 becomes null. httpTimeoutMillis
     * is always passed through unchanged.
     */
    @Provides
    fun createPollingConfig(config: EnvironmentConfig) = Timestamped(
        // A zero delay is passed on as null.
        config.defaultDelayMillis.takeIf { it != 0L },
        config.httpTimeoutMillis
    )

    /**
     * The argument order differs from the parameter order: partition is passed after
     * consoleLoggingMode. Any change must follow the order createPaymentClient expects, not the
     * order the parameters are declared.
     */
    @Provides
    fun createDiehardBackendApi(
        libraryBuildConfig: EnvironmentConfig,
        @Named("passportToken") oauthToken: String?,
        @Named("partition") partition: String?,
        consoleLoggingMode: ConsoleLoggingMode,
        eventReporter: EventReporter,
        newInterceptor: Interceptor,
        context: Context,
        payer: Payer,
        @Named("exchangeOauthToken") exchangeToken: Boolean,
        @Named("userAgent") userAgent: String,
    ): PaymentApiClient = SdkClientFactory.createPaymentClient(
        libraryBuildConfig,
        oauthToken,
        consoleLoggingMode,
        partition,
        eventReporter,
        newInterceptor,
        context,
        payer,
        exchangeToken,
        userAgent,
    )

    /**
     * The interactor receives the same Timestamped polling config and CardBindingRequester types
     * that the card binder uses.
     */
    @Provides
    fun createPaymentProcessor(
        mobileBackendApi: PaymentApi,
        extendedEventReporter: EventReporter,
        tokenizeService: CardBindingRequester,
        checkPaymentPollingConfig: Timestamped,
    ): PurchasePaymentInteractor = PurchasePaymentInteractor(
        mobileBackendApi,
        extendedEventReporter,
        tokenizeService,
        checkPaymentPollingConfig
    )

    /**
     * Every provider here that takes an EnvironmentConfig, including the clients and the polling
     * config, depends on this conversion from the named "environment" value.
     */
    @Provides
    fun createLibraryBuildConfig(
        @Named("environment") environment: PaymentSdkEnvironment
    ): EnvironmentConfig = EnvironmentConfig(environment)

    /**
     * Every argument except userAgent is positional, with context, payer and merchant first. That
     * order must match createPaymentSession's own parameter list.
     */
    @Provides
    fun createMobileBackendApi(
        context: Context,
        payer: Payer,
        merchant: Merchant,
        @Named("exchangeOauthToken") exchangeToken: Boolean,
        @Named("forceCVV") forceCvv: Boolean,
        @Named("passportToken") oauthToken: String?,
        @Named("partition") partition: String?,
        libraryBuildConfig: EnvironmentConfig,
        consoleLoggingMode: ConsoleLoggingMode,
        eventReporter: EventReporter,
        networkInterceptor: Interceptor,
        @Named("integrationProfileId") integrationProfileId: String?,
        @Named("userAgent") userAgent: String,
    ): PaymentApi =
        SdkClientFactory.createPaymentSession(
            context,
            payer,
            merchant,
            exchangeToken,
            forceCvv,
            oauthToken,
            libraryBuildConfig,
            consoleLoggingMode,
            partition,
            eventReporter,
            networkInterceptor,
            integrationProfileId,
            userAgent = userAgent,
        )

    @Provides
    fun createMerchantService(
        merchant: Merchant,
        libraryBuildConfig: EnvironmentConfig,
        consoleLoggingMode: ConsoleLoggingMode,
        newInterceptor: Interceptor,
        eventReporter: EventReporter,
        context: Context,
        @Named("userAgent") userAgent: String,
    ): NetworkClient {
        // Here context is passed before eventReporter, the reverse of the declared parameters.
        // Keep the factory's order if you edit this call.
        return SdkClientFactory.createMerchantSession(
            merchant,
            libraryBuildConfig,
            consoleLoggingMode,
            newInterceptor,
            context,
            eventReporter,
            userAgent,
        )
    }

    @Provides
    fun createPaymentMethodsDecorator(
        googlePayAvailabilityChecker: GooglePayLauncher.ReadyToPayChecker,
        @Named("enableCashPayments") enableCashPayments: Boolean,
        browserCards: List<BrowserCard>,
        paymentMethodsFilter: PaymentMethodsFilter
    ): PaymentMethodsDecorator {
        // Decorators are registered in this order: the Google Pay availability filter, then the
        // user's method filter, then the browser cards, then ChatSilenceUpdateAction with the cash
        // flag. Browser cards whose toPaymentMethod returns null are dropped, so three cards with
        // one unconvertible become two added methods.
        return MethodsDecorationChain()
            .addDecorator(GooglePayAvailabilityFilter(googlePayAvailabilityChecker))
            .addDecorator(MethodFilter(toXplatPaymentMethodsFilter(paymentMethodsFilter)))
            .addDecorator(AddMethodsDecorator(browserCards.mapNotNull { it.toPaymentMethod() }.toMutableList()))
            .addDecorator(ChatSilenceUpdateAction(enableCashPayments))
    }

    /**
     * The return type is inferred as AvailableMethodsLoader. Note that eventReporter is passed
     * before the decorator chain, the reverse of the declared parameter order.
     */
    @Provides
    fun createSbpTokensService(
        mobileBackendApi: PaymentApi,
        showSBPTokensFlag: ShowSbpTokensFlag,
        paymentMethodsDecorator: PaymentMethodsDecorator,
        eventReporter: EventReporter,
    ) = AvailableMethodsLoader(
        mobileBackendApi,
        showSBPTokensFlag,
        eventReporter,
        paymentMethodsDecorator
    )
}
