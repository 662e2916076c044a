/*
 * Creates a MiniAppUrlContainer from a MiniAppConfiguration held in a single provider. get()
 * resolves it and calls newInstance, so each call builds a new container.
 */
package miniapp2;

import miniapp.MiniAppConfiguration;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SinglePresenterFactory implements Factory<MiniAppUrlContainer> {
    private final Provider sourceProvider;

    private SinglePresenterFactory(Provider provider) {
        this.sourceProvider = provider;
    }

    public static SinglePresenterFactory create(Provider provider) {
        return new SinglePresenterFactory(provider);
    }

    public static MiniAppUrlContainer newInstance(MiniAppConfiguration miniAppConfiguration) {
        return new MiniAppUrlContainer(miniAppConfiguration);
    }

    @Override // javax.inject.Provider
    public MiniAppUrlContainer get() {
        // sourceProvider is raw, so the MiniAppConfiguration cast is unchecked and fails here on a
        // wrong type.
        return newInstance((MiniAppConfiguration) this.sourceProvider.get());
    }
}
