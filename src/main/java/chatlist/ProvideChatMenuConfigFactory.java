package chatlist;

import calvavik.ChatMenuConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that delegates to ViewModule.provideChatMenuConfig. Each get() calls the module
 * again, so it yields whatever object the module returns on that call.
 */
public final class ProvideChatMenuConfigFactory implements Factory {
    private final ViewModule viewModule;

    private ProvideChatMenuConfigFactory(ViewModule viewModule) {
        this.viewModule = viewModule;
    }

    public static ChatMenuConfig proxyProvideChatMenuConfig(ViewModule viewModule) {
        // checkNotNullFromProvides throws NullPointerException if the module method returns null,
        // which keeps null out of the graph.
        return Preconditions.checkNotNullFromProvides(viewModule.provideChatMenuConfig());
    }

    @Override // javax.inject.Provider
    public ChatMenuConfig get() {
        return proxyProvideChatMenuConfig(this.viewModule);
    }

    public static ProvideChatMenuConfigFactory create(ViewModule viewModule) {
        return new ProvideChatMenuConfigFactory(viewModule);
    }

}
