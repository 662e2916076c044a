/*
 * Builds the component that fills a PreselectView's injected members. The builder null-checks its
 * inputs and creates new module objects; the component keeps those modules, the dependencies
 * object and the payment flow. Each inject call assembles a new view model factory from a fresh
 * use-case chain (EvsaNixApi, repository, selection use case) and requests a new payment methods
 * controller, while renderer, parsing environment, state source and event reporter are taken from
 * dependencies. Nothing is cached inside this component, so object reuse depends on what
 * dependencies returns.
 */
package com.yandex.payment.evsanix.di;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;

import com.yandex.payment.evsanix.AssetReader;
import com.yandex.payment.evsanix.preselect.PreselectMembersInjector;
import com.yandex.payment.evsanix.preselect.PreselectView;
import com.yandex.payment.evsanix.preselect.SelectViewModelFactory;
import com.yandex.payment.evsanix.usecases.SelectionActionUseCase;
import app.payment.sdk.PaymentFlow;
import repository.DivCardRepository;
import app.payment.viewmodel.PaymentMethodsController;

import dagger.internal.Preconditions;

public final class PreselectComponentProvider {

    private PreselectComponentProvider() {
    }

    /**
     * Each call returns a new builder; components built from it are independent of each other.
     */
    public static EvsaNixPreselectComponent.Builder factory() {
        return new ComponentFactoryImpl();
    }

    private static final class PreselectComponentImpl implements EvsaNixPreselectComponent {

        private final PreselectComponentImpl componentSelf = this;
        /**
         * Passed on to the view model factory built in createPreselectHelper on every inject.
         */
        private final PaymentFlow paymentFlow;
        private final PreselectModule preselectModule;
        private final EvsaNixModule module;
        private final EvsaNixDependencies dependencies;

        private PreselectComponentImpl(
                PreselectModule preselectModuleParam,
                EvsaNixModule moduleParam,
                EvsaNixDependencies componentDependenciesParam,
                ContextThemeWrapper contextThemeWrapper,
                Context evsaNixContext,
                Application application,
                PaymentFlow paymentFlow,
                Boolean enableDebranding) {
            this.preselectModule = preselectModuleParam;
            this.module = moduleParam;
            this.dependencies = componentDependenciesParam;
            this.paymentFlow = paymentFlow;
        }

        @Override
        public void inject(PreselectView preselect) {
            // Delegates to injectPreselect and discards the returned view.
            injectPreselect(preselect);
        }

        /**
         * Members are set one by one; checkNotNullFromComponent throws a NullPointerException when
         * a dependencies getter returns null, so a partly wired dependencies object fails here
         * after the earlier members are already set.
         */
        private PreselectView injectPreselect(PreselectView preselect) {
            // A new view model factory per inject call, built before any shared object is fetched.
            PreselectMembersInjector.injectViewModelFactory(preselect, createPreselectHelper());
            PreselectMembersInjector.injectDivViewFactory(preselect, Preconditions.checkNotNullFromComponent(dependencies.getDivViewFactory()));
            PreselectMembersInjector.injectDivParsingEnvironment(preselect, Preconditions.checkNotNullFromComponent(dependencies.getDivActionHandler()));
            PreselectMembersInjector.injectPaymentStateSource(preselect, Preconditions.checkNotNullFromComponent(dependencies.getStyleProvider()));
            PreselectMembersInjector.injectEventReporter(preselect, Preconditions.checkNotNullFromComponent(dependencies.getPaymentSdk()));
            PreselectMembersInjector.injectPaymentMethodsController(preselect, createDivHelper());
            return preselect;
        }

        /**
         * Feeds the selection use case, event reporter, data loader and payment flow into the
         * factory; with the payment component as dependencies, getDivDataLoader runs its provide
         * method again here and again inside createPreselectUseCase.
         */
        private SelectViewModelFactory createPreselectHelper() {
            return ProvidePreselectPresenterFactory.providePreselectPresenter(
                    preselectModule,
                    createPreselectUseCase(),
                    Preconditions.checkNotNullFromComponent(dependencies.getPaymentSdk()),
                    Preconditions.checkNotNullFromComponent(dependencies.getDivDataLoader()),
                    paymentFlow);
        }

        /**
         * Wraps the EvsaNixApi from dependencies in a repository; the payment component returns a
         * new EvsaNixApi for each request.
         */
        private DivCardRepository createEventUseCase() {
            return ProvideEvsaNixApiRepositoryFactory.provideEvsaNixApiRepository(
                    module,
                    Preconditions.checkNotNullFromComponent(dependencies.getEvsaNixApi()),
                    Preconditions.checkNotNullFromComponent(dependencies.getPaymentSdk()));
        }

        /**
         * Combines the repository, an asset reader, a Gson from the module, the data loader and
         * the event reporter into the selection use case.
         */
        private SelectionActionUseCase createPreselectUseCase() {
            return ProvidePreselectUseCaseFactory.providePreselectUseCase(
                    module,
                    createEventUseCase(),
                    createEvsaNixHelper(),
                    ProvideGsonFactory.provideGson(module),
                    Preconditions.checkNotNullFromComponent(dependencies.getDivDataLoader()),
                    Preconditions.checkNotNullFromComponent(dependencies.getPaymentSdk()));
        }

        /**
         * The asset reader is requested again from the module, with dependencies' context, on each
         * call.
         */
        private AssetReader createEvsaNixHelper() {
            return ProvideSdkDependenciesFactory.provideSdkDependencies(module, Preconditions.checkNotNullFromComponent(dependencies.getContext()));
        }

        /**
         * Needs only the event reporter; requested again for each inject call.
         */
        private PaymentMethodsController createDivHelper() {
            return ProvidePaymentMethodsControllerFactory.providePaymentMethodsController(module, Preconditions.checkNotNullFromComponent(dependencies.getPaymentSdk()));
        }
    }

    private static final class ComponentFactoryImpl implements EvsaNixPreselectComponent.Builder {

        @Override
        public EvsaNixPreselectComponent build(
                EvsaNixDependencies dependencies,
                ContextThemeWrapper paymentTheme,
                Context evsaNixContext,
                Application application,
                PaymentFlow paymentFlow,
                boolean enableDebranding) {
            // Every reference argument must be non-null or a NullPointerException is thrown; the
            // boxed boolean check always passes.
            Preconditions.checkNotNull(dependencies);
            Preconditions.checkNotNull(paymentTheme);
            Preconditions.checkNotNull(evsaNixContext);
            Preconditions.checkNotNull(application);
            Preconditions.checkNotNull(paymentFlow);
            Preconditions.checkNotNull(Boolean.valueOf(enableDebranding));
            // Modules are created fresh for every build, and enableDebranding is passed through to
            // the component constructor.
            return new PreselectComponentImpl(new PreselectModule(), new EvsaNixModule(), dependencies, paymentTheme, evsaNixContext, application, paymentFlow, enableDebranding);
        }
    }
}
