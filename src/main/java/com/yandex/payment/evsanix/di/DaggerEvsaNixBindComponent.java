/*
 * Builds and applies the dependency graph for EvsaNixFragment: the builder null-checks its seven
 * arguments and creates a component holding EvsaNixDependencies, the BindingModel, the PaymentFlow
 * and a fresh EvsaNixModule. inject sets seven fragment members in sequence, the sixth being a
 * toggle use case assembled from an API holder, the div data loader, the binding model and a card
 * repository over a card data source. No result is cached, so each inject call rebuilds the
 * use-case chain and reads every dependency getter again.
 */
package com.yandex.payment.evsanix.di;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;

import binding.BindingModel;

import com.yandex.payment.evsanix.EvsaNixApiHolder;
import com.yandex.payment.evsanix.bind.EvsaNixFragment;
import com.yandex.payment.evsanix.bind.EvsaNixFragment_MembersInjector;
import com.yandex.payment.evsanix.usecases.ToggleUseCase;

import dagger.internal.Preconditions;

import datasource.DivCardDataSource;

import app.payment.sdk.PaymentFlow;

import repository.DivCardRepository;

public final class DaggerEvsaNixBindComponent {

    private static final class BindComponentBuilder implements EvsaNixBindComponent.Builder {
        @Override
        public EvsaNixBindComponent build(EvsaNixDependencies evsaNixDependencies, ContextThemeWrapper contextThemeWrapper, Context context, Application application, BindingModel bindingModel, PaymentFlow paymentFlow, boolean enableDebranding) {
            Preconditions.checkNotNull(evsaNixDependencies);
            Preconditions.checkNotNull(contextThemeWrapper);
            Preconditions.checkNotNull(context);
            Preconditions.checkNotNull(application);
            Preconditions.checkNotNull(bindingModel);
            Preconditions.checkNotNull(paymentFlow);
            // enableDebranding arrives as a primitive boolean, so this check on its boxed value
            // always passes.
            Preconditions.checkNotNull(Boolean.valueOf(enableDebranding));
            // A new EvsaNixModule per build; module state, if any, is never shared between
            // components.
            return new BindComponentImpl(new EvsaNixModule(), evsaNixDependencies, contextThemeWrapper, context, application, bindingModel, paymentFlow, Boolean.valueOf(enableDebranding));
        }

        private BindComponentBuilder() {
        }
    }

    private static final class BindComponentImpl implements EvsaNixBindComponent {
        private final EvsaNixDependencies dependencies;
        private final BindingModel bindingModel;
        private final EvsaNixModule evsaNixModule;
        private final PaymentFlow paymentFlow;
        private final BindComponentImpl bindComponentImpl = this;

        private BindComponentImpl(EvsaNixModule evsaNixModule, EvsaNixDependencies evsaNixDependencies, ContextThemeWrapper contextThemeWrapper, Context context, Application application, BindingModel bindingModel, PaymentFlow paymentFlow, Boolean enableDebranding) {
            this.dependencies = evsaNixDependencies;
            this.paymentFlow = paymentFlow;
            this.evsaNixModule = evsaNixModule;
            this.bindingModel = bindingModel;
        }

        /**
         * Called afresh from toggleUseCase, so each injection wraps the current EvsaNixApi in a new
         * holder.
         */
        private EvsaNixApiHolder evsaNixApiHolder() {
            // A null from EvsaNixDependencies is reported as a component error naming the missing
            // dependency.
            return ProvideEvsaNixApiHolderFactory.provideEvsaNixApiHolder(this.evsaNixModule, Preconditions.checkNotNullFromComponent(this.dependencies.getEvsaNixApi()));
        }

        /**
         * Reads the context and payment SDK from EvsaNixDependencies on every call; it runs once
         * per inject, through divCardRepository.
         */
        private DivCardDataSource divCardDataSource() {
            return ProvideDivCardDataSourceFactory.provideDivCardDataSource(this.evsaNixModule, Preconditions.checkNotNullFromComponent(this.dependencies.getContext()), Preconditions.checkNotNullFromComponent(this.dependencies.getPaymentSdk()));
        }

        /**
         * Argument order fixes construction order: API holder, div data loader, binding model,
         * then divCardRepository with its data source, so a null getEvsaNixApi throws before the
         * card data source is touched.
         */
        private ToggleUseCase toggleUseCase() {
            return ProvideToggleUseCaseFactory.provideToggleUseCase(this.evsaNixModule, evsaNixApiHolder(), Preconditions.checkNotNullFromComponent(this.dependencies.getDivDataLoader()), this.bindingModel, divCardRepository());
        }

        /**
         * Members are set in this order and toggleUseCase() runs only when the card use case is
         * injected, so a NullPointerException from getComponentFactory leaves the other six
         * members already assigned. getPaymentSdk is read three times per call: here, in
         * divCardDataSource and in divCardRepository.
         */
        private EvsaNixFragment injectEvsaNixFragment(EvsaNixFragment evsaNixFragment) {
            EvsaNixFragment_MembersInjector.injectRouter(evsaNixFragment, Preconditions.checkNotNullFromComponent(this.dependencies.getStyleProvider()));
            EvsaNixFragment_MembersInjector.injectDivViewFactory(evsaNixFragment, Preconditions.checkNotNullFromComponent(this.dependencies.getDivViewFactory()));
            EvsaNixFragment_MembersInjector.injectEventHandler(evsaNixFragment, Preconditions.checkNotNullFromComponent(this.dependencies.getDivActionHandler()));
            EvsaNixFragment_MembersInjector.injectPaymentSdk(evsaNixFragment, Preconditions.checkNotNullFromComponent(this.dependencies.getPaymentSdk()));
            EvsaNixFragment_MembersInjector.injectStyleProvider(evsaNixFragment, this.paymentFlow);
            EvsaNixFragment_MembersInjector.injectCardUseCase(evsaNixFragment, toggleUseCase());
            EvsaNixFragment_MembersInjector.injectComponentFactory(evsaNixFragment, Preconditions.checkNotNullFromComponent(this.dependencies.getComponentFactory()));
            return evsaNixFragment;
        }

        /**
         * The data source is built first, then the payment SDK is fetched again for the repository
         * itself.
         */
        private DivCardRepository divCardRepository() {
            return ProvideDivCardRepositoryFactory.provideDivCardRepository(this.evsaNixModule, divCardDataSource(), Preconditions.checkNotNullFromComponent(this.dependencies.getPaymentSdk()));
        }

        @Override
        public void inject(EvsaNixFragment evsaNixFragment) {
            injectEvsaNixFragment(evsaNixFragment);
        }
    }

    /**
     * Returns a new builder on each call; builders keep no state.
     */
    public static EvsaNixBindComponent.Builder builder() {
        return new BindComponentBuilder();
    }

    private DaggerEvsaNixBindComponent() {
    }
}
