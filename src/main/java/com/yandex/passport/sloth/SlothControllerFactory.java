/*
 * Dagger factory that builds a SlothSession from nine providers covering params, command handling,
 * the event bus, URL routing and resolution, UI events, URL mapping, a coroutine scope and
 * reporting. Each get reads all nine providers and builds a new session. The component wraps this
 * factory in DoubleCheck, so getSession returns one session per component. The session therefore
 * shares the bus, reporter and scope holder with the other objects in that graph.
 */
package com.yandex.passport.sloth;

import com.yandex.passport.sloth.command.CommandHandler;
import com.yandex.passport.sloth.data.SlothParams;
import com.yandex.passport.sloth.ui.SlothEventHandler;
import com.yandex.passport.sloth.url.AuthUrlResolver;
import com.yandex.passport.sloth.url.SlothUrlRouter;
import com.yandex.passport.sloth.url.StaticUrlMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SlothControllerFactory implements Factory<SlothSession> {
    private final Provider<CommandHandler> commandHandlerProvider;
    private final Provider<AuthUrlResolver> authUrlResolverProvider;
    private final Provider<SlothEventHandler> eventHandlerProvider;
    private final Provider<SlothEventBus> eventBusProvider;
    private final Provider<SlothReporter> reporterProvider;
    private final Provider<CoroutineScopeHolder> scopeHolderProvider;
    private final Provider<SlothParams> paramsProvider;
    private final Provider<StaticUrlMapper> urlMapperProvider;
    private final Provider<SlothUrlRouter> urlRouterProvider;

    /**
     * The parameter order is params, command handler, bus, URL router, scope holder, auth
     * resolver, event handler, URL mapper, reporter, which differs from the field declaration
     * order. The component's create call passes the command factory, presenter, view model and URL
     * params providers in the command handler, router, event handler and mapper slots.
     */
    public SlothControllerFactory(Provider<SlothParams> provider, Provider<CommandHandler> provider2, Provider<SlothEventBus> provider3, Provider<SlothUrlRouter> provider4, Provider<CoroutineScopeHolder> provider5, Provider<AuthUrlResolver> provider6, Provider<SlothEventHandler> provider7, Provider<StaticUrlMapper> provider8, Provider<SlothReporter> provider9) {
        this.paramsProvider = provider;
        this.commandHandlerProvider = provider2;
        this.eventBusProvider = provider3;
        this.urlRouterProvider = provider4;
        this.scopeHolderProvider = provider5;
        this.authUrlResolverProvider = provider6;
        this.eventHandlerProvider = provider7;
        this.urlMapperProvider = provider8;
        this.reporterProvider = provider9;
    }

    @Override
    public SlothSession get() {
        // Providers are read in constructor order and passed straight to newInstance. Each read on
        // a scoped provider returns the component's single instance, while an unscoped one would
        // build a fresh dependency here.
        return newInstance(this.paramsProvider.get(), this.commandHandlerProvider.get(), this.eventBusProvider.get(), this.urlRouterProvider.get(), this.scopeHolderProvider.get(), this.authUrlResolverProvider.get(), this.eventHandlerProvider.get(), this.urlMapperProvider.get(), this.reporterProvider.get());
    }

    /**
     * Arguments are positional, and the component passes raw providers, so a swapped pair would
     * compile and only fail when the session uses the wrong object.
     */
    public static SlothControllerFactory create(Provider<SlothParams> provider, Provider<CommandHandler> provider2, Provider<SlothEventBus> provider3, Provider<SlothUrlRouter> provider4, Provider<CoroutineScopeHolder> provider5, Provider<AuthUrlResolver> provider6, Provider<SlothEventHandler> provider7, Provider<StaticUrlMapper> provider8, Provider<SlothReporter> provider9) {
        return new SlothControllerFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    /**
     * Builds directly from ready values and skips the providers, with the same order as the
     * SlothSession constructor.
     */
    public static SlothSession newInstance(SlothParams slothParams, CommandHandler commandHandler, SlothEventBus slothEventBus, SlothUrlRouter slothUrlRouter, CoroutineScopeHolder coroutineScopeHolder, AuthUrlResolver authUrlResolver, SlothEventHandler slothEventHandler, StaticUrlMapper staticUrlMapper, SlothReporter slothReporter) {
        return new SlothSession(slothParams, commandHandler, slothEventBus, slothUrlRouter, coroutineScopeHolder, authUrlResolver, slothEventHandler, staticUrlMapper, slothReporter);
    }
}
