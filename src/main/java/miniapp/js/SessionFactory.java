/*
 * Dagger factory producing a MiniAppMessageFactory: get reads a MiniAppConfiguration, a
 * MiniAppUrlContainer and a MiniAppStyleJson from three providers and passes them, in that order,
 * to newInstance, which calls the constructor. The constructor is private, so factories are made
 * through create, whose parameters follow the same order.
 */
package miniapp.js;

import miniapp.MiniAppConfiguration;
import miniapp.MiniAppStyleJson;

import miniapp2.MiniAppUrlContainer;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SessionFactory implements Factory {
    private final Provider repoProvider;
    private final Provider scopeProvider;
    private final Provider settingsProvider;

    private SessionFactory(Provider<MiniAppConfiguration> provider, Provider<MiniAppUrlContainer> provider2, Provider<MiniAppStyleJson> provider3) {
        this.repoProvider = provider;
        this.scopeProvider = provider2;
        this.settingsProvider = provider3;
    }

    public static SessionFactory create(Provider<MiniAppConfiguration> provider, Provider<MiniAppUrlContainer> provider2, Provider<MiniAppStyleJson> provider3) {
        return new SessionFactory(provider, provider2, provider3);
    }

    public static MiniAppMessageFactory newInstance(MiniAppConfiguration miniAppConfiguration, MiniAppUrlContainer miniAppUrlContainer, MiniAppStyleJson miniAppStyleJson) {
        return new MiniAppMessageFactory(miniAppConfiguration, miniAppUrlContainer, miniAppStyleJson);
    }

    @Override
    public MiniAppMessageFactory get() {
        // Each call reads all three providers again and returns a new factory; because the fields
        // hold raw Provider, a provider yielding another type fails here with ClassCastException.
        return newInstance((MiniAppConfiguration) this.repoProvider.get(), (MiniAppUrlContainer) this.scopeProvider.get(), (MiniAppStyleJson) this.settingsProvider.get());
    }
}
