/*
 * Assembles the SbpComponent graph. builder() returns a Factory2, whose create() null-checks the
 * required inputs and constructs SbpComponentImpl with new module instances. The constructor
 * stores every input and calls initialize(), which wraps seven module factories in DoubleCheck, so
 * each of those objects is created at most once per component. The asset reader, card repository
 * and loader, use cases, shared preferences and both factories are instead rebuilt on every call.
 * inject() draws on both kinds to populate an SbpFragment.
 */
package sbp;

import android.content.SharedPreferences;
import android.view.ContextThemeWrapper;

import app.velnotia.DeepLinkMatcher;
import app.velnotia.PaymentStateSource;
import app.payment.evsanix.DivCardLoader;
import paymentsdk.PaymentDependencies;
import app.payment.sdk.PaymentFlow;

import com.yandex.payment.common.sbp.SbpOperation;
import com.yandex.payment.evsanix.AssetReader;
import com.yandex.payment.evsanix.di.EvsaNixDependencies;
import com.yandex.payment.evsanix.di.EvsaNixModule;
import com.yandex.payment.evsanix.di.Injector;
import com.yandex.payment.evsanix.di.ProvideEvsaNixApiRepositoryFactory;
import com.yandex.payment.evsanix.di.ProvidePaymentRepositoryFactory;
import com.yandex.payment.evsanix.di.ProvideSdkDependenciesFactory;
import com.yandex.payment.evsanix.di.ViewBinder;
import com.yandex.payment.evsanix.sbp.PollingController;
import com.yandex.payment.evsanix.sbp.SbpFragment;
import com.yandex.payment.evsanix.sbp.SbpMembersInjector;
import com.yandex.payment.evsanix.sbp.SbpViewFactory;
import com.yandex.payment.evsanix.usecases.ListUseCase;
import com.yandex.payment.evsanix.usecases.SbpUseCase;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import localization.StringResources;

import payment.di2.DiFactory;
import payment.di2.DiProviderFactory;
import payment.di2.DiSourceFactory;
import payment.di2.PaymentUseCaseModule;
import payment.di2.PreferencesModule;
import payment.di2.SbpGatewayFactory;
import payment.di2.SbpHandlerFactory;
import sbpdi.SbpModule;
import payment.di2.SbpOperationModule;
import payment.di2.SbpRepositoryFactory;
import payment.di2.SbpServiceFactory;
import payment.di2.SbpSheetModule;
import sbpdi.StorageModule;
import payment.di2.UseCaseModule;

import cardrepository.DivCardRepository;

public final class SbpComponents {
    private SbpComponents() {}

    public static SbpComponent.Factory2 builder() {
        return new Builder();
    }

    /**
     * Holds no state: each create() call yields an independent component with its own modules and
     * memoized providers.
     */
    private static final class Builder implements SbpComponent.Factory2 {
        @Override
        public SbpComponent create(EvsaNixDependencies evsaNixDependencies,
                PaymentDependencies paymentDependencies,
                PaymentFlow paymentFlow,
                SbpOperation sbpOperation,
                String email,
                String selectBankScheme,
                ContextThemeWrapper contextThemeWrapper,
                StringResources stringResources) {
            // The six required inputs are checked here, so a missing one fails at creation rather
            // than at the first inject(). email and selectBankScheme are left unchecked because
            // they may be null.
            Preconditions.checkNotNull(evsaNixDependencies);
            Preconditions.checkNotNull(paymentDependencies);
            Preconditions.checkNotNull(paymentFlow);
            Preconditions.checkNotNull(sbpOperation);
            Preconditions.checkNotNull(contextThemeWrapper);
            Preconditions.checkNotNull(stringResources);
            // SbpModule, EvsaNixModule and StorageModule are created here rather than passed in,
            // so every component gets its own module instances.
            return new SbpComponentImpl(new SbpModule(), new EvsaNixModule(), new StorageModule(),
                    evsaNixDependencies, paymentDependencies, paymentFlow, sbpOperation, email, selectBankScheme, contextThemeWrapper, stringResources);
        }
    }

    private static final class SbpComponentImpl implements SbpComponent {
        private final SbpComponentImpl component;
        private final SbpModule sbpModule;
        private final PaymentFlow paymentFlow;
        private final PaymentDependencies paymentDependencies;
        private final StorageModule storageModule;
        private final EvsaNixModule evsaNixModule;
        private final EvsaNixDependencies evsaNixDependencies;
        private final String email;
        private final SbpOperation operation;
        private final String selectedBankScheme;
        private final ContextThemeWrapper context;
        private final StringResources stringResources;
        /**
         * These provider fields are not final because initialize() assigns them. Each wraps a
         * module factory in DoubleCheck, so the first get() creates the value and later calls
         * return that same value.
         */
        private Provider<PollingController> pollingControllerProvider;
        /**
         * sbpRepositoryProvider and diSourceProvider are raw types. Each is only passed to other
         * factories in initialize() and never called directly.
         */
        private Provider sbpRepositoryProvider;
        private Provider<PaymentStateSource> paymentStateSourceProvider;
        private Provider<DeepLinkMatcher> deepLinkMatcherProvider;
        private Provider diSourceProvider;
        private Provider<ViewBinder> viewBinderProvider;
        private Provider<Injector> injectorProvider;

        private SbpComponentImpl(SbpModule sbpModule,
                                 EvsaNixModule evsaNixModule,
                                 StorageModule storageModule, EvsaNixDependencies evsaNixDependencies,
                                 PaymentDependencies paymentDependencies,
                                 PaymentFlow paymentFlow,
                                 SbpOperation operation,
                                 String email,
                                 String selectedBankScheme,
                                 ContextThemeWrapper context,
                                 StringResources stringResources) {
            component = this;
            this.sbpModule = sbpModule;
            this.paymentFlow = paymentFlow;
            this.paymentDependencies = paymentDependencies;
            this.storageModule = storageModule;
            this.evsaNixDependencies = evsaNixDependencies;
            this.evsaNixModule = evsaNixModule;
            this.email = email;
            this.operation = operation;
            this.selectedBankScheme = selectedBankScheme;
            this.context = context;
            this.stringResources = stringResources;
            // initialize() has to finish before any accessor runs, because sbpUseCase(),
            // sbpViewFactory() and injectFragment() call get() on the provider fields it assigns.
            initialize(sbpModule, evsaNixModule, storageModule, evsaNixDependencies, paymentDependencies, paymentFlow, operation, email, selectedBankScheme, context, stringResources);

        }

        /**
         * Reads the context from the EvsaNix dependencies on every call; a null context throws
         * through checkNotNullFromComponent.
         */
        private AssetReader assetReader() {
            return ProvideSdkDependenciesFactory.provideSdkDependencies(evsaNixModule, Preconditions.checkNotNullFromComponent(evsaNixDependencies.getContext()));
        }

        /**
         * Needs both the EvsaNix API and the payment SDK from the dependencies; either being null
         * throws here.
         */
        private DivCardRepository divCardRepository() {
            return ProvideEvsaNixApiRepositoryFactory.provideEvsaNixApiRepository(evsaNixModule, Preconditions.checkNotNullFromComponent(evsaNixDependencies.getEvsaNixApi()), Preconditions.checkNotNullFromComponent(evsaNixDependencies.getPaymentSdk()));
        }

        /**
         * One call builds a whole chain anew: the asset reader, the div data loader, and a
         * DivCardLoader that in turn creates a new DivCardRepository. getPaymentSdk() is therefore
         * read twice per call.
         */
        private ListUseCase listUseCase() {
            return UseCaseModule.provideUseCase(sbpModule, assetReader(), Preconditions.checkNotNullFromComponent(evsaNixDependencies.getDivDataLoader()), divCardLoader());
        }

        @SuppressWarnings("unchecked")
        private void initialize(SbpModule sbpModule,
                                EvsaNixModule evsaNixModule,
                                StorageModule storageModule,
                                EvsaNixDependencies evsaNixDependencies,
                                PaymentDependencies paymentDependencies,
                                PaymentFlow paymentFlow,
                                SbpOperation operation,
                                String email,
                                String selectedBankScheme,
                                ContextThemeWrapper context,
                                StringResources stringResources) {
            // Order matters: sbpRepositoryProvider must be set before the gateway and service
            // factories capture it, and diSourceProvider before the view binder and injector.
            // Otherwise those factories would receive null.
            this.pollingControllerProvider = DoubleCheck.provider((Provider) SbpHandlerFactory.create(sbpModule));
            this.sbpRepositoryProvider = DoubleCheck.provider((Provider) SbpRepositoryFactory.create(sbpModule));
            // The payment state source and deep-link matcher receive the same memoized repository
            // provider, as the view binder and injector do with the DI source provider below.
            this.paymentStateSourceProvider = DoubleCheck.provider((Provider) SbpGatewayFactory.create(sbpModule, sbpRepositoryProvider));
            this.deepLinkMatcherProvider = DoubleCheck.provider((Provider) SbpServiceFactory.create(sbpModule, sbpRepositoryProvider));
            this.diSourceProvider = DoubleCheck.provider((Provider) DiSourceFactory.create(sbpModule));
            this.viewBinderProvider = DoubleCheck.provider((Provider) DiProviderFactory.create(sbpModule, diSourceProvider));
            this.injectorProvider = DoubleCheck.provider((Provider) DiFactory.create(sbpModule, diSourceProvider));
        }

        /**
         * Builds a new DivCardRepository on each call and pairs it with the payment SDK; nothing
         * here is memoized.
         */
        private DivCardLoader divCardLoader() {
            return ProvidePaymentRepositoryFactory.providePaymentRepository(evsaNixModule, divCardRepository(), Preconditions.checkNotNullFromComponent(evsaNixDependencies.getPaymentSdk()));
        }

        /**
         * Uses two contexts: the one from EvsaNixDependencies and the ContextThemeWrapper bound at
         * creation. The deep-link matcher and view binder are this component's memoized instances.
         */
        private SbpViewFactory sbpViewFactory() {
            return SbpSheetModule.provideSbpController(sbpModule, Preconditions.checkNotNullFromComponent(evsaNixDependencies.getContext()), context, deepLinkMatcherProvider.get(), viewBinderProvider.get());
        }

        /**
         * Each call gets a new preferences lookup, but the same memoized polling controller that
         * viewModelFactory() also receives.
         */
        private SbpUseCase sbpUseCase() {
            return PaymentUseCaseModule.provideUseCase(sbpModule, paymentFlow, paymentDependencies, sharedPreferences(), pollingControllerProvider.get());
        }

        /**
         * Runs twice per inject(): once directly in viewModelFactory() and once through
         * sbpUseCase().
         */
        private SharedPreferences sharedPreferences() {
            return PreferencesModule.providePreferences(storageModule, Preconditions.checkNotNullFromComponent(evsaNixDependencies.getContext()));
        }

        /**
         * Passes email and selectedBankScheme through as given, null included. One call builds
         * both the SBP and the list use-case chains.
         */
        private SbpFragment.SbpViewModelFactory viewModelFactory() {
            return SbpOperationModule.provideOperation(sbpModule, sbpUseCase(), listUseCase(), email, operation, sharedPreferences(), selectedBankScheme, stringResources, Preconditions.checkNotNullFromComponent(evsaNixDependencies.getPaymentSdk()), pollingControllerProvider.get());
        }

        /**
         * Fields are filled in a fixed order, and the view-model factory comes first. A missing
         * dependency in its chain therefore throws before any field is set; if a later step
         * throws, the fields already set stay set.
         */
        private SbpFragment injectFragment(SbpFragment instance) {
            SbpMembersInjector.injectViewModelFactory(instance, viewModelFactory());
            SbpMembersInjector.injectDivActionHandler(instance, Preconditions.checkNotNullFromComponent(evsaNixDependencies.getDivActionHandler()));
            SbpMembersInjector.injectPaymentSdk(instance, Preconditions.checkNotNullFromComponent(evsaNixDependencies.getPaymentSdk()));
            // The payment state source and injector are memoized, so fragments injected by one
            // component share them. The view-model and view factories are new on each inject().
            SbpMembersInjector.injectPaymentStateSource(instance, paymentStateSourceProvider.get());
            SbpMembersInjector.injectSbpViewFactory(instance, sbpViewFactory());
            SbpMembersInjector.injectInjector(instance, injectorProvider.get());
            return instance;
        }

        @Override
        public void inject(SbpFragment fragment) {
            injectFragment(fragment);
        }

    }
}
