/*
 * Wires the object graph behind one SlothSession by hand from Dagger factories. The Builder
 * collects three required inputs, checks them and hands them to SlothComponentImpl. Its
 * constructor runs initialize once, creating each provider after the providers it depends on. Many
 * providers are wrapped in DoubleCheck, so their object is built once per component and then
 * shared. Module-backed providers and a few others are left unscoped and produce a value on each
 * get. getSession is the only entry point and returns the object from the last provider in the
 * chain.
 */
package com.yandex.passport.sloth;

import com.yandex.passport.sloth.command.CommandFactory;
import com.yandex.passport.sloth.command.SessionFactory;
import com.yandex.passport.sloth.command.StateFactory;
import com.yandex.passport.sloth.command.performers.ActionPerformerFactory;
import com.yandex.passport.sloth.command.performers.ContextExecutorFactory;
import com.yandex.passport.sloth.command.performers.ContextPerformerFactory;
import com.yandex.passport.sloth.command.performers.EnvPerformerFactory;
import com.yandex.passport.sloth.command.performers.EnvironmentPerformerFactory;
import com.yandex.passport.sloth.command.performers.ErrorPerformerFactory;
import com.yandex.passport.sloth.command.performers.FullPerformerFactory;
import com.yandex.passport.sloth.command.performers.ParamsPerformerFactory;
import com.yandex.passport.sloth.command.performers.ResultPerformerFactory;
import com.yandex.passport.sloth.command.performers.SessionPerformerFactory;
import com.yandex.passport.sloth.command.performers.SlothParamsPerformerFactory;
import com.yandex.passport.sloth.command.performers.StatePerformerFactory;
import com.yandex.passport.sloth.command.performers.StoreEnvPerformerFactory;
import com.yandex.passport.sloth.command.performers.StorePerformerFactory;
import com.yandex.passport.sloth.command.performers.UnitPerformerFactory;
import com.yandex.passport.sloth.data.SlothParams;
import com.yandex.passport.sloth.dependencies.BackendApiFactory;
import com.yandex.passport.sloth.dependencies.CoroutineDispatcherFactory;
import com.yandex.passport.sloth.dependencies.FlagsProviderFactory;
import com.yandex.passport.sloth.dependencies.LangProviderFactory;
import com.yandex.passport.sloth.dependencies.MetricaReporterFactory;
import com.yandex.passport.sloth.dependencies.NetworkStatusFactory;
import com.yandex.passport.sloth.dependencies.SlothContextFactory;
import com.yandex.passport.sloth.dependencies.SlothDependenciesModule;
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration;
import com.yandex.passport.sloth.dependencies.SuspendLoaderFactory;
import com.yandex.passport.sloth.dependencies.SuspendProviderFactory;
import com.yandex.passport.sloth.dependencies.TokenFetcherFactory;
import com.yandex.passport.sloth.dependencies.UrlProviderFactory;
import com.yandex.passport.sloth.dependencies.ValueFetcherFactory;
import com.yandex.passport.sloth.ui.ViewModelFactory;
import com.yandex.passport.sloth.url.AuthUrlResolverFactory;
import com.yandex.passport.sloth.url.SlothPresenterFactory;
import com.yandex.passport.sloth.url.SlothUrlBuilderFactory;
import com.yandex.passport.sloth.url.SlothUrlCheckerFactory;
import com.yandex.passport.sloth.url.UrlConfigFactory;
import com.yandex.passport.sloth.url.UrlParamsFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSlothComponent {
    private DaggerSlothComponent() {
    }

    /**
     * Each builder yields an independent component, so scoped objects are never shared between two
     * built components.
     */
    public static SlothComponent.Builder builder() {
        return new Builder();
    }

    /**
     * The fields stay null until their setters run. The field named dependencies holds the perform
     * configuration, and frontend holds the dependencies module.
     */
    private static final class Builder implements SlothComponent.Builder {
        private SlothParams params;
        private SlothPerformConfiguration dependencies;
        private SlothDependenciesModule frontend;

        private Builder() {
        }

        @Override
        public Builder params(SlothParams slothParams) {
            // checkNotNull throws NullPointerException right away, so a null argument fails at the
            // setter call and not later in build.
            params = Preconditions.checkNotNull(slothParams);
            return this;
        }

        @Override
        public Builder performConfiguration(SlothPerformConfiguration slothPerformConfiguration) {
            // This uses the same eager null check. Calling the setter again simply replaces the
            // earlier value.
            dependencies = Preconditions.checkNotNull(slothPerformConfiguration);
            return this;
        }

        @Override
        public Builder dependencies(SlothDependenciesModule slothDependenciesModule) {
            // This uses the same eager null check. Calling the setter again simply replaces the
            // earlier value.
            frontend = Preconditions.checkNotNull(slothDependenciesModule);
            return this;
        }

        @Override
        public SlothComponent build() {
            // Each check throws IllegalStateException naming the missing type if that setter was
            // never called. All three inputs must be set before any provider is created.
            Preconditions.checkBuilderRequirement(params, SlothParams.class);
            Preconditions.checkBuilderRequirement(dependencies, SlothPerformConfiguration.class);
            Preconditions.checkBuilderRequirement(frontend, SlothDependenciesModule.class);
            // The arguments are passed as module, params, configuration. That is the order of the
            // SlothComponentImpl constructor, not the order of the setters.
            return new SlothComponentImpl(frontend, params, dependencies);
        }
    }

    /**
     * Holds raw, untyped providers for the graph. Only initialize assigns them, so the wiring is
     * fixed for the component's lifetime.
     */
    private static final class SlothComponentImpl implements SlothComponent {
        private Provider actionPerformerFactoryProvider;
        private Provider authUrlResolverFactoryProvider;
        private Provider backendApiFactoryProvider;
        private Provider commandFactoryProvider;
        private Provider contextExecutorFactoryProvider;
        private Provider contextPerformerFactoryProvider;
        private Provider contextProvider;
        private Provider coroutineDispatcherFactoryProvider;
        private Provider coroutineHandlerFactoryProvider;
        private Provider dependencyBFactoryProvider;
        private Provider dependencyDFactoryProvider;
        private Provider envPerformerFactoryProvider;
        private Provider environmentPerformerFactoryProvider;
        private Provider errorPerformerFactoryProvider;
        private Provider flagsProviderFactoryProvider;
        private Provider fullPerformerFactoryProvider;
        private final SlothComponentImpl impl;
        private Provider handlerFactoryProvider;
        private Provider langProviderFactoryProvider;
        private Provider metricaReporterFactoryProvider;
        private Provider paramsHandlerFactoryProvider;
        private Provider paramsPerformerFactoryProvider;
        private Provider paramsProvider;
        private Provider resultPerformerFactoryProvider;
        private Provider sessionFactoryProvider;
        private Provider sessionPerformerFactoryProvider;
        private Provider slothUrlBuilderFactoryProvider;
        private Provider slothUrlCheckerFactoryProvider;
        private Provider slothParamsPerformerFactoryProvider;
        private Provider dependenciesProvider;
        private Provider slothControllerFactoryProvider;
        private Provider statePerformerFactoryProvider;
        private Provider stateFactoryProvider;
        private Provider storePerformerFactoryProvider;
        private Provider storeEnvPerformerFactoryProvider;
        private Provider suspendLoaderFactoryProvider;
        private Provider suspendProviderFactoryProvider;
        private Provider tokenFetcherFactoryProvider;
        private Provider urlCheckerDependencyProvider;
        private Provider urlHandlerFactoryProvider;
        private Provider urlProviderFactoryProvider;
        private Provider slothPresenterFactoryProvider;
        private Provider urlParamsFactoryProvider;
        private Provider unitPerformerFactoryProvider;
        private Provider valueFetcherFactoryProvider;
        private Provider viewModelFactoryProvider;
        private Provider slothEventBusProvider;

        private SlothComponentImpl(SlothDependenciesModule slothDependenciesModule, SlothParams slothParams, SlothPerformConfiguration slothPerformConfiguration) {
            this.impl = this;
            // Until initialize returns, every provider field is null. It must therefore finish
            // before getSession is called.
            initialize(slothDependenciesModule, slothParams, slothPerformConfiguration);
        }

        /**
         * Order matters here. Each create call stores the provider references passed to it at that
         * moment, so a field must be assigned before any later line passes it on. Moving a line
         * above its inputs would store null and fail on the first get.
         */
        private void initialize(SlothDependenciesModule slothDependenciesModule, SlothParams slothParams, SlothPerformConfiguration slothPerformConfiguration) {
            // The bound inputs are wrapped so they can be passed wherever a Provider is expected.
            // Their get always returns the instance given to the builder.
            this.paramsProvider = InstanceFactory.create(slothParams);
            this.stateFactoryProvider = DoubleCheck.provider((Provider) StateFactory.create());
            this.dependenciesProvider = InstanceFactory.create(slothPerformConfiguration);
            this.unitPerformerFactoryProvider = DoubleCheck.provider((Provider) UnitPerformerFactory.create());
            // Providers backed by the module are not scoped, so each get asks the module again.
            this.metricaReporterFactoryProvider = MetricaReporterFactory.create(slothDependenciesModule);
            // This is scoped, so one SlothReporter built from the metrica reporter is shared by
            // every consumer of this provider in the component.
            this.dependencyDFactoryProvider = DoubleCheck.provider((Provider) DependencyDFactory.create(this.metricaReporterFactoryProvider));
            // There is one event bus per component. The performers, handlers, resolver and session
            // below all receive this same scoped provider, so they hold the same bus instance.
            this.slothEventBusProvider = DoubleCheck.provider((Provider) ActionHandlerFactory.create(this.dependencyDFactoryProvider));
            this.paramsPerformerFactoryProvider = DoubleCheck.provider((Provider) ParamsPerformerFactory.create(this.slothEventBusProvider));
            // The value from NetworkStatusFactory is stored in the flags field. It goes to
            // DependencyBFactory, which expects a SlothFlags provider, and to the URL resolver.
            // FlagsProviderFactory's value feeds the URL checker instead.
            this.flagsProviderFactoryProvider = NetworkStatusFactory.create(slothDependenciesModule);
            // This is unscoped, so each consumer that calls get receives its own
            // SlothRegistrationTypeResolver. Here the consumers are the scoped full performer and
            // the URL resolver.
            this.dependencyBFactoryProvider = DependencyBFactory.create(this.flagsProviderFactoryProvider);
            this.fullPerformerFactoryProvider = DoubleCheck.provider((Provider) FullPerformerFactory.create(this.paramsProvider, this.slothEventBusProvider, this.dependencyDFactoryProvider, this.dependencyBFactoryProvider));
            this.storeEnvPerformerFactoryProvider = DoubleCheck.provider((Provider) StoreEnvPerformerFactory.create(this.slothEventBusProvider, this.dependencyDFactoryProvider));
            this.environmentPerformerFactoryProvider = DoubleCheck.provider((Provider) EnvironmentPerformerFactory.create(this.slothEventBusProvider));
            this.storePerformerFactoryProvider = DoubleCheck.provider((Provider) StorePerformerFactory.create(this.dependencyDFactoryProvider, this.slothEventBusProvider));
            this.resultPerformerFactoryProvider = DoubleCheck.provider((Provider) ResultPerformerFactory.create(this.slothEventBusProvider));
            this.envPerformerFactoryProvider = DoubleCheck.provider((Provider) EnvPerformerFactory.create(this.slothEventBusProvider));
            this.contextProvider = SlothContextFactory.create(slothDependenciesModule);
            this.actionPerformerFactoryProvider = DoubleCheck.provider((Provider) ActionPerformerFactory.create(this.slothEventBusProvider));
            this.contextPerformerFactoryProvider = DoubleCheck.provider((Provider) ContextPerformerFactory.create(this.contextProvider, this.slothEventBusProvider));
            this.statePerformerFactoryProvider = DoubleCheck.provider((Provider) StatePerformerFactory.create(this.slothEventBusProvider));
            this.slothParamsPerformerFactoryProvider = DoubleCheck.provider((Provider) SlothParamsPerformerFactory.create(this.slothEventBusProvider, this.paramsProvider));
            // Unlike most neighbouring performers, this provider is not scoped, so every get on it
            // builds a new instance.
            this.sessionPerformerFactoryProvider = SessionPerformerFactory.create(this.slothEventBusProvider);
            this.errorPerformerFactoryProvider = DoubleCheck.provider((Provider) ErrorPerformerFactory.create(this.slothEventBusProvider));
            // This is also unscoped, so it builds a fresh executor from the context provider on
            // each get.
            this.contextExecutorFactoryProvider = ContextExecutorFactory.create(this.contextProvider);
            // SessionFactory takes params, the configuration and fifteen performer or executor
            // providers. The arguments are positional and raw-typed, so a swapped pair would still
            // compile and only fail at runtime.
            this.sessionFactoryProvider = DoubleCheck.provider((Provider) SessionFactory.create(this.paramsProvider, this.dependenciesProvider, this.unitPerformerFactoryProvider, this.paramsPerformerFactoryProvider, this.fullPerformerFactoryProvider, this.storeEnvPerformerFactoryProvider, this.environmentPerformerFactoryProvider, this.storePerformerFactoryProvider, this.resultPerformerFactoryProvider, this.envPerformerFactoryProvider, this.contextPerformerFactoryProvider, this.actionPerformerFactoryProvider, this.statePerformerFactoryProvider, this.slothParamsPerformerFactoryProvider, this.sessionPerformerFactoryProvider, this.errorPerformerFactoryProvider, this.contextExecutorFactoryProvider));
            // CommandFactory shares the state factory, session factory and reporter with the rest
            // of the graph because all three are scoped.
            this.commandFactoryProvider = DoubleCheck.provider((Provider) CommandFactory.create(this.stateFactoryProvider, this.sessionFactoryProvider, this.dependencyDFactoryProvider));
            this.urlProviderFactoryProvider = UrlProviderFactory.create(slothDependenciesModule);
            this.urlCheckerDependencyProvider = FlagsProviderFactory.create(slothDependenciesModule);
            // UrlConfigFactory's shared instance is passed as a provider. The checker itself is
            // unscoped, so each get builds a new one.
            this.slothUrlCheckerFactoryProvider = SlothUrlCheckerFactory.create(UrlConfigFactory.getInstance(), this.urlCheckerDependencyProvider);
            this.valueFetcherFactoryProvider = ValueFetcherFactory.create(slothDependenciesModule);
            // HandlerFactory makes a new CookieStore per get. Wrapping it in DoubleCheck turns
            // that into one CookieStore, shared by the params handler and the URL resolver.
            this.handlerFactoryProvider = DoubleCheck.provider((Provider) HandlerFactory.getInstance());
            this.coroutineDispatcherFactoryProvider = CoroutineDispatcherFactory.create(slothDependenciesModule);
            // There is one CoroutineScopeHolder per component, built from the module's dispatchers
            // and the shared reporter.
            this.coroutineHandlerFactoryProvider = DoubleCheck.provider((Provider) CoroutineHandlerFactory.create(this.coroutineDispatcherFactoryProvider, this.dependencyDFactoryProvider));
            // The arguments follow ParamsHandlerFactory's order: params, value fetcher, cookie
            // store, reporter, bus, scope holder. The value fetcher stays unscoped.
            this.paramsHandlerFactoryProvider = DoubleCheck.provider((Provider) ParamsHandlerFactory.create(this.paramsProvider, this.valueFetcherFactoryProvider, this.handlerFactoryProvider, this.dependencyDFactoryProvider, this.slothEventBusProvider, this.coroutineHandlerFactoryProvider));
            // The order is reporter, bus, scope holder, as UrlHandlerFactory's constructor
            // expects.
            this.urlHandlerFactoryProvider = DoubleCheck.provider((Provider) UrlHandlerFactory.create(this.dependencyDFactoryProvider, this.slothEventBusProvider, this.coroutineHandlerFactoryProvider));
            // This receives the two URL-related providers and both handlers above, so the
            // presenter's handlers use the same bus, reporter and scope holder as the session.
            this.slothPresenterFactoryProvider = DoubleCheck.provider((Provider) SlothPresenterFactory.create(this.paramsProvider, this.urlProviderFactoryProvider, this.slothUrlCheckerFactoryProvider, this.paramsHandlerFactoryProvider, this.urlHandlerFactoryProvider, this.dependencyDFactoryProvider));
            this.backendApiFactoryProvider = BackendApiFactory.create(slothDependenciesModule);
            this.langProviderFactoryProvider = LangProviderFactory.create(slothDependenciesModule);
            this.suspendProviderFactoryProvider = SuspendProviderFactory.create(slothDependenciesModule);
            this.tokenFetcherFactoryProvider = TokenFetcherFactory.create(slothDependenciesModule);
            this.suspendLoaderFactoryProvider = SuspendLoaderFactory.create(slothDependenciesModule);
            // Builds one URL builder per component from params and the suspend provider. It must
            // come before the resolver, which takes it as an input.
            this.slothUrlBuilderFactoryProvider = DoubleCheck.provider((Provider) SlothUrlBuilderFactory.create(this.paramsProvider, this.suspendProviderFactoryProvider));
            // The resolver takes thirteen providers, including the shared cookie store, bus,
            // reporter and URL builder. The unscoped module providers here are read anew whenever
            // the resolver's factory calls get.
            this.authUrlResolverFactoryProvider = DoubleCheck.provider((Provider) AuthUrlResolverFactory.create(this.paramsProvider, this.backendApiFactoryProvider, this.langProviderFactoryProvider, this.suspendProviderFactoryProvider, this.urlProviderFactoryProvider, this.slothEventBusProvider, this.dependencyBFactoryProvider, this.tokenFetcherFactoryProvider, this.suspendLoaderFactoryProvider, this.handlerFactoryProvider, this.flagsProviderFactoryProvider, this.slothUrlBuilderFactoryProvider, this.dependencyDFactoryProvider));
            // The view model factory is scoped and uses the shared reporter and bus, so UI events
            // and the session go through one bus.
            this.viewModelFactoryProvider = DoubleCheck.provider((Provider) ViewModelFactory.create(this.dependencyDFactoryProvider, this.slothEventBusProvider, this.paramsProvider));
            this.urlParamsFactoryProvider = DoubleCheck.provider((Provider) UrlParamsFactory.create(this.paramsProvider));
            // Scoped, so repeated getSession calls on one component return the same session.
            this.slothControllerFactoryProvider = DoubleCheck.provider((Provider) SlothControllerFactory.create(this.paramsProvider, this.commandFactoryProvider, this.slothEventBusProvider, this.slothPresenterFactoryProvider, this.coroutineHandlerFactoryProvider, this.authUrlResolverFactoryProvider, this.viewModelFactoryProvider, this.urlParamsFactoryProvider, this.dependencyDFactoryProvider));
        }

        @Override
        public SlothSession getSession() {
            // The fields are raw Providers, so the result is cast. The first call lazily builds
            // the session and, through nested get calls, each scoped object it depends on.
            return (SlothSession) this.slothControllerFactoryProvider.get();
        }
    }
}
