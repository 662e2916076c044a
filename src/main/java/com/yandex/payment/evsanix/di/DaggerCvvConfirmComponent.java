/*
 * Wires a CvvConfirmFragment: builder() returns a builder whose build null-checks its three
 * arguments and creates the component with a new AccountUpgradeReporter and EvsaNixModule. inject
 * then sets six fragment members, and one of them is the presenter, built from a token use case
 * that in turn needs a card data source and an API holder. Nothing is cached; every inject call
 * asks EvsaNixDependencies again and constructs a new object graph, so the component keeps only
 * the build arguments and the two module objects.
 */
package com.yandex.payment.evsanix.di;

import com.yandex.payment.evsanix.EvsaNixApiHolder;
import com.yandex.payment.evsanix.cvv_confirm.CvvConfirmFragment;
import com.yandex.payment.evsanix.usecases.TokenUseCase;

import cvv.CvvConfirmMembersInjector;
import cvv.CvvConfirmPresenter;

import dagger.internal.Preconditions;

import datasource.DivCardDataSource;

import app.payment.sdk.PaymentFlow;
import app.payment.sdk.PaymentOptions;

public final class DaggerCvvConfirmComponent {

    private static final class CvvConfirmBuilder implements CvvConfirmComponent.Builder {
        @Override
        public CvvConfirmComponent build(EvsaNixDependencies evsaNixDependencies, PaymentOptions paymentOptions, PaymentFlow paymentFlow) {
            // A null argument throws NullPointerException here, before any module object is
            // created, so a failed build leaves nothing half-made.
            Preconditions.checkNotNull(evsaNixDependencies);
            Preconditions.checkNotNull(paymentOptions);
            Preconditions.checkNotNull(paymentFlow);
            return new CvvConfirmComponentImpl(new AccountUpgradeReporter(), new EvsaNixModule(), evsaNixDependencies, paymentOptions, paymentFlow);
        }

        private CvvConfirmBuilder() {
        }
    }

    private static final class CvvConfirmComponentImpl implements CvvConfirmComponent {
        private final AccountUpgradeReporter accountUpgradeReporter;
        private final CvvConfirmComponentImpl cvvConfirmComponentImpl = this;
        /**
         * Source of every shared service; each getter result passes through
         * checkNotNullFromComponent, which throws NullPointerException when the dependency returns
         * null.
         */
        private final EvsaNixDependencies dependencies;
        private final EvsaNixModule evsaNixModule;
        private final PaymentFlow paymentFlow;
        private final PaymentOptions paymentOptions;

        private CvvConfirmComponentImpl(AccountUpgradeReporter accountUpgradeReporter, EvsaNixModule evsaNixModule, EvsaNixDependencies evsaNixDependencies, PaymentOptions paymentOptions, PaymentFlow paymentFlow) {
            this.dependencies = evsaNixDependencies;
            this.accountUpgradeReporter = accountUpgradeReporter;
            this.paymentOptions = paymentOptions;
            this.evsaNixModule = evsaNixModule;
            this.paymentFlow = paymentFlow;
        }

        private EvsaNixApiHolder evsaNixApiHolder() {
            return ProvideEvsaNixApiHolderFactory.provideEvsaNixApiHolder(this.evsaNixModule, Preconditions.checkNotNullFromComponent(this.dependencies.getEvsaNixApi()));
        }

        /**
         * Arguments are evaluated left to right, so tokenUseCase() and its data source and API
         * holder are built before the style provider is fetched; getDivDataLoader is read twice
         * per presenter, once inside tokenUseCase and once here.
         */
        private CvvConfirmPresenter provideCvvPresenter() {
            return CvvConfirmPresenterFactory.providePresenter(this.accountUpgradeReporter, this.paymentOptions, tokenUseCase(), Preconditions.checkNotNullFromComponent(this.dependencies.getStyleProvider()), this.paymentFlow, Preconditions.checkNotNullFromComponent(this.dependencies.getDivDataLoader()));
        }

        private DivCardDataSource divCardDataSource() {
            return ProvideDivCardDataSourceFactory.provideDivCardDataSource(this.evsaNixModule, Preconditions.checkNotNullFromComponent(this.dependencies.getContext()), Preconditions.checkNotNullFromComponent(this.dependencies.getPaymentSdk()));
        }

        /**
         * Builds the card data source first, then the API holder, then reads the div data loader;
         * a null from getContext, getPaymentSdk or getEvsaNixApi stops construction at that step.
         */
        private TokenUseCase tokenUseCase() {
            return ProvideTokenUseCaseFactory.provideTokenUseCase(this.evsaNixModule, divCardDataSource(), evsaNixApiHolder(), Preconditions.checkNotNullFromComponent(this.dependencies.getDivDataLoader()));
        }

        /**
         * Setters run in this order, so a null from a later getter leaves earlier members
         * assigned: for example a null getDivActionHandler throws after style provider, view
         * factory, payment SDK and presenter are already injected.
         */
        private CvvConfirmFragment injectCvvConfirmFragment(CvvConfirmFragment cvvConfirmFragment) {
            CvvConfirmMembersInjector.injectStyleProvider(cvvConfirmFragment, Preconditions.checkNotNullFromComponent(this.dependencies.getStyleProvider()));
            CvvConfirmMembersInjector.injectDivViewFactory(cvvConfirmFragment, Preconditions.checkNotNullFromComponent(this.dependencies.getDivViewFactory()));
            CvvConfirmMembersInjector.injectPaymentSdk(cvvConfirmFragment, Preconditions.checkNotNullFromComponent(this.dependencies.getPaymentSdk()));
            CvvConfirmMembersInjector.injectPresenter(cvvConfirmFragment, provideCvvPresenter());
            CvvConfirmMembersInjector.injectDivActionHandler(cvvConfirmFragment, Preconditions.checkNotNullFromComponent(this.dependencies.getDivActionHandler()));
            CvvConfirmMembersInjector.injectSelectApi(cvvConfirmFragment, Preconditions.checkNotNullFromComponent(this.dependencies.getSelectApi()));
            return cvvConfirmFragment;
        }

        @Override
        public void inject(CvvConfirmFragment cvvConfirmFragment) {
            injectCvvConfirmFragment(cvvConfirmFragment);
        }
    }

    /**
     * Each call returns a new builder; the builder has no fields, so one instance can serve
     * several build calls.
     */
    public static CvvConfirmComponent.Builder builder() {
        return new CvvConfirmBuilder();
    }

    private DaggerCvvConfirmComponent() {
    }
}
