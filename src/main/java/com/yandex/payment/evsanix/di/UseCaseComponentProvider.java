/*
 * Wires one BindingModel from the injection package through FieldInjector. The builder null-checks
 * its inputs and creates fresh EvsaNixModule2 and EvsaNixModule objects; the component keeps them
 * with the dependencies and the event listener. Each inject sets the style provider, renderer and
 * parsing environment straight from dependencies and builds a new state provider from a use case
 * whose loader chain starts at dependencies.getEvsaNixApi. Nothing is cached here, so repeated
 * injects repeat the whole chain.
 */
package com.yandex.payment.evsanix.di;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;

import com.yandex.payment.evsanix.AssetReader;
import com.yandex.payment.evsanix.usecases.BooleanUseCase;
import events.EventListener;
import injection.BindingModel;
import injection.FieldInjector;
import injection.StateProvider;
import app.payment.evsanix.DivCardLoader;
import repository.DivCardRepository;

import dagger.internal.Preconditions;

/**
 * Entry point for the component that injects a BindingModel. Shared objects come from a
 * EvsaNixDependencies instance, usually the payment component.
 */
public final class UseCaseComponentProvider {

    private UseCaseComponentProvider() {
    }

    /**
     * Each call returns a new builder.
     */
    public static EvsaNixBaseComponent.Builder factory() {
        return new ComponentFactoryImpl();
    }

    private static final class UseCaseComponentImpl implements EvsaNixBaseComponent {

        private final UseCaseComponentImpl componentSelf = this;
        /**
         * Passed to the boolean use case on every inject.
         */
        private final EventListener eventListener;
        /**
         * module2 is used only for the state provider; module serves every other provide call.
         */
        private final EvsaNixModule2 module2;
        private final EvsaNixModule module;
        private final EvsaNixDependencies dependencies;

        private UseCaseComponentImpl(
                EvsaNixModule2 module2Param,
                EvsaNixModule moduleParam,
                EvsaNixDependencies componentDependenciesParam,
                ContextThemeWrapper contextThemeWrapper,
                Context paymentTheme,
                Application application,
                EventListener eventListener) {
            this.dependencies = componentDependenciesParam;
            this.module2 = module2Param;
            this.module = moduleParam;
            this.eventListener = eventListener;
        }

        @Override
        public void inject(BindingModel view) {
            // Delegates to injectViewModel and discards the returned model.
            injectViewModel(view);
        }

        /**
         * Members are set in order; a null from a dependencies getter throws through
         * checkNotNullFromComponent after the earlier fields were set.
         */
        private BindingModel injectViewModel(BindingModel view) {
            FieldInjector.injectHandler(view, Preconditions.checkNotNullFromComponent(dependencies.getStyleProvider()));
            FieldInjector.injectFactory(view, createStateProvider());
            FieldInjector.injectDivConfig(view, Preconditions.checkNotNullFromComponent(dependencies.getDivViewFactory()));
            FieldInjector.injectHelper(view, Preconditions.checkNotNullFromComponent(dependencies.getDivActionHandler()));
            return view;
        }

        /**
         * module2 combines the boolean use case with the event reporter into the state provider.
         */
        private StateProvider createStateProvider() {
            return ProvideVtDFactory.provideVtD(module2, createPaymentUseCase(), Preconditions.checkNotNullFromComponent(dependencies.getPaymentSdk()));
        }

        /**
         * Java evaluates these left to right: asset reader, data loader, listener, then the loader
         * chain.
         */
        private BooleanUseCase createPaymentUseCase() {
            return ProvideUserUseCaseFactory.provideUserUseCase(
                    module,
                    createEvsaNixHelper(),
                    Preconditions.checkNotNullFromComponent(dependencies.getDivDataLoader()),
                    eventListener,
                    createEventUseCase());
        }

        /**
         * Requests a new asset reader from the module, with dependencies' context, on each call.
         */
        private AssetReader createEvsaNixHelper() {
            return ProvideSdkDependenciesFactory.provideSdkDependencies(module, Preconditions.checkNotNullFromComponent(dependencies.getContext()));
        }

        /**
         * The chain is built as EvsaNixApi, then repository, then loader, then the use case, then
         * the state provider.
         */
        private DivCardLoader createEventUseCase() {
            // Wraps the repository from createCallbackUseCase together with the event reporter.
            return ProvidePaymentRepositoryFactory.providePaymentRepository(
                    module,
                    createCallbackUseCase(),
                    Preconditions.checkNotNullFromComponent(dependencies.getPaymentSdk()));
        }

        /**
         * Innermost step; the payment component returns a new EvsaNixApi per request.
         */
        private DivCardRepository createCallbackUseCase() {
            return ProvideEvsaNixApiRepositoryFactory.provideEvsaNixApiRepository(
                    module,
                    Preconditions.checkNotNullFromComponent(dependencies.getEvsaNixApi()),
                    Preconditions.checkNotNullFromComponent(dependencies.getPaymentSdk()));
        }
    }

    private static final class ComponentFactoryImpl implements EvsaNixBaseComponent.Builder {

        @Override
        public EvsaNixBaseComponent build(
                EvsaNixDependencies dependencies,
                ContextThemeWrapper paymentTheme,
                Context evsaNixContext,
                Application application,
                EventListener eventListener) {
            // All five arguments must be non-null, or a NullPointerException is thrown before any
            // module exists.
            Preconditions.checkNotNull(dependencies);
            Preconditions.checkNotNull(paymentTheme);
            Preconditions.checkNotNull(evsaNixContext);
            Preconditions.checkNotNull(application);
            Preconditions.checkNotNull(eventListener);
            return new UseCaseComponentImpl(new EvsaNixModule2(), new EvsaNixModule(), dependencies, paymentTheme, evsaNixContext, application, eventListener);
        }
    }
}
