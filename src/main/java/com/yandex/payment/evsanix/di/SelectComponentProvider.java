/*
 * Builds the component that injects a SelectView, whose main member is a view model factory
 * assembled from a long list of use cases. The builder null-checks its eleven inputs, creates
 * fresh EvsaNixModule2 and EvsaNixModule objects and stores the per-screen values: binding model,
 * settings, listener, flow, plus-flow flag and callbacks. Each inject rebuilds the whole use-case
 * graph; module2 supplies the view model factory, top-up and payment-check providers, and module
 * supplies the rest. Renderer, parsing environment, state source and event reporter come from
 * dependencies, and nothing is cached within this component.
 */
package com.yandex.payment.evsanix.di;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;

import binding.BindingModel;
import binding.BindingSettings;
import app.payment.state.PaymentCallbacks;
import com.yandex.payment.evsanix.AssetReader;
import com.yandex.payment.evsanix.select.PaymentSelectViewModelFactory;
import com.yandex.payment.evsanix.select.SelectMembersInjector;
import com.yandex.payment.evsanix.select.SelectView;
import com.yandex.payment.evsanix.usecases.CardPaymentFlowUseCase;
import com.yandex.payment.evsanix.usecases.ErrorMapper;
import com.yandex.payment.evsanix.usecases.FlowProvider;
import com.yandex.payment.evsanix.usecases.GetTopUpSumUseCase;
import com.yandex.payment.evsanix.usecases.ObservePaymentMethodsUseCase;
import com.yandex.payment.evsanix.usecases.PaymentCheckUseCase;
import com.yandex.payment.evsanix.usecases.PaymentMethodUpdater;
import com.yandex.payment.evsanix.usecases.PaymentSettingsUseCase;
import com.yandex.payment.evsanix.usecases.SelectionActionUseCase;
import com.yandex.payment.evsanix.usecases.SelectionUseCase;
import com.yandex.payment.evsanix.usecases.StateSource;
import com.yandex.payment.evsanix.usecases.SuspendAction;
import com.yandex.payment.evsanix.usecases.ValidationUseCase;
import app.payment.sdk.PaymentFlow;
import paymentmethods.ViewBindingListener;
import repository.DivCardRepository;
import app.payment.viewmodel.PaymentMethodsController;

import dagger.internal.Preconditions;

public final class SelectComponentProvider {

    private SelectComponentProvider() {
    }

    /**
     * Each call returns a new builder.
     */
    public static EvsaNixSelectComponent.Builder factory() {
        return new ComponentFactoryImpl();
    }

    private static final class SelectComponentImpl implements EvsaNixSelectComponent {

        private final SelectComponentImpl componentSelf = this;
        private final EvsaNixModule2 module2;
        private final EvsaNixModule module;
        private final EvsaNixDependencies dependencies;
        /**
         * Per-screen values captured at build time and handed to the use cases on every inject.
         */
        private final ViewBindingListener viewBindingListener;
        private final PaymentFlow paymentFlow;
        private final BindingModel bindingModel;
        private final BindingSettings bindingSettings;
        /**
         * Passed unchanged to the view model factory.
         */
        private final Boolean usePlusFlow;
        /**
         * Given to both the card-bind and the pay use case, so both receive the same object.
         */
        private final PaymentCallbacks paymentCallbacks;

        private SelectComponentImpl(
                EvsaNixModule2 module2Param,
                EvsaNixModule moduleParam,
                EvsaNixDependencies componentDependenciesParam,
                BindingModel bindingModelParam,
                BindingSettings bindingSettingsParam,
                ContextThemeWrapper contextThemeWrapper,
                Context evsaNixContext,
                Application application,
                ViewBindingListener viewBindingListenerParam,
                PaymentFlow paymentFlowParam,
                Boolean enableDebrandingParam,
                Boolean usePlusFlowParam,
                PaymentCallbacks paymentCallbacksParam) {
            this.module2 = module2Param;
            this.module = moduleParam;
            this.dependencies = componentDependenciesParam;
            this.viewBindingListener = viewBindingListenerParam;
            this.paymentFlow = paymentFlowParam;
            this.bindingModel = bindingModelParam;
            this.bindingSettings = bindingSettingsParam;
            this.usePlusFlow = usePlusFlowParam;
            this.paymentCallbacks = paymentCallbacksParam;
        }

        @Override
        public void inject(SelectView view) {
            // Delegates to injectSelect and discards the returned view.
            injectSelect(view);
        }

        /**
         * Order: view model factory first, then shared objects from dependencies, then a payment
         * methods controller. A null from any dependencies getter throws through
         * checkNotNullFromComponent after the earlier members were set.
         */
        private SelectView injectSelect(SelectView selected) {
            SelectMembersInjector.injectViewModelFactory(selected, createSelectHelper());
            SelectMembersInjector.injectDivViewFactory(selected, Preconditions.checkNotNullFromComponent(dependencies.getDivViewFactory()));
            SelectMembersInjector.injectDivParsingEnvironment(selected, Preconditions.checkNotNullFromComponent(dependencies.getDivActionHandler()));
            SelectMembersInjector.injectPaymentStateSource(selected, Preconditions.checkNotNullFromComponent(dependencies.getStyleProvider()));
            SelectMembersInjector.injectEventReporter(selected, Preconditions.checkNotNullFromComponent(dependencies.getPaymentSdk()));
            SelectMembersInjector.injectPaymentMethodsController(selected, createDivHelper());
            return selected;
        }

        /**
         * Arguments are evaluated left to right, so the selection action use case, and with it an
         * EvsaNixApi request, is built first. The settings from bindingSettings must be non-null
         * or checkNotNullFromComponent throws before the factory exists. createCacheUseCase runs
         * three times while this call is evaluated: once directly and once each inside
         * createSelectUseCase and createValidationUseCase, and nothing here caches the result.
         */
        private PaymentSelectViewModelFactory createSelectHelper() {
            return ProvideSelectFactory.provideSelect(
                    module2,
                    createDivUseCase(),
                    Preconditions.checkNotNullFromComponent(dependencies.getPaymentSdk()),
                    Preconditions.checkNotNullFromComponent(dependencies.getDivDataLoader()),
                    viewBindingListener, paymentFlow,
                    createSelectUseCase(),
                    createCacheUseCase(),
                    createPaymentUseCase(),
                    Preconditions.checkNotNullFromComponent(bindingSettings.getSettings()), usePlusFlow,
                    createStateUseCase(),
                    createOptionUseCase(),
                    createCacheStoreUseCase(),
                    createTrackingUseCase(),
                    createValidationUseCase(),
                    createLoggerUseCase(),
                    createSelectStateUseCase(),
                    createEventStoreUseCase());
        }

        /**
         * Same selection use case chain as the preselect component: repository, asset reader,
         * Gson, data loader and event reporter.
         */
        private SelectionActionUseCase createDivUseCase() {
            return ProvidePreselectUseCaseFactory.providePreselectUseCase(
                    module,
                    createEventUseCase(),
                    createEvsaNixHelper(),
                    ProvideGsonFactory.provideGson(module),
                    Preconditions.checkNotNullFromComponent(dependencies.getDivDataLoader()),
                    Preconditions.checkNotNullFromComponent(dependencies.getPaymentSdk()));
        }

        /**
         * Requests a new asset reader from the module, with dependencies' context, on each call.
         */
        private AssetReader createEvsaNixHelper() {
            return ProvideSdkDependenciesFactory.provideSdkDependencies(module, Preconditions.checkNotNullFromComponent(dependencies.getContext()));
        }

        /**
         * Repository around the EvsaNixApi obtained from dependencies.
         */
        private DivCardRepository createEventUseCase() {
            return ProvideEvsaNixApiRepositoryFactory.provideEvsaNixApiRepository(module, Preconditions.checkNotNullFromComponent(dependencies.getEvsaNixApi()), Preconditions.checkNotNullFromComponent(dependencies.getPaymentSdk()));
        }

        /**
         * Built from module2 and the event reporter; requested again by every caller.
         */
        private GetTopUpSumUseCase createCacheUseCase() {
            return ProvideGetTopUpSumUseCaseFactory.provideGetTopUpSumUseCase(module2, Preconditions.checkNotNullFromComponent(dependencies.getPaymentSdk()));
        }

        /**
         * Takes its own GetTopUpSumUseCase from createCacheUseCase rather than the one passed
         * directly to the view model factory.
         */
        private PaymentCheckUseCase createSelectUseCase() {
            return ProvidePaymentCheckUseCaseFactory.providePaymentCheckUseCase(module2, createCacheUseCase(), Preconditions.checkNotNullFromComponent(dependencies.getPaymentSdk()));
        }

        /**
         * Reads the token and its parameters from the binding model; if either is null,
         * checkNotNullFromComponent throws a NullPointerException.
         */
        private StateSource createPaymentUseCase() {
            return ProvideTokenUseCaseFactory.provideTokenUseCase(module, Preconditions.checkNotNullFromComponent(bindingModel.getToken()), Preconditions.checkNotNullFromComponent(bindingModel.getTokenParams()));
        }

        /**
         * Receives paymentCallbacks with no null check here, because build already rejected null.
         */
        private FlowProvider createStateUseCase() {
            return ProvideCardBindUseCaseFactory.provideCardBindUseCase(module, paymentCallbacks);
        }

        /**
         * The pay use case gets the same paymentCallbacks object as the card-bind use case.
         */
        private CardPaymentFlowUseCase createOptionUseCase() {
            return ProvidePayUseCaseFactory.providePayUseCase(module, paymentCallbacks);
        }

        /**
         * The error mapper depends on the payment flow and the event reporter.
         */
        private ErrorMapper createCacheStoreUseCase() {
            return ProvideErrorMapperFactory.provideErrorMapper(module, paymentFlow, Preconditions.checkNotNullFromComponent(dependencies.getPaymentSdk()));
        }

        /**
         * Takes the same flow and reporter pair as the error mapper.
         */
        private ValidationUseCase createTrackingUseCase() {
            return ProvideValidationUseCaseFactory.provideValidationUseCase(module, paymentFlow, Preconditions.checkNotNullFromComponent(dependencies.getPaymentSdk()));
        }

        /**
         * Yet another separate GetTopUpSumUseCase from createCacheUseCase feeds the settings use
         * case.
         */
        private PaymentSettingsUseCase createValidationUseCase() {
            return ProvidePaymentSettingsUseCaseFactory.providePaymentSettingsUseCase(module, createCacheUseCase(), Preconditions.checkNotNullFromComponent(dependencies.getPaymentSdk()));
        }

        /**
         * Built from the module and the event reporter only.
         */
        private SuspendAction createLoggerUseCase() {
            return ProvideDivUseCaseFactory.provideDivUseCase(module, Preconditions.checkNotNullFromComponent(dependencies.getPaymentSdk()));
        }

        /**
         * Combines the selection use case from createPreselectUseCase with the data loader and the
         * event reporter.
         */
        private ObservePaymentMethodsUseCase createSelectStateUseCase() {
            return ProvideSelectUseCaseFactory.provideSelectUseCase(module, createPreselectUseCase(), Preconditions.checkNotNullFromComponent(dependencies.getDivDataLoader()), Preconditions.checkNotNullFromComponent(dependencies.getPaymentSdk()));
        }

        /**
         * Depends only on the module and the payment flow.
         */
        private SelectionUseCase createPreselectUseCase() {
            return ProvideDebrandingUseCaseFactory.provideDebrandingUseCase(module, paymentFlow);
        }

        /**
         * A controller for the view itself, built outside the view model factory's graph.
         */
        private PaymentMethodsController createDivHelper() {
            return ProvidePaymentMethodsControllerFactory.providePaymentMethodsController(module, Preconditions.checkNotNullFromComponent(dependencies.getPaymentSdk()));
        }

        /**
         * Built from the module and event reporter; passed last to the view model factory.
         */
        private PaymentMethodUpdater createEventStoreUseCase() {
            return ProvidePaymentMethodUpdaterFactory.providePaymentMethodUpdater(module, Preconditions.checkNotNullFromComponent(dependencies.getPaymentSdk()));
        }

    }

    private static final class ComponentFactoryImpl implements EvsaNixSelectComponent.Builder {

        @Override
        public EvsaNixSelectComponent build(
                EvsaNixDependencies dependencies,
                BindingModel bindingModel,
                BindingSettings bindingSettings,
                ContextThemeWrapper paymentTheme,
                Context evsaNixContext,
                Application application,
                ViewBindingListener viewBindingListener,
                PaymentFlow paymentFlow,
                boolean enableDebranding,
                boolean usePlusFlow,
                PaymentCallbacks paymentCallbacks) {
            // Every reference argument is checked; the two boxed boolean checks can never fail.
            Preconditions.checkNotNull(dependencies);
            Preconditions.checkNotNull(bindingModel);
            Preconditions.checkNotNull(bindingSettings);
            Preconditions.checkNotNull(paymentTheme);
            Preconditions.checkNotNull(evsaNixContext);
            Preconditions.checkNotNull(application);
            Preconditions.checkNotNull(viewBindingListener);
            Preconditions.checkNotNull(paymentFlow);
            Preconditions.checkNotNull(Boolean.valueOf(enableDebranding));
            Preconditions.checkNotNull(Boolean.valueOf(usePlusFlow));
            Preconditions.checkNotNull(paymentCallbacks);
            // Fresh modules on each build; enableDebranding is handed to the constructor along
            // with the other values.
            return new SelectComponentImpl(new EvsaNixModule2(), new EvsaNixModule(), dependencies, bindingModel, bindingSettings, paymentTheme, evsaNixContext, application, viewBindingListener, paymentFlow, enableDebranding, usePlusFlow, paymentCallbacks);
        }
    }
}
