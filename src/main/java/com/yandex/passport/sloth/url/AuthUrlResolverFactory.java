/*
 * Builds an AuthUrlResolver for Dagger from thirteen providers. The constructor and create only
 * store the providers. Each get call reads every provider once, in the field order, and passes the
 * values to newInstance, which calls AuthUrlResolver's constructor directly. The factory keeps no
 * state besides the providers, so each get returns a new resolver. Whether its dependencies are
 * shared is up to the providers. newInstance can also be called directly with ready values.
 */
package com.yandex.passport.sloth.url;

import com.yandex.passport.common.ui.lang.UiLanguage;
import com.yandex.passport.sloth.CookieStore;
import com.yandex.passport.sloth.SlothEventBus;
import com.yandex.passport.sloth.SlothRegistrationTypeResolver;
import com.yandex.passport.sloth.SlothReporter;
import com.yandex.passport.sloth.data.SlothParams;
import com.yandex.passport.sloth.dependencies.BackendApi;
import com.yandex.passport.sloth.dependencies.EnvironmentUrlProvider;
import com.yandex.passport.sloth.dependencies.SlothFlags;
import com.yandex.passport.sloth.dependencies.SuspendLoader;
import com.yandex.passport.sloth.dependencies.SuspendProvider;
import com.yandex.passport.sloth.dependencies.TokenFetcher;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for AuthUrlResolver, written from its caller DaggerSlothComponent: one provider per
 * constructor parameter, in the constructor's order.
 */
public final class AuthUrlResolverFactory implements Factory<AuthUrlResolver> {
    /**
     * A new resolver dependency needs a field, a constructor argument, a create argument, a line
     * in get and a newInstance argument, all in the same position.
     */
    private final Provider<SlothParams> paramsProvider;
    private final Provider<BackendApi> backendApiProvider;
    private final Provider<UiLanguage> uiLanguageProvider;
    /**
     * Named after the resolver's webParamsProvider parameter, not its SuspendProvider type.
     */
    private final Provider<SuspendProvider> webParamsProviderProvider;
    /**
     * Supplies the EnvironmentUrlProvider that the resolver takes as baseUrlProvider.
     */
    private final Provider<EnvironmentUrlProvider> baseUrlProviderProvider;
    /**
     * Supplies the SlothEventBus that the resolver takes as eventSender.
     */
    private final Provider<SlothEventBus> eventSenderProvider;
    private final Provider<SlothRegistrationTypeResolver> registrationTypeResolverProvider;
    /**
     * Supplies the TokenFetcher that the resolver takes as authCookieProvider.
     */
    private final Provider<TokenFetcher> authCookieProviderProvider;
    /**
     * Supplies the SuspendLoader that the resolver takes as connectionTypeProvider.
     */
    private final Provider<SuspendLoader> connectionTypeProviderProvider;
    private final Provider<CookieStore> cookieStoreProvider;
    private final Provider<SlothFlags> flagsProvider;
    private final Provider<ExtraParamsProvider> extraParamsProviderProvider;
    private final Provider<SlothReporter> reporterProvider;

    /**
     * Calls no provider, so a provider that fails only fails later, when get runs.
     */
    public AuthUrlResolverFactory(Provider<SlothParams> paramsProvider,
            Provider<BackendApi> backendApiProvider,
            Provider<UiLanguage> uiLanguageProvider,
            Provider<SuspendProvider> webParamsProviderProvider,
            Provider<EnvironmentUrlProvider> baseUrlProviderProvider,
            Provider<SlothEventBus> eventSenderProvider,
            Provider<SlothRegistrationTypeResolver> registrationTypeResolverProvider,
            Provider<TokenFetcher> authCookieProviderProvider,
            Provider<SuspendLoader> connectionTypeProviderProvider,
            Provider<CookieStore> cookieStoreProvider,
            Provider<SlothFlags> flagsProvider,
            Provider<ExtraParamsProvider> extraParamsProviderProvider,
            Provider<SlothReporter> reporterProvider) {
        this.paramsProvider = paramsProvider;
        this.backendApiProvider = backendApiProvider;
        this.uiLanguageProvider = uiLanguageProvider;
        this.webParamsProviderProvider = webParamsProviderProvider;
        this.baseUrlProviderProvider = baseUrlProviderProvider;
        this.eventSenderProvider = eventSenderProvider;
        this.registrationTypeResolverProvider = registrationTypeResolverProvider;
        this.authCookieProviderProvider = authCookieProviderProvider;
        this.connectionTypeProviderProvider = connectionTypeProviderProvider;
        this.cookieStoreProvider = cookieStoreProvider;
        this.flagsProvider = flagsProvider;
        this.extraParamsProviderProvider = extraParamsProviderProvider;
        this.reporterProvider = reporterProvider;
    }

    @Override
    public AuthUrlResolver get() {
        // Every call asks all thirteen providers again. If one throws, no resolver is built and
        // values taken before it are dropped.
        return newInstance(paramsProvider.get(), backendApiProvider.get(), uiLanguageProvider.get(), webParamsProviderProvider.get(), baseUrlProviderProvider.get(), eventSenderProvider.get(), registrationTypeResolverProvider.get(), authCookieProviderProvider.get(), connectionTypeProviderProvider.get(), cookieStoreProvider.get(), flagsProvider.get(), extraParamsProviderProvider.get(), reporterProvider.get());
    }

    /**
     * Does the same as the constructor; Dagger's wiring calls this static form.
     */
    public static AuthUrlResolverFactory create(Provider<SlothParams> paramsProvider,
            Provider<BackendApi> backendApiProvider,
            Provider<UiLanguage> uiLanguageProvider,
            Provider<SuspendProvider> webParamsProviderProvider,
            Provider<EnvironmentUrlProvider> baseUrlProviderProvider,
            Provider<SlothEventBus> eventSenderProvider,
            Provider<SlothRegistrationTypeResolver> registrationTypeResolverProvider,
            Provider<TokenFetcher> authCookieProviderProvider,
            Provider<SuspendLoader> connectionTypeProviderProvider,
            Provider<CookieStore> cookieStoreProvider,
            Provider<SlothFlags> flagsProvider,
            Provider<ExtraParamsProvider> extraParamsProviderProvider,
            Provider<SlothReporter> reporterProvider) {
        return new AuthUrlResolverFactory(paramsProvider, backendApiProvider, uiLanguageProvider, webParamsProviderProvider, baseUrlProviderProvider, eventSenderProvider, registrationTypeResolverProvider, authCookieProviderProvider, connectionTypeProviderProvider, cookieStoreProvider, flagsProvider, extraParamsProviderProvider, reporterProvider);
    }

    public static AuthUrlResolver newInstance(SlothParams params,
            BackendApi backendApi,
            UiLanguage uiLanguage,
            SuspendProvider webParamsProvider,
            EnvironmentUrlProvider baseUrlProvider,
            SlothEventBus eventSender,
            SlothRegistrationTypeResolver registrationTypeResolver,
            TokenFetcher authCookieProvider,
            SuspendLoader connectionTypeProvider,
            CookieStore cookieStore,
            SlothFlags flags,
            ExtraParamsProvider extraParamsProvider,
            SlothReporter reporter) {
        // Passes the arguments through unchanged and in the same order.
        return new AuthUrlResolver(params, backendApi, uiLanguage, webParamsProvider, baseUrlProvider, eventSender, registrationTypeResolver, authCookieProvider, connectionTypeProvider, cookieStore, flags, extraParamsProvider, reporter);
    }
}
