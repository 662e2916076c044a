/*
 * Dagger factory producing a ChatNotifier from a MiniAppMessageFactory, the type SessionFactory
 * builds, and a MiniAppUrlContainer; get reads both providers and hands the values to newInstance.
 */
package miniapp.js;

import miniapp2.MiniAppUrlContainer;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScreenFactory implements Factory {
    private final Provider storeProvider;
    private final Provider clientProvider;

    private ScreenFactory(Provider<MiniAppMessageFactory> provider, Provider<MiniAppUrlContainer> provider2) {
        this.storeProvider = provider;
        this.clientProvider = provider2;
    }

    public static ScreenFactory create(Provider<MiniAppMessageFactory> provider, Provider<MiniAppUrlContainer> provider2) {
        return new ScreenFactory(provider, provider2);
    }

    public static ChatNotifier newInstance(MiniAppMessageFactory miniAppMessageFactory, MiniAppUrlContainer miniAppUrlContainer) {
        return new ChatNotifier(miniAppMessageFactory, miniAppUrlContainer);
    }

    @Override
    public ChatNotifier get() {
        // A new notifier is made per call; a provider yielding another type fails at the cast with
        // ClassCastException.
        return newInstance((MiniAppMessageFactory) this.storeProvider.get(), (MiniAppUrlContainer) this.clientProvider.get());
    }
}
