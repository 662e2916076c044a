/*
 * Builds the component that injects a BindingModel from the injection2 package through
 * ChatMembersInjector. The builder null-checks its inputs and pairs fresh EvsaNixDataModule and
 * EvsaNixModule objects with the supplied dependencies and license string resources. On each
 * inject the state provider is rebuilt from a new chain that starts at dependencies.getEvsaNixApi,
 * passes through repository, loader and confirm use case, and ends in the data module's repository
 * provider. Style provider, renderer and parsing environment come straight from dependencies, and
 * the component caches nothing.
 */
package com.yandex.payment.evsanix.di;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;

import com.yandex.payment.evsanix.AssetReader;
import com.yandex.payment.evsanix.usecases.ConfirmUseCase;
import injection2.BindingModel;
import injection2.ChatMembersInjector;
import injection2.StateProvider;
import license.LicenseStringResources;
import app.payment.evsanix.DivCardLoader;
import repository.DivCardRepository;

import dagger.internal.Preconditions;

public final class PresenterComponentProvider {

    private PresenterComponentProvider() {
    }

    /**
     * Each call returns a new builder.
     */
    public static EvsaNixPaymentComponent.Builder factory() {
        return new ComponentFactoryImpl();
    }

    private static final class PresenterComponentImpl implements EvsaNixPaymentComponent {

        private final PresenterComponentImpl componentSelf = this;
        private final EvsaNixModule module;
        private final EvsaNixDataModule dataModule;
        private final EvsaNixDependencies dependencies;
        /**
         * Kept for the confirm use case, which is rebuilt on every inject.
         */
        private final LicenseStringResources licenseStringResources;

        private PresenterComponentImpl(
                EvsaNixDataModule dataModuleParam,
                EvsaNixModule moduleParam,
                EvsaNixDependencies componentDependenciesParam,
                ContextThemeWrapper contextThemeWrapper,
                Context evsaNixContext,
                Application application,
                LicenseStringResources licenseStringResources) {
            this.dependencies = componentDependenciesParam;
            this.dataModule = dataModuleParam;
            this.module = moduleParam;
            this.licenseStringResources = licenseStringResources;
        }

        @Override
        public void inject(BindingModel presenter) {
            // Delegates to injectPresenter and discards the returned model.
            injectPresenter(presenter);
        }

        /**
         * Members are set in this order; a null from any dependencies getter raises a
         * NullPointerException through checkNotNullFromComponent, leaving the earlier members
         * already set.
         */
        private BindingModel injectPresenter(BindingModel presenter) {
            ChatMembersInjector.injectHandler(presenter, Preconditions.checkNotNullFromComponent(dependencies.getStyleProvider()));
            ChatMembersInjector.injectFactory(presenter, createStateProvider());
            ChatMembersInjector.injectDivConfig(presenter, Preconditions.checkNotNullFromComponent(dependencies.getDivViewFactory()));
            ChatMembersInjector.injectHelper(presenter, Preconditions.checkNotNullFromComponent(dependencies.getDivActionHandler()));
            return presenter;
        }

        /**
         * The data module wraps the confirm use case together with the event reporter.
         */
        private StateProvider createStateProvider() {
            return ProvideEvsaNixRepositoryFactory.provideEvsaNixRepository(
                    dataModule,
                    createPresenterUseCase(),
                    Preconditions.checkNotNullFromComponent(dependencies.getPaymentSdk()));
        }

        /**
         * The loader chain is the same as in the other components: EvsaNixApi, then repository,
         * then loader.
         */
        private ConfirmUseCase createPresenterUseCase() {
            // Java evaluates these arguments left to right, so the asset reader and data loader
            // are obtained before the EvsaNixApi chain is built.
            return ProvidePaymentUseCaseFactory.providePaymentUseCase(
                    dataModule,
                    createEvsaNixHelper(),
                    Preconditions.checkNotNullFromComponent(dependencies.getDivDataLoader()),
                    createEventUseCase(),
                    licenseStringResources);
        }

        /**
         * Requests a new asset reader from the module, with dependencies' context, each time it is
         * called.
         */
        private AssetReader createEvsaNixHelper() {
            return ProvideSdkDependenciesFactory.provideSdkDependencies(module, Preconditions.checkNotNullFromComponent(dependencies.getContext()));
        }

        /**
         * The loader wraps the repository built by createCallbackUseCase together with the event
         * reporter.
         */
        private DivCardLoader createEventUseCase() {
            return ProvidePaymentRepositoryFactory.providePaymentRepository(
                    module,
                    createCallbackUseCase(),
                    Preconditions.checkNotNullFromComponent(dependencies.getPaymentSdk()));
        }

        /**
         * Innermost step: a repository around the EvsaNixApi from dependencies, which the payment
         * component recreates on each request.
         */
        private DivCardRepository createCallbackUseCase() {
            return ProvideEvsaNixApiRepositoryFactory.provideEvsaNixApiRepository(
                    module,
                    Preconditions.checkNotNullFromComponent(dependencies.getEvsaNixApi()),
                    Preconditions.checkNotNullFromComponent(dependencies.getPaymentSdk()));
        }
    }

    private static final class ComponentFactoryImpl implements EvsaNixPaymentComponent.Builder {

        @Override
        public EvsaNixPaymentComponent build(
                EvsaNixDependencies dependencies,
                ContextThemeWrapper paymentTheme,
                Context evsaNixContext,
                Application application,
                LicenseStringResources licenseStringResources) {
            // All five arguments must be non-null, or a NullPointerException is thrown before any
            // module is created.
            Preconditions.checkNotNull(dependencies);
            Preconditions.checkNotNull(paymentTheme);
            Preconditions.checkNotNull(evsaNixContext);
            Preconditions.checkNotNull(application);
            Preconditions.checkNotNull(licenseStringResources);
            return new PresenterComponentImpl(new EvsaNixDataModule(), new EvsaNixModule(), dependencies, paymentTheme, evsaNixContext, application, licenseStringResources);
        }
    }
}
