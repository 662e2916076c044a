/*
 * Builds the payment object graph with Dagger's runtime helpers. builder() returns a builder that
 * collects caller settings, and its build() checks the required ones before passing every value to
 * PaymentComponentImpl. That class wraps each value in an InstanceFactory and chains factory
 * providers behind DoubleCheck, so each derived object is created on its first get() and then
 * reused for the life of that component. The component also hands out session builders, whose
 * build() creates a child graph. The child reads the parent's provider fields and adds per-session
 * values, and its sessionFlow() is the entry point.
 */
package app.payment.di;

import android.content.Context;

import com.yandex.payment.sdk.core.data.AppInfo;
import com.yandex.payment.sdk.core.data.ConsoleLoggingMode;
import com.yandex.payment.sdk.core.data.GooglePayAllowedCardNetworks;
import com.yandex.payment.sdk.core.data.GooglePayData;
import com.yandex.payment.sdk.core.data.Merchant;
import com.yandex.payment.sdk.core.data.OrderInfo;
import com.yandex.payment.sdk.core.data.Payer;
import com.yandex.payment.sdk.core.data.PaymentMethodsFilter;
import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment;
import com.yandex.payment.sdk.core.data.PaymentToken;
import com.yandex.payment.sdk.core.di.modules.BindingFactory;
import com.yandex.payment.sdk.core.di.modules.BindingModule;
import com.yandex.payment.sdk.core.di.modules.BindingSourceFactory;
import com.yandex.payment.sdk.core.di.modules.CardBindingServiceFactory;
import com.yandex.payment.sdk.core.di.modules.CardPaymentFactory;
import com.yandex.payment.sdk.core.di.modules.CheckoutFactory;
import com.yandex.payment.sdk.core.di.modules.CheckoutModule;
import com.yandex.payment.sdk.core.di.modules.ContextConfigFactory;
import com.yandex.payment.sdk.core.di.modules.EnvironmentConfigFactory;
import com.yandex.payment.sdk.core.di.modules.GooglePayModule;
import com.yandex.payment.sdk.core.di.modules.MerchantServiceFactory;
import com.yandex.payment.sdk.core.di.modules.MerchantSessionFactory;
import com.yandex.payment.sdk.core.di.modules.MobileBackendApiFactory;
import com.yandex.payment.sdk.core.di.modules.PaymentFlowFactory;
import com.yandex.payment.sdk.core.di.modules.PaymentInfoFactory;
import com.yandex.payment.sdk.core.di.modules.PaymentMethodsFactory;
import com.yandex.payment.sdk.core.di.modules.PaymentOptionsFactory;
import com.yandex.payment.sdk.core.di.modules.PaymentProcessorFactory;
import com.yandex.payment.sdk.core.di.modules.PaymentServicesModule;
import com.yandex.payment.sdk.core.di.modules.SbpTokensFactory;
import com.yandex.payment.sdk.core.di.modules.SdkFactory;
import com.yandex.payment.sdk.core.di.modules.SharedPreferencesFactory;
import com.yandex.payment.sdk.core.di.modules.UiConfigFactory;
import com.yandex.payment.sdk.core.impl.bind.SbpBindingPresenter;
import com.yandex.xplat.common.Interceptor;
import com.yandex.xplat.payment.sdk.AvailableMethodsLoader;
import com.yandex.xplat.payment.sdk.EventReporter;
import com.yandex.xplat.payment.sdk.PurchasePaymentInteractor;
import com.yandex.xplat.payment.sdk.Reporter;
import com.yandex.xplat.payment.sdk.ShowSbpTokensFlag;

import app.payment.sdk.PaymentFlow;
import app.payments.googlepay.GooglePayDataFactory;
import payment.PaymentSessionFlow;
import payment.PaymentSessionFlowFactory;
import payment.flow.ActivityProvider;
import payment.flow.PaymentCallbacks;
import payment.qr.QrAppResolver;
import payment.qr.QrAppResolverFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Holds no state, and the private constructor prevents instances, so builder() is the only public
 * way in.
 */
public final class PaymentComponentBuilders {

    private PaymentComponentBuilders() {
    }

    /**
     * Returns a new builder on each call, so settings given for one component never carry over
     * into another.
     */
    public static PaymentComponent.Builder builder() {
        return new PaymentComponentBuilder();
    }

    /**
     * Collects the per-session inputs for one PaymentSessionComponentImpl; instances are created
     * only through PaymentComponentImpl.paymentSessionComponentBuilder(), which supplies the
     * parent graph.
     */
    private static final class PaymentSessionComponentBuilderImpl implements
            PaymentSessionComponent.PaymentSessionComponentBuilder {

        /**
         * Parent graph whose provider fields the session graph reads, so singletons such as the
         * mobile backend API are shared by every session built from the same parent.
         */
        private final PaymentComponentImpl component;
        /**
         * Boxed rather than primitive so that null can mean the setter was never called, which
         * build() then rejects.
         */
        private Boolean credit;
        private PaymentToken paymentToken;
        private Function0<Unit> onFinished;
        private OrderInfo orderInfo;

        private PaymentSessionComponentBuilderImpl(PaymentComponentImpl paymentComponent) {
            this.component = paymentComponent;
        }

        @Override
        public PaymentSessionComponentBuilderImpl setOnFinished(Function0<Unit> onFinished) {
            // Preconditions.checkNotNull throws NullPointerException at once, so a null callback
            // fails here instead of later in build().
            this.onFinished = Preconditions.checkNotNull(onFinished);
            return this;
        }

        @Override
        public PaymentSessionComponentBuilderImpl setCredit(boolean credit) {
            // The boolean argument is autoboxed, so this null check cannot fail; it exists only to
            // match the other setters.
            this.credit = Preconditions.checkNotNull(credit);
            return this;
        }

        @Override
        public PaymentSessionComponentBuilderImpl setOrderInfo(OrderInfo orderInfo) {
            // Optional: there is no null check here and build() does not require it, so a null or
            // missing value reaches the graph through a nullable InstanceFactory.
            this.orderInfo = orderInfo;
            return this;
        }

        @Override
        public PaymentSessionComponentBuilderImpl setPaymentToken(PaymentToken paymentToken) {
            this.paymentToken = Preconditions.checkNotNull(paymentToken);
            return this;
        }

        @Override
        public PaymentSessionComponent build() {
            // The token, credit flag and finish callback are required, and the checks run in this
            // order, so the first missing one names the error; for example, a builder with only
            // setCredit called fails with "com.yandex.payment.sdk.core.data.PaymentToken must be
            // set".
            Preconditions.checkBuilderRequirement(paymentToken, PaymentToken.class);
            Preconditions.checkBuilderRequirement(credit, Boolean.class);
            Preconditions.checkBuilderRequirement(onFinished, Function0.class);
            // Every build() creates a new CheckoutModule and a new component with its own
            // DoubleCheck providers, so two sessions share the parent's objects but not their
            // payment flow, processor or session flow.
            return new PaymentSessionComponentImpl(component, new CheckoutModule(), paymentToken, orderInfo, credit, onFinished);
        }
    }

    /**
     * Gathers the settings for one PaymentComponentImpl; build() enforces which settings are
     * mandatory, and each setter returns this so calls can be chained in any order.
     */
    private static final class PaymentComponentBuilder implements PaymentComponent.Builder {

        /**
         * Each field stays null until its setter runs, and build() uses that null to detect a
         * missing required value; the boolean and integer fields are boxed for the same reason.
         */
        private Context context;
        private com.yandex.payment.sdk.core.data.Payer payer;
        private com.yandex.payment.sdk.core.data.Merchant merchant;
        /**
         * Holds the PaymentCallbacks given to setCallbacks, which becomes callbacksProvider and is
         * read by the SBP binding presenter and the session flow.
         */
        private payment.flow.PaymentCallbacks config;
        /**
         * Holds the ActivityProvider given to setOrderDetails; it is optional and becomes
         * orderDetailsProvider for the Google Pay factory.
         */
        private payment.flow.ActivityProvider options;
        private com.yandex.xplat.payment.sdk.ShowSbpTokensFlag showSbpTokensFlag;
        private Boolean exchangeOauthToken;
        private String partition;
        private Boolean verificationStatusPolling;
        private String currency;
        private Integer regionId;
        private GooglePayData googlePayData;
        private Boolean forceCvv;
        private Boolean cashPaymentsEnabled;
        private String passportToken;
        private AppInfo appInfo;
        /**
         * Raw list given to setBrowserCards; it feeds both PaymentMethodsFactory and the session
         * flow through browserCardsProvider.
         */
        private java.util.List paymentMethods;
        private com.yandex.payment.sdk.core.data.PaymentMethodsFilter methodsFilter;
        private com.yandex.payment.sdk.core.data.GooglePayAllowedCardNetworks googlePayNetworks;
        private com.yandex.payment.sdk.core.data.PaymentSdkEnvironment environment;
        private com.yandex.payment.sdk.core.data.ConsoleLoggingMode loggingMode;
        private com.yandex.xplat.payment.sdk.EventReporter eventReporter;
        /**
         * Reporter given to setSdkOptions, which becomes reporterProvider for card binding and the
         * session's payment flow.
         */
        private com.yandex.xplat.payment.sdk.Reporter sdkOptions;
        /**
         * Interceptor given to setPlatformContext, which is handed to the merchant service, the
         * mobile backend API and the merchant session.
         */
        private com.yandex.xplat.common.Interceptor paymentAuth;
        /**
         * Value given to setIntegrationProfileId; it is optional and reaches only the merchant
         * service factory through a nullable provider.
         */
        private String token;
        private String userAgent;

        @Override
        public PaymentComponentBuilder setAppInfo(AppInfo appInfo) {
            this.appInfo = Preconditions.checkNotNull(appInfo);
            return this;
        }

        @Override
        public PaymentComponentBuilder setBrowserCards(java.util.List paymentMethods) {
            this.paymentMethods = Preconditions.checkNotNull(paymentMethods);
            return this;
        }

        @Override
        public PaymentComponentBuilder setConsoleLoggingMode(com.yandex.payment.sdk.core.data.ConsoleLoggingMode loggingMode) {
            this.loggingMode = Preconditions.checkNotNull(loggingMode);
            return this;
        }

        @Override
        public PaymentComponentBuilder setContext(Context context) {
            this.context = Preconditions.checkNotNull(context);
            return this;
        }

        @Override
        public PaymentComponentBuilder setCurrency(String currency) {
            // Optional and not null-checked; it reaches only the card binding service, through a
            // nullable provider.
            this.currency = currency;
            return this;
        }

        @Override
        public PaymentComponentBuilder setCashPaymentsEnabled(boolean cashPaymentsEnabled) {
            this.cashPaymentsEnabled = Preconditions.checkNotNull(cashPaymentsEnabled);
            return this;
        }

        @Override
        public PaymentComponentBuilder setEnvironment(com.yandex.payment.sdk.core.data.PaymentSdkEnvironment environment) {
            this.environment = Preconditions.checkNotNull(environment);
            return this;
        }

        /**
         * Stores an EventReporter, whatever the method name suggests; it becomes
         * eventReporterProvider, which many of the factories below receive.
         */
        @Override
        public PaymentComponentBuilder setPaymentOptions(com.yandex.xplat.payment.sdk.EventReporter eventReporter) {
            this.eventReporter = Preconditions.checkNotNull(eventReporter);
            return this;
        }

        @Override
        public PaymentComponentBuilder setExchangeOauthToken(boolean exchangeOauthToken) {
            this.exchangeOauthToken = Preconditions.checkNotNull(exchangeOauthToken);
            return this;
        }

        @Override
        public PaymentComponentBuilder setForceCvv(boolean forceCvv) {
            this.forceCvv = Preconditions.checkNotNull(forceCvv);
            return this;
        }

        @Override
        public PaymentComponentBuilder setGooglePayData(GooglePayData googlePayData) {
            // Optional; when left null, GooglePayDataFactory receives a provider that yields null.
            this.googlePayData = googlePayData;
            return this;
        }

        @Override
        public PaymentComponentBuilder setOrderDetails(payment.flow.ActivityProvider orderDetails) {
            // Stores the ActivityProvider into the options field, with no null check, because
            // build() treats it as optional.
            this.options = orderDetails;
            return this;
        }

        @Override
        public PaymentComponentBuilder setGooglePayAllowedCardNetworks(GooglePayAllowedCardNetworks networks) {
            this.googlePayNetworks = Preconditions.checkNotNull(networks);
            return this;
        }

        @Override
        public PaymentComponentBuilder setIntegrationProfileId(String token) {
            // Stored in the token field without a null check, since build() does not require it.
            this.token = token;
            return this;
        }

        @Override
        public PaymentComponentBuilder setMerchant(com.yandex.payment.sdk.core.data.Merchant merchant) {
            this.merchant = Preconditions.checkNotNull(merchant);
            return this;
        }

        @Override
        public PaymentComponentBuilder setPlatformContext(com.yandex.xplat.common.Interceptor paymentAuth) {
            this.paymentAuth = Preconditions.checkNotNull(paymentAuth);
            return this;
        }

        @Override
        public PaymentComponentBuilder setPartition(String partition) {
            // Optional partition; both the merchant service and the mobile backend API receive it
            // through a nullable provider.
            this.partition = partition;
            return this;
        }

        @Override
        public PaymentComponentBuilder setPassportToken(String passportToken) {
            // Optional passport token, passed the same nullable way to the merchant service and
            // the mobile backend API.
            this.passportToken = passportToken;
            return this;
        }

        @Override
        public PaymentComponentBuilder setPayer(com.yandex.payment.sdk.core.data.Payer payer) {
            this.payer = Preconditions.checkNotNull(payer);
            return this;
        }

        @Override
        public PaymentComponentBuilder setCallbacks(payment.flow.PaymentCallbacks callbacks) {
            this.config = Preconditions.checkNotNull(callbacks);
            return this;
        }

        @Override
        public PaymentComponentBuilder setSdkOptions(com.yandex.xplat.payment.sdk.Reporter sdkOptions) {
            this.sdkOptions = Preconditions.checkNotNull(sdkOptions);
            return this;
        }

        @Override
        public PaymentComponentBuilder setPaymentMethodsFilter(PaymentMethodsFilter methodsFilter) {
            this.methodsFilter = Preconditions.checkNotNull(methodsFilter);
            return this;
        }

        @Override
        public PaymentComponentBuilder setRegionId(int regionId) {
            // The int is autoboxed, so this check cannot fail; the field is null only when the
            // setter was never called.
            this.regionId = Preconditions.checkNotNull(regionId);
            return this;
        }

        @Override
        public PaymentComponentBuilder setShowSbpTokensFlag(com.yandex.xplat.payment.sdk.ShowSbpTokensFlag showSbpTokensFlag) {
            this.showSbpTokensFlag = Preconditions.checkNotNull(showSbpTokensFlag);
            return this;
        }

        @Override
        public PaymentComponentBuilder setVerificationStatusPolling(boolean verificationStatusPolling) {
            this.verificationStatusPolling = Preconditions.checkNotNull(verificationStatusPolling);
            return this;
        }

        @Override
        public PaymentComponentBuilder setUserAgent(String userAgent) {
            // Unlike the other string setters, this one rejects null, and build() also requires
            // it.
            this.userAgent = Preconditions.checkNotNull(userAgent);
            return this;
        }

        @Override
        public PaymentComponent build() {
            // Checks every required setting in a fixed order and throws IllegalStateException for
            // the first one still null; for example, if both context and userAgent are missing,
            // the message names android.content.Context.
            Preconditions.checkBuilderRequirement(context, Context.class);
            Preconditions.checkBuilderRequirement(payer, com.yandex.payment.sdk.core.data.Payer.class);
            Preconditions.checkBuilderRequirement(merchant, com.yandex.payment.sdk.core.data.Merchant.class);
            Preconditions.checkBuilderRequirement(config, payment.flow.PaymentCallbacks.class);
            Preconditions.checkBuilderRequirement(showSbpTokensFlag, com.yandex.xplat.payment.sdk.ShowSbpTokensFlag.class);
            // Several flags share Boolean.class, so a missing exchangeOauthToken,
            // verificationStatusPolling, forceCvv or cashPaymentsEnabled all produce the same
            // "java.lang.Boolean must be set" message.
            Preconditions.checkBuilderRequirement(exchangeOauthToken, Boolean.class);
            Preconditions.checkBuilderRequirement(verificationStatusPolling, Boolean.class);
            Preconditions.checkBuilderRequirement(regionId, Integer.class);
            Preconditions.checkBuilderRequirement(forceCvv, Boolean.class);
            Preconditions.checkBuilderRequirement(cashPaymentsEnabled, Boolean.class);
            Preconditions.checkBuilderRequirement(appInfo, AppInfo.class);
            Preconditions.checkBuilderRequirement(paymentMethods, java.util.List.class);
            Preconditions.checkBuilderRequirement(methodsFilter, com.yandex.payment.sdk.core.data.PaymentMethodsFilter.class);
            Preconditions.checkBuilderRequirement(googlePayNetworks, com.yandex.payment.sdk.core.data.GooglePayAllowedCardNetworks.class);
            Preconditions.checkBuilderRequirement(environment, com.yandex.payment.sdk.core.data.PaymentSdkEnvironment.class);
            Preconditions.checkBuilderRequirement(loggingMode, com.yandex.payment.sdk.core.data.ConsoleLoggingMode.class);
            Preconditions.checkBuilderRequirement(eventReporter, com.yandex.xplat.payment.sdk.EventReporter.class);
            Preconditions.checkBuilderRequirement(sdkOptions, com.yandex.xplat.payment.sdk.Reporter.class);
            Preconditions.checkBuilderRequirement(paymentAuth, com.yandex.xplat.common.Interceptor.class);
            Preconditions.checkBuilderRequirement(userAgent, String.class);
            // Passes new module instances with the settings, so each built component owns its
            // modules; currency, partition, passportToken, googlePayData, options and token may
            // still be null here.
            return new PaymentComponentImpl(new PaymentServicesModule(), new BindingModule(), new GooglePayModule(), context, payer, merchant, config, options, showSbpTokensFlag, exchangeOauthToken, partition, verificationStatusPolling, currency, regionId, googlePayData, forceCvv, cashPaymentsEnabled, passportToken, appInfo, paymentMethods, methodsFilter, googlePayNetworks, environment, loggingMode, eventReporter, sdkOptions, paymentAuth, token, userAgent);
        }
    }

    /**
     * Child graph for one payment session. Its providers combine the session inputs with the
     * parent's shared providers, and only sessionFlow() exposes a result.
     */
    private static final class PaymentSessionComponentImpl implements PaymentSessionComponent {

        private final PaymentComponentImpl paymentComponent;

        private final PaymentSessionComponentImpl component = this;

        private final PaymentToken paymentToken;

        /**
         * Cached session flow; the first sessionFlow() call triggers creation of the whole chain
         * it depends on.
         */
        private Provider<PaymentSessionFlow> provideSessionFlowProvider;

        /**
         * One payment processor per session, built from this session's payment flow and the
         * parent's Google Pay, payment-method and app-info providers.
         */
        private Provider paymentProcessorProvider;

        private Provider paymentFlowProvider;

        /**
         * Provider of the boxed credit flag, read by both the processor and the session flow.
         */
        private Provider credit;

        private Provider onFinished;

        /**
         * Nullable provider, because order info is optional in the session builder.
         */
        private Provider orderInfo;

        private Provider paymentTokenProvider;

        private PaymentSessionComponentImpl(PaymentComponentImpl paymentComponent, CheckoutModule checkoutModule, PaymentToken paymentToken, OrderInfo orderInfo, Boolean credit, Function0<Unit> onFinished) {
            // The parent must be assigned before initialize() runs, because initialize() reads the
            // parent's provider fields; swapping the two lines would throw NullPointerException.
            this.paymentComponent = paymentComponent;
            this.paymentToken = paymentToken;
            initialize(checkoutModule, paymentToken, orderInfo, credit, onFinished);
        }

        private void initialize(final CheckoutModule checkoutModule, PaymentToken paymentToken, OrderInfo orderInfo, Boolean credit, Function0<Unit> onFinished) {
            // InstanceFactory.create rejects null, which cannot happen here because build() has
            // already required the token.
            this.paymentTokenProvider = InstanceFactory.create(paymentToken);
            this.orderInfo = InstanceFactory.createNullable(orderInfo);
            // One PaymentFlow per session: it combines this session's token and order info with
            // the parent's backend API, merchant service, payment info, config, reporters and
            // checkout.
            this.paymentFlowProvider = DoubleCheck.provider(PaymentFlowFactory.create(checkoutModule,
                    paymentComponent.payerProvider,
                    paymentComponent.showSbpTokensFlagProvider,
                    this.paymentTokenProvider,
                    this.orderInfo,
                    paymentComponent.mobileBackendApiProvider,
                    paymentComponent.merchantServiceProvider,
                    paymentComponent.paymentInfoProvider,
                    paymentComponent.sdkConfigProvider,
                    paymentComponent.eventReporterProvider,
                    paymentComponent.reporterProvider,
                    paymentComponent.checkoutProvider,
                    paymentComponent.environmentConfigProvider));

            // Must be assigned before the processor and session flow factories below, which
            // capture this field's current value.
            this.credit = InstanceFactory.create(credit);

            // Relies on paymentFlowProvider having been set above; if the steps were reordered,
            // the factory would capture null and fail on its first get().
            this.paymentProcessorProvider = DoubleCheck.provider(PaymentProcessorFactory.create(checkoutModule,
                    paymentFlowProvider,
                    paymentComponent.googlePayProvider,
                    paymentComponent.paymentMethodsProvider,
                    paymentComponent.appInfoProvider,
                    paymentComponent.googlePayDataProvider,
                    this.credit,
                    paymentComponent.eventReporterProvider
            ));

            // Wraps the finish callback, which only the session flow receives.
            this.onFinished = InstanceFactory.create(onFinished);

            // The last step, because it needs the processor, the payment flow, the credit flag and
            // the callback that were all set above; DoubleCheck makes it one flow per session.
            this.provideSessionFlowProvider = DoubleCheck.provider(
                    PaymentSessionFlowFactory.create(
                            paymentProcessorProvider,
                            paymentComponent.callbacksProvider,
                            paymentComponent.payerProvider,
                            this.orderInfo,
                            paymentComponent.googlePayProvider,
                            paymentFlowProvider,
                            paymentComponent.browserCardsProvider,
                            this.credit,
                            this.onFinished,
                            paymentComponent.eventReporterProvider

                    )
            );
        }

        /**
         * The first call builds the session flow, processor and payment flow, plus any parent
         * objects not yet created; later calls return the same cached flow.
         */
        @Override
        public PaymentSessionFlow sessionFlow() {
            return provideSessionFlowProvider.get();
        }
    }

    /**
     * Root graph holding the application-wide providers. Provider fields are package-visible
     * inside this outer class, so session components read them directly instead of going through
     * accessors.
     */
    private static final class PaymentComponentImpl implements PaymentComponent {
        /**
         * Self-reference handed to each session builder, so every session links back to this same
         * graph.
         */
        private final PaymentComponentImpl component = this;
        private Provider<Context> contextProvider;
        private Provider<com.yandex.payment.sdk.core.data.Payer> payerProvider;
        private Provider<com.yandex.payment.sdk.core.data.Merchant> merchantProvider;
        private Provider<Boolean> exchangeOauthTokenProvider;
        private Provider<Boolean> forceCvvProvider;
        private Provider<String> passportTokenProvider;
        private Provider<String> partitionProvider;
        /**
         * Several providers are raw because their product types are referred to only through the
         * factories; the accessors cast or return them as needed.
         */
        private Provider environmentConfigProvider;
        private javax.inject.Provider<com.yandex.payment.sdk.core.data.PaymentSdkEnvironment> environmentProvider;
        private javax.inject.Provider<com.yandex.payment.sdk.core.data.ConsoleLoggingMode> loggingModeProvider;
        private Provider<com.yandex.xplat.payment.sdk.EventReporter> eventReporterProvider;
        private Provider<com.yandex.xplat.common.Interceptor> paymentAuthProvider;
        private Provider<String> tokenProvider;
        private Provider<String> userAgentProvider;
        private Provider merchantServiceProvider;
        private Provider<com.yandex.xplat.payment.sdk.ShowSbpTokensFlag> showSbpTokensFlagProvider;
        private Provider uiConfigProvider;
        private Provider<Boolean> cashPaymentsEnabledProvider;
        private Provider<java.util.List> browserCardsProvider;
        private Provider<com.yandex.payment.sdk.core.data.PaymentMethodsFilter> methodsFilterProvider;
        private Provider paymentMethodsProvider;
        private Provider sbpTokensProvider;
        private Provider<String> currencyProvider;
        private Provider<Integer> regionIdProvider;
        private Provider<Boolean> verificationStatusPollingProvider;
        private Provider sdkConfigProvider;
        private Provider contextConfigProvider;
        private Provider mobileBackendApiProvider;

        private Provider checkoutProvider;
        private Provider<com.yandex.xplat.payment.sdk.Reporter> reporterProvider;
        private Provider cardBindingServiceProvider;
        private Provider bindingSourceProvider;
        private Provider<payment.flow.PaymentCallbacks> callbacksProvider;
        private Provider sharedPreferencesProvider;

        private Provider<SbpBindingPresenter> sbpBindingPresenterProvider;

        private Provider<GooglePayData> googlePayDataProvider;
        private Provider<payment.flow.ActivityProvider> orderDetailsProvider;
        private Provider<GooglePayAllowedCardNetworks> googlePayNetworksProvider;
        private Provider googlePayProvider;
        private Provider paymentInfoProvider;
        private Provider<app.payment.sdk.PaymentFlow.OrderDetailsCallback> orderDetailsCallbackProvider;

        private Provider merchantSessionProvider;
        private Provider<payment.qr.QrAppResolver> qrAppResolverProvider;

        private Provider<com.yandex.xplat.payment.sdk.PurchasePaymentInteractor> PurchasePaymentInteractorProvider;

        private Provider<AppInfo> appInfoProvider;

        /**
         * Delegates everything to initialize(); no object is created yet, because DoubleCheck
         * defers each factory until its first get().
         */
        private PaymentComponentImpl(PaymentServicesModule paymentServicesModule, BindingModule bindingModule,
                GooglePayModule googlePayModule, Context context, Payer payer, Merchant merchant,
                PaymentCallbacks callbacks, ActivityProvider orderDetails, ShowSbpTokensFlag showSbpTokensFlag,
                Boolean exchangeOauthToken, String partition, Boolean verificationStatusPolling, String currency,
                Integer regionId, GooglePayData googlePayData, Boolean forceCvv, Boolean cashPaymentsEnabled,
                String passportToken, AppInfo appInfo, List browserCards, PaymentMethodsFilter methodsFilter,
                GooglePayAllowedCardNetworks googlePayNetworks, PaymentSdkEnvironment environment,
                ConsoleLoggingMode loggingMode, EventReporter eventReporter, Reporter reporter,
                Interceptor paymentAuth, String token, String userAgent) {
            initialize(paymentServicesModule, bindingModule, googlePayModule, context, payer, merchant, callbacks,
                    orderDetails, showSbpTokensFlag, exchangeOauthToken, partition, verificationStatusPolling, currency,
                    regionId, googlePayData, forceCvv, cashPaymentsEnabled, passportToken, appInfo, browserCards,
                    methodsFilter, googlePayNetworks, environment, loggingMode, eventReporter, reporter, paymentAuth,
                    token, userAgent);
        }

        /**
         * Steps must run in dependency order: each factory captures the provider fields as they
         * stand when it is created, so a provider must be assigned before any factory that takes
         * it.
         */
        private void initialize(PaymentServicesModule paymentServicesModule, BindingModule bindingModule,
                GooglePayModule googlePayModule, Context context, Payer payer, Merchant merchant,
                PaymentCallbacks callbacks, ActivityProvider orderDetails, ShowSbpTokensFlag showSbpTokensFlag,
                Boolean exchangeOauthToken, String partition, Boolean verificationStatusPolling, String currency,
                Integer regionId, GooglePayData googlePayData, Boolean forceCvv, Boolean cashPaymentsEnabled,
                String passportToken, AppInfo appInfo, List browserCards, PaymentMethodsFilter methodsFilter,
                GooglePayAllowedCardNetworks googlePayNetworks, PaymentSdkEnvironment environment,
                ConsoleLoggingMode loggingMode, EventReporter eventReporter, Reporter reporter,
                Interceptor paymentAuth, String token, String userAgent) {
            // InstanceFactory.create throws on null, which is safe here only because build()
            // already rejected missing required values.
            this.contextProvider = InstanceFactory.create(context);
            this.payerProvider = InstanceFactory.create(payer);
            this.merchantProvider = InstanceFactory.create(merchant);
            this.exchangeOauthTokenProvider = InstanceFactory.create(exchangeOauthToken);
            this.forceCvvProvider = InstanceFactory.create(forceCvv);
            // Optional inputs use createNullable, so their providers may return null to the
            // factories that take them.
            this.passportTokenProvider = InstanceFactory.createNullable(passportToken);
            this.partitionProvider = InstanceFactory.createNullable(partition);
            this.environmentProvider = InstanceFactory.create(environment);
            // Created early because the merchant service, UI config, SDK config, context config,
            // mobile backend API, card binding, Google Pay, merchant session and QR resolver all
            // depend on it.
            this.environmentConfigProvider = DoubleCheck.provider(
                    EnvironmentConfigFactory.create(paymentServicesModule, environmentProvider));
            this.loggingModeProvider = InstanceFactory.create(loggingMode);
            this.eventReporterProvider = InstanceFactory.create(eventReporter);
            this.paymentAuthProvider = InstanceFactory.create(paymentAuth);
            this.tokenProvider = InstanceFactory.createNullable(token);
            this.userAgentProvider = InstanceFactory.create(userAgent);
            // Single merchant service per component, shared by SBP tokens, card binding, the
            // purchase interactor and the sessions' payment flows.
            this.merchantServiceProvider = DoubleCheck.provider(MerchantServiceFactory.create(paymentServicesModule,
                    contextProvider, payerProvider, merchantProvider, exchangeOauthTokenProvider, forceCvvProvider,
                    passportTokenProvider, partitionProvider, environmentConfigProvider, loggingModeProvider,
                    eventReporterProvider, paymentAuthProvider, tokenProvider, userAgentProvider));
            this.showSbpTokensFlagProvider = InstanceFactory.create(showSbpTokensFlag);
            // UI config comes from googlePayModule and is reused by both the payment-method list
            // and the order-details callback.
            this.uiConfigProvider = DoubleCheck.provider(
                    UiConfigFactory.create(googlePayModule, contextProvider, environmentConfigProvider));
            this.cashPaymentsEnabledProvider = InstanceFactory.create(cashPaymentsEnabled);
            this.browserCardsProvider = InstanceFactory.create(browserCards);
            this.methodsFilterProvider = InstanceFactory.create(methodsFilter);
            // Builds the payment-method list from the UI config, the cash flag, the browser cards
            // and the filter; it is shared by SBP tokens and each session's processor.
            this.paymentMethodsProvider = DoubleCheck.provider(PaymentMethodsFactory.create(paymentServicesModule,
                    uiConfigProvider, cashPaymentsEnabledProvider, browserCardsProvider, methodsFilterProvider));
            // This provider's product is what availableMethodsLoader() returns after a cast.
            this.sbpTokensProvider = DoubleCheck.provider(SbpTokensFactory.create(paymentServicesModule,
                    merchantServiceProvider, showSbpTokensFlagProvider, paymentMethodsProvider, eventReporterProvider));
            this.currencyProvider = InstanceFactory.createNullable(currency);
            this.regionIdProvider = InstanceFactory.create(regionId);
            this.verificationStatusPollingProvider = InstanceFactory.create(verificationStatusPolling);
            // The SDK config depends only on the environment config, yet it feeds card binding,
            // the purchase interactor and the sessions' payment flows.
            this.sdkConfigProvider = DoubleCheck.provider(
                    SdkFactory.create(paymentServicesModule, environmentConfigProvider));
            this.contextConfigProvider = DoubleCheck.provider(
                    ContextConfigFactory.create(bindingModule, contextProvider, environmentConfigProvider));
            // One backend API instance is shared by checkout, card binding, payment info and each
            // session's payment flow, so the auth, partition and user agent are applied once.
            this.mobileBackendApiProvider = DoubleCheck.provider(MobileBackendApiFactory.create(paymentServicesModule,
                    environmentConfigProvider, passportTokenProvider, partitionProvider, loggingModeProvider,
                    eventReporterProvider, paymentAuthProvider, contextProvider, payerProvider,
                    exchangeOauthTokenProvider, userAgentProvider));
            // Checkout needs the backend API, so it must come after that provider; card binding
            // and the purchase interactor then capture it.
            this.checkoutProvider = DoubleCheck.provider(
                    CheckoutFactory.create(bindingModule, mobileBackendApiProvider, eventReporterProvider));
            this.reporterProvider = InstanceFactory.create(reporter);
            // Needs sdkConfig, contextConfig, checkout, merchant service and the backend API,
            // which is why it sits after all of them.
            this.cardBindingServiceProvider = DoubleCheck.provider(CardBindingServiceFactory.create(bindingModule,
                    payerProvider, merchantProvider, currencyProvider, regionIdProvider,
                    verificationStatusPollingProvider, sdkConfigProvider, contextConfigProvider, checkoutProvider,
                    merchantServiceProvider, mobileBackendApiProvider, eventReporterProvider, reporterProvider,
                    environmentConfigProvider));
            // The binding source wraps the card binding service, and both go into the SBP binding
            // presenter below.
            this.bindingSourceProvider = DoubleCheck.provider(
                    BindingSourceFactory.create(bindingModule, cardBindingServiceProvider));
            this.callbacksProvider = InstanceFactory.create(callbacks);
            this.sharedPreferencesProvider = DoubleCheck.provider(
                    SharedPreferencesFactory.create(bindingModule, contextProvider));
            // The presenter also needs the caller's callbacks and shared preferences, so those two
            // providers are set just before it.
            this.sbpBindingPresenterProvider = DoubleCheck.provider(BindingFactory.create(bindingModule,
                    bindingSourceProvider, cardBindingServiceProvider, callbacksProvider, sharedPreferencesProvider));
            // Both Google Pay inputs are optional, so GooglePayDataFactory may receive null data
            // or a null activity provider.
            this.googlePayDataProvider = InstanceFactory.createNullable(googlePayData);
            this.orderDetailsProvider = InstanceFactory.createNullable(orderDetails);
            this.googlePayNetworksProvider = InstanceFactory.create(googlePayNetworks);
            this.googlePayProvider = DoubleCheck.provider(GooglePayDataFactory.create(googlePayDataProvider,
                    orderDetailsProvider, environmentConfigProvider, googlePayNetworksProvider));
            // Payment info uses the backend API and region id; it feeds the order-details callback
            // and each session's payment flow.
            this.paymentInfoProvider = DoubleCheck.provider(PaymentInfoFactory.create(googlePayModule, payerProvider,
                    merchantProvider, mobileBackendApiProvider, regionIdProvider, eventReporterProvider));
            // The order-details callback comes from PaymentOptionsFactory and combines Google Pay
            // data, payment info and UI config.
            this.orderDetailsCallbackProvider = DoubleCheck.provider(PaymentOptionsFactory.create(googlePayModule,
                    googlePayProvider, paymentInfoProvider, uiConfigProvider));
            // A separate merchant session that takes no payer; it feeds the QR app resolver.
            this.merchantSessionProvider = DoubleCheck.provider(MerchantSessionFactory.create(paymentServicesModule,
                    merchantProvider, environmentConfigProvider, loggingModeProvider, paymentAuthProvider,
                    eventReporterProvider, contextProvider, userAgentProvider));
            this.qrAppResolverProvider = DoubleCheck.provider(QrAppResolverFactory.create(contextProvider,
                    merchantSessionProvider, environmentConfigProvider, loggingModeProvider, eventReporterProvider));
            // Builds the purchase interactor from the same merchant service, checkout and SDK
            // config as the rest of the graph.
            this.PurchasePaymentInteractorProvider = DoubleCheck.provider(CardPaymentFactory.create(
                    paymentServicesModule, merchantServiceProvider, eventReporterProvider, checkoutProvider,
                    sdkConfigProvider));
            // Set last, yet still before any session exists, because session builders can be
            // obtained only after this constructor returns.
            this.appInfoProvider = InstanceFactory.create(appInfo);
        }

        @Override
        public PurchasePaymentInteractor purchasePaymentInteractor() {
            // The first call may create the merchant service, backend API and checkout; later
            // calls return the same interactor.
            return PurchasePaymentInteractorProvider.get();
        }

        @Override
        public PaymentSessionComponent.PaymentSessionComponentBuilder paymentSessionComponentBuilder() {
            // Each call returns a new builder bound to this graph, so sessions can be built
            // repeatedly and each gets its own session-scoped objects.
            return new PaymentSessionComponentBuilderImpl(component);
        }

        @Override
        public PaymentFlow.OrderDetailsCallback orderDetailsCallback() {
            // Cached on first use, so every caller gets the same callback instance.
            return orderDetailsCallbackProvider.get();
        }

        @Override
        public QrAppResolver qrAppResolver() {
            // Two calls return the same resolver, and it shares one merchant session.
            return qrAppResolverProvider.get();
        }

        @Override
        public AvailableMethodsLoader availableMethodsLoader() {
            // The provider is raw, so the cast is checked only at run time; a product that is not
            // an AvailableMethodsLoader would throw ClassCastException here.
            return (AvailableMethodsLoader) sbpTokensProvider.get();
        }

        @Override
        public SbpBindingPresenter sbpBindingPresenter() {
            // Returns the cached presenter; building it also creates the card binding service and
            // the providers it depends on.
            return sbpBindingPresenterProvider.get();
        }
    }

}
