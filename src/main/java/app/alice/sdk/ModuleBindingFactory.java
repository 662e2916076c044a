/*
 * Dagger factory that obtains SessionExtras by calling SdkModule.provideSessionExtras with a
 * MessagingConfiguration pulled from its provider on each get(). The module instance is held
 * directly rather than through a provider.
 */
package app.alice.sdk;

import com.yandex.messaging.sdk.MessagingConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ModuleBindingFactory implements Factory<SessionExtras> {
    private final SdkModule moduleProvider;
    private final Provider<MessagingConfiguration> hostProvider;

    private ModuleBindingFactory(SdkModule sdkModule, Provider<MessagingConfiguration> provider) {
        this.moduleProvider = sdkModule;
        this.hostProvider = provider;
    }

    public static ModuleBindingFactory create(SdkModule sdkModule, Provider<MessagingConfiguration> provider) {
        return new ModuleBindingFactory(sdkModule, provider);
    }

    public static SessionExtras provideBinding(SdkModule sdkModule, MessagingConfiguration messagingConfiguration) {
        // checkNotNullFromProvides throws if the module method returns null, so a null
        // SessionExtras fails here, at injection, instead of reaching the code that asked for it.
        return Preconditions.checkNotNullFromProvides(sdkModule.provideSessionExtras(messagingConfiguration));
    }

    @Override
    public SessionExtras get() {
        return provideBinding(this.moduleProvider, this.hostProvider.get());
    }
}
