/*
 * Builds the root payment graph: factory() hands out a builder whose create null-checks its
 * arguments, makes fresh module objects and constructs the component, which wires all its
 * providers in initialize. Objects behind DoubleCheck are created on first request and then reused
 * for that component, while the context, asset reader, EvsaNixApi, repository and loader providers
 * are not cached. The state, select and injector stores are each shared by two cached consumers.
 * The component implements EvsaNixDependencies, so it can be passed to the child component
 * builders in this package.
 */
package com.yandex.payment.evsanix.di;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;

import com.yandex.payment.evsanix.api.EvsaNixApi;
import com.yandex.payment.evsanix.select.ReadyCallbackSetter;
import com.yandex.payment.sdk.core.data.Merchant;
import com.yandex.payment.sdk.core.data.Payer;
import com.yandex.payment.sdk.core.utils.EnvironmentConfig;
import com.yandex.xplat.payment.sdk.EventReporter;
import app.velnotia.ApplicationContextFactory;
import divcore.DivCoreModule;
import divcore.DivParsingEnvironmentFactory;
import app.velnotia.DivViewFactory;
import divcore.InjectorExtensionFactory;
import divcore.InjectorFactory;
import divcore.InjectorStoreFactory;
import app.velnotia.PaymentStateFactory;
import divcore.PaymentStateInteractorFactory;
import app.velnotia.PaymentStateSource;
import divcore.PaymentStateSourceFactory;
import divcore.ReadyCallbackSetterFactory;
import divcore.SelectExtensionFactory;
import divcore.SelectStoreFactory;
import divcore.StateExtensionFactory;
import divcore.StateHandlerFactory;
import divcore.StateStoreFactory;
import payment.labels.ResourceProvider2;
import labels.ResourceProviderFactory;
import payment.labels.ResourceProviderModule;
import app.util.DivParsingEnvironment;
import sdkcallback.SdkCallback;
import state.PaymentState;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentEvsaNixComponents {

    /**
     * Private, so the class only holds factory() and its nested implementations.
     */
    private PaymentEvsaNixComponents() {
    }

    /**
     * Returns a new builder on each call; each create call on it yields a component with its own
     * set of DoubleCheck caches.
     */
    public static PaymentComponent.Factory2 factory() {
        return new ComponentFactoryImpl();
    }

    /**
     * The getters cast values from raw Provider fields, so each cast relies on the factory wired
     * in initialize producing that type; a wrong wiring surfaces as a ClassCastException at the
     * getter.
     */
    private static final class PaymentComponentImpl implements PaymentComponent {

        private final PaymentComponentImpl componentSelf = this;
        /**
         * Provider fields are assigned only in initialize, once per component, and stay null until
         * it runs.
         */
        private Provider applicationProvider;
        private Provider contextProvider;
        private Provider debrandingProvider;
        private Provider stateStoreProvider;
        private Provider stateHandlerProvider;
        private Provider stateExtensionProvider;
        private Provider selectStoreProvider;
        private Provider selectExtensionProvider;
        private Provider injectorStoreProvider;
        private Provider injectorExtensionProvider;
        private Provider eventReporterProvider;
        private Provider divRendererProvider;
        private Provider divParsingEnvironmentProvider;
        private Provider paymentStateSourceProvider;
        private Provider cardSelectorProvider;
        private Provider injectorProvider;
        private Provider assetReaderProvider;
        private Provider merchantProvider;
        private Provider payerProvider;
        private Provider utilsProvider;
        private Provider callbackProvider;
        private Provider evsaNixApiProvider;
        private Provider divCardRepositoryProvider;
        private Provider divCardLoaderProvider;
        private Provider paymentStateInteractorProvider;
        private Provider paymentStateProvider;
        /**
         * Module and instance fields kept for the getters that skip the providers and call static
         * provide methods directly.
         */
        private final DivCoreModule contextModule;
        private final Application application;
        private final ResourceProviderModule view;
        private final EvsaNixApiModule evsaNixModule;
        private final EventReporter paymentSdk;
        private final Merchant merchant;
        private final Payer payer;
        private final EnvironmentConfig utils;
        private final SdkCallback callback;

        /**
         * Stores the values the getters read, then calls initialize with the same arguments;
         * initialize reads its parameters and the provider fields it has just set, not these
         * stored fields.
         */
        private PaymentComponentImpl(
                DivCoreModule contextModuleParam,
                EvsaNixApiModule evsaNixModuleParam,
                ResourceProviderModule viewParam,
                EvsaNixModule legacyModuleParam,
                ContextThemeWrapper contextParam,
                Application applicationParam,
                Merchant merchantParam,
                Payer payerParam,
                EventReporter paymentSdkParam,
                EnvironmentConfig utilsParam,
                SdkCallback callbackParam,
                Boolean enableDebrandingParam) {
            this.application = applicationParam;
            this.view = viewParam;
            this.evsaNixModule = evsaNixModuleParam;
            this.merchant = merchantParam;
            this.payer = payerParam;
            this.utils = utilsParam;
            this.callback = callbackParam;
            this.paymentSdk = paymentSdkParam;
            this.contextModule = contextModuleParam;

            initialize(contextModuleParam, evsaNixModuleParam, viewParam, legacyModuleParam, contextParam, applicationParam, merchantParam, payerParam, paymentSdkParam, utilsParam, callbackParam, enableDebrandingParam);
        }

        /**
         * The assignments follow dependency order: each factory receives provider fields set on
         * earlier lines, for example stateStoreProvider must exist before stateHandlerProvider and
         * paymentStateSourceProvider are built from it. Moving a line above one of its inputs
         * would pass a null provider. DoubleCheck wrappers defer construction until their first
         * get.
         */
        @SuppressWarnings("unchecked")
        private void initialize(
                DivCoreModule legacyContextModule,
                EvsaNixApiModule legacyEvsaNixModule,
                ResourceProviderModule legacyView,
                EvsaNixModule legacyModule,
                ContextThemeWrapper contextParam,
                Application applicationParam,
                Merchant merchantParam,
                Payer payerParam,
                EventReporter paymentSdkParam,
                EnvironmentConfig utilsParam,
                SdkCallback callbackParam,
                Boolean enableDebrandingParam) {
            // InstanceFactory wraps a value handed to create so it can feed factories that expect
            // providers; its get returns that same object.
            this.applicationProvider = InstanceFactory.create(applicationParam);
            // Not wrapped in DoubleCheck, so each get goes back to the factory with the module and
            // application provider.
            this.contextProvider = ApplicationContextFactory.create(legacyContextModule, applicationProvider);
            this.debrandingProvider = InstanceFactory.create(enableDebrandingParam);
            // One state store per component; the state handler and the payment state source below
            // are both built from this same cached provider, so they work on the same store
            // instance.
            this.stateStoreProvider = DoubleCheck.provider(StateStoreFactory.create(legacyContextModule));
            this.stateHandlerProvider = DoubleCheck.provider(StateHandlerFactory.create(legacyContextModule, stateStoreProvider));
            this.stateExtensionProvider = DoubleCheck.provider(StateExtensionFactory.create(legacyContextModule, stateHandlerProvider));
            // Shared the same way by the select extension inside the renderer and the
            // ready-callback setter returned from getSelectApi.
            this.selectStoreProvider = DoubleCheck.provider(SelectStoreFactory.create(legacyContextModule));
            this.selectExtensionProvider = DoubleCheck.provider(SelectExtensionFactory.create(legacyContextModule, selectStoreProvider));
            // Shared by the injector extension inside the renderer and the Injector returned from
            // getComponentFactory.
            this.injectorStoreProvider = DoubleCheck.provider(InjectorStoreFactory.create(legacyContextModule));
            this.injectorExtensionProvider = DoubleCheck.provider(InjectorExtensionFactory.create(legacyContextModule, injectorStoreProvider));
            this.eventReporterProvider = InstanceFactory.create(paymentSdkParam);
            // The renderer combines context, debranding flag, the three extensions and the event
            // reporter; being cached, every getDivViewFactory call returns this one instance.
            this.divRendererProvider = DoubleCheck.provider(DivViewFactory.create(legacyContextModule, contextProvider, debrandingProvider, stateExtensionProvider, selectExtensionProvider, injectorExtensionProvider, eventReporterProvider));
            this.divParsingEnvironmentProvider = DoubleCheck.provider(DivParsingEnvironmentFactory.create(legacyContextModule));
            this.paymentStateSourceProvider = DoubleCheck.provider(PaymentStateSourceFactory.create(legacyContextModule, stateStoreProvider));
            this.cardSelectorProvider = DoubleCheck.provider(ReadyCallbackSetterFactory.create(legacyContextModule, selectStoreProvider));
            this.injectorProvider = DoubleCheck.provider(InjectorFactory.create(legacyContextModule, injectorStoreProvider));
            // Not cached; each get asks the factory again, using the uncached context provider.
            this.assetReaderProvider = ProvideSdkDependenciesFactory.create(legacyModule, contextProvider);
            this.merchantProvider = InstanceFactory.create(merchantParam);
            this.payerProvider = InstanceFactory.create(payerParam);
            this.utilsProvider = InstanceFactory.create(utilsParam);
            this.callbackProvider = InstanceFactory.create(callbackParam);
            // These providers are not cached. getEvsaNixApi below also skips them and calls the
            // static provide method, so every call returns a new EvsaNixApi.
            this.evsaNixApiProvider = ProvideEvsaNixApiFactory.create(legacyEvsaNixModule, merchantProvider, payerProvider, contextProvider, utilsProvider, callbackProvider, eventReporterProvider);
            // Neither the repository nor the loader provider is wrapped in DoubleCheck, so nothing
            // here keeps either between gets.
            this.divCardRepositoryProvider = ProvideEvsaNixApiRepositoryFactory.create(legacyModule, evsaNixApiProvider, eventReporterProvider);
            this.divCardLoaderProvider = ProvidePaymentRepositoryFactory.create(legacyModule, divCardRepositoryProvider, eventReporterProvider);
            // Cached, so the interactor is built once per component on first request, and later
            // gets of paymentStateProvider reuse it instead of asking the asset-reader and loader
            // providers again.
            this.paymentStateInteractorProvider = DoubleCheck.provider(PaymentStateInteractorFactory.create(legacyContextModule, assetReaderProvider, divCardLoaderProvider, divParsingEnvironmentProvider));
            this.paymentStateProvider = DoubleCheck.provider(PaymentStateFactory.create(legacyContextModule, paymentStateInteractorProvider));
        }

        @Override
        public Context getContext() {
            // Skips contextProvider and calls the static provide method each time with the stored
            // module and application.
            return ApplicationContextFactory.provideApplicationContext(contextModule, application);
        }

        @Override
        public EventReporter getPaymentSdk() {
            return paymentSdk;
        }

        @Override
        public EvsaNixApi getEvsaNixApi() {
            return ProvideEvsaNixApiFactory.provideEvsaNixApi(evsaNixModule, merchant, payer, getContext(), utils, callback, paymentSdk);
        }

        @Override
        public DivParsingEnvironment getDivActionHandler() {
            // Returns the cached parsing environment; the cast is needed because the provider
            // fields are raw types.
            return (DivParsingEnvironment) divParsingEnvironmentProvider.get();
        }

        @Override
        public com.yandex.div.core.j_2 getDivViewFactory() {
            // Same renderer instance on every call for this component.
            return (com.yandex.div.core.j_2) divRendererProvider.get();
        }

        @Override
        public ResourceProvider2 getDivDataLoader() {
            // Not cached: each call goes to the static provide method again with the stored module
            // and a context freshly obtained from getContext.
            return ResourceProviderFactory.provideResourceProvider(view, getContext());
        }

        @Override
        public ReadyCallbackSetter getSelectApi() {
            // Cached; shares the select store with the select extension used by the renderer.
            return (ReadyCallbackSetter) cardSelectorProvider.get();
        }

        @Override
        public PaymentStateSource getStyleProvider() {
            // Cached; built from the same state store that backs the state handler and state
            // extension.
            return (PaymentStateSource) paymentStateSourceProvider.get();
        }

        @Override
        public Injector getComponentFactory() {
            // Cached; shares the injector store with the injector extension.
            return (Injector) injectorProvider.get();
        }

        @Override
        public PaymentState getImageLoader() {
            // Cached per component; the first call constructs the PaymentState through its
            // DoubleCheck provider, which in turn obtains the cached interactor.
            return (PaymentState) paymentStateProvider.get();
        }
    }

    private static final class ComponentFactoryImpl implements PaymentComponent.Factory2 {
        @Override
        public PaymentComponent create(ContextThemeWrapper context, Application application, Merchant merchant, Payer payer, EventReporter paymentSdk, EnvironmentConfig utils, SdkCallback callback, boolean enableDebranding) {
            // Each reference argument is checked, so a null throws a NullPointerException before
            // any module or provider is built; the check on the boxed boolean can never fail.
            Preconditions.checkNotNull(context);
            Preconditions.checkNotNull(application);
            Preconditions.checkNotNull(merchant);
            Preconditions.checkNotNull(payer);
            Preconditions.checkNotNull(paymentSdk);
            Preconditions.checkNotNull(utils);
            Preconditions.checkNotNull(callback);
            Preconditions.checkNotNull(Boolean.valueOf(enableDebranding));
            // Fresh module objects on each create, so separate components share no module
            // instance.
            return new PaymentComponentImpl(new DivCoreModule(),
                                            new EvsaNixApiModule(),
                                            new ResourceProviderModule(),
                                            new EvsaNixModule(),
                                            context, application, merchant, payer, paymentSdk, utils, callback,
                                            enableDebranding);
        }
    }
}
