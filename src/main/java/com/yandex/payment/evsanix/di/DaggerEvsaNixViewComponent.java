/*
 * Assembles the dependency graph for ChallengerScreen. The builder null-checks six arguments and
 * keeps EvsaNixDependencies, ChallengerStrings, PaymentFlow and two fresh module objects. inject
 * sets six screen members; the view model among them is built by EvsaNixModule2 around an SBP
 * challenge use case, which EvsaNixModule builds from an API holder, the div data loader, the
 * challenger strings and a card repository over a card data source. Every inject rebuilds that
 * whole chain and reads each dependency getter again.
 */
package com.yandex.payment.evsanix.di;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;

import challenger.ChallengerScreen;
import challenger.ChallengerScreenMembersInjector;
import challenger.ChallengerScreenViewModel;

import com.yandex.payment.evsanix.EvsaNixApiHolder;
import com.yandex.payment.evsanix.usecases.SbpChallengeUseCase;

import dagger.internal.Preconditions;

import datasource.DivCardDataSource;

import app.payment.sdk.PaymentFlow;

import repository.DivCardRepository;

import strings.ChallengerStrings;

public final class DaggerEvsaNixViewComponent {

    private static final class ViewComponentBuilder implements EvsaNixViewComponent.Builder {
        @Override
        public EvsaNixViewComponent build(EvsaNixDependencies evsaNixDependencies, ContextThemeWrapper contextThemeWrapper, Context context, Application application, ChallengerStrings challengerStrings, PaymentFlow paymentFlow) {
            Preconditions.checkNotNull(evsaNixDependencies);
            Preconditions.checkNotNull(contextThemeWrapper);
            Preconditions.checkNotNull(context);
            Preconditions.checkNotNull(application);
            Preconditions.checkNotNull(challengerStrings);
            Preconditions.checkNotNull(paymentFlow);
            // Both modules are created fresh per component; the view model comes from
            // EvsaNixModule2 and the use cases from EvsaNixModule.
            return new ViewComponentImpl(new EvsaNixModule2(), new EvsaNixModule(), evsaNixDependencies, contextThemeWrapper, context, application, challengerStrings, paymentFlow);
        }

        private ViewComponentBuilder() {
        }
    }

    private static final class ViewComponentImpl implements EvsaNixViewComponent {
        /**
         * The same ChallengerStrings instance goes to both the use case and the view model of
         * every injection.
         */
        private final ChallengerStrings challengerStrings;
        private final EvsaNixDependencies dependencies;
        private final EvsaNixModule evsaNixModule;
        private final EvsaNixModule2 evsaNixModule2;
        private final PaymentFlow paymentFlow;
        private final ViewComponentImpl viewComponentImpl = this;

        private ViewComponentImpl(EvsaNixModule2 evsaNixModule2, EvsaNixModule evsaNixModule, EvsaNixDependencies evsaNixDependencies, ContextThemeWrapper contextThemeWrapper, Context context, Application application, ChallengerStrings challengerStrings, PaymentFlow paymentFlow) {
            this.dependencies = evsaNixDependencies;
            this.evsaNixModule2 = evsaNixModule2;
            this.evsaNixModule = evsaNixModule;
            this.challengerStrings = challengerStrings;
            this.paymentFlow = paymentFlow;
        }

        private EvsaNixApiHolder evsaNixApiHolder() {
            return ProvideEvsaNixApiHolderFactory.provideEvsaNixApiHolder(this.evsaNixModule, Preconditions.checkNotNullFromComponent(this.dependencies.getEvsaNixApi()));
        }

        /**
         * The use case is built before getPaymentSdk is read for the view model, so a null API,
         * loader or data source dependency surfaces from inside this call.
         */
        private ChallengerScreenViewModel challengerScreenViewModel() {
            return ProvideChallengerScreenViewModelFactory.provideChallengerScreenViewModel(this.evsaNixModule2, sbpChallengeUseCase(), Preconditions.checkNotNullFromComponent(this.dependencies.getPaymentSdk()), this.challengerStrings, this.paymentFlow);
        }

        private DivCardDataSource divCardDataSource() {
            return ProvideDivCardDataSourceFactory.provideDivCardDataSource(this.evsaNixModule, Preconditions.checkNotNullFromComponent(this.dependencies.getContext()), Preconditions.checkNotNullFromComponent(this.dependencies.getPaymentSdk()));
        }

        /**
         * Construction follows argument order: API holder, div data loader, strings, then
         * repository with its data source; for example a null getContext throws after the API
         * holder has already been made.
         */
        private SbpChallengeUseCase sbpChallengeUseCase() {
            return ProvideSbpChallengeUseCaseFactory.provideSbpChallengeUseCase(this.evsaNixModule, evsaNixApiHolder(), Preconditions.checkNotNullFromComponent(this.dependencies.getDivDataLoader()), this.challengerStrings, divCardRepository());
        }

        /**
         * Screen members are set in this order and the view model is third, so a null from
         * getDivViewFactory, getDivActionHandler or getComponentFactory leaves style provider,
         * payment SDK and view model already injected. getPaymentSdk is read four times per call:
         * directly, for the view model, for the data source and for the repository.
         */
        private ChallengerScreen injectChallengerScreen(ChallengerScreen challengerScreen) {
            ChallengerScreenMembersInjector.injectStyleProvider(challengerScreen, Preconditions.checkNotNullFromComponent(this.dependencies.getStyleProvider()));
            ChallengerScreenMembersInjector.injectPaymentSdk(challengerScreen, Preconditions.checkNotNullFromComponent(this.dependencies.getPaymentSdk()));
            ChallengerScreenMembersInjector.injectViewModel(challengerScreen, challengerScreenViewModel());
            ChallengerScreenMembersInjector.injectDivViewFactory(challengerScreen, Preconditions.checkNotNullFromComponent(this.dependencies.getDivViewFactory()));
            ChallengerScreenMembersInjector.injectDivActionHandler(challengerScreen, Preconditions.checkNotNullFromComponent(this.dependencies.getDivActionHandler()));
            ChallengerScreenMembersInjector.injectComponentFactory(challengerScreen, Preconditions.checkNotNullFromComponent(this.dependencies.getComponentFactory()));
            return challengerScreen;
        }

        /**
         * Builds a new data source on each call, then reads getPaymentSdk again for the
         * repository.
         */
        private DivCardRepository divCardRepository() {
            return ProvideDivCardRepositoryFactory.provideDivCardRepository(this.evsaNixModule, divCardDataSource(), Preconditions.checkNotNullFromComponent(this.dependencies.getPaymentSdk()));
        }

        @Override
        public void inject(ChallengerScreen challengerScreen) {
            injectChallengerScreen(challengerScreen);
        }
    }

    /**
     * Returns a new builder on each call; builders keep no state.
     */
    public static EvsaNixViewComponent.Builder builder() {
        return new ViewComponentBuilder();
    }

    private DaggerEvsaNixViewComponent() {
    }
}
