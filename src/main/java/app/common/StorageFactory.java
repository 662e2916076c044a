/*
 * Dagger factory that assembles a ClipboardLinkHandler from a Context, a ClipboardController and
 * VeltevanPreferences; get() resolves all three providers and passes them to the static builder,
 * which can also be used directly when the three values are already at hand. No instance is cached
 * here.
 */
package app.common;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StorageFactory implements Factory<ClipboardLinkHandler> {
    private final Provider<Context> contextProvider;
    private final Provider<ClipboardController> storeProvider;
    private final Provider<VeltevanPreferences> preferencesStoreProvider;

    private StorageFactory(Provider<Context> provider, Provider<ClipboardController> provider2, Provider<VeltevanPreferences> provider3) {
        this.contextProvider = provider;
        this.storeProvider = provider2;
        this.preferencesStoreProvider = provider3;
    }

    public static StorageFactory create(Provider<Context> provider, Provider<ClipboardController> provider2, Provider<VeltevanPreferences> provider3) {
        return new StorageFactory(provider, provider2, provider3);
    }

    public static ClipboardLinkHandler newStorage(Context context, ClipboardController clipboardController, VeltevanPreferences veltevanPreferences) {
        return new ClipboardLinkHandler(context, clipboardController, veltevanPreferences);
    }

    @Override // javax.inject.Provider
    public ClipboardLinkHandler get() {
        // The arguments follow the constructor order: context, clipboard controller, then
        // preferences; each call creates a new handler.
        return newStorage(this.contextProvider.get(), this.storeProvider.get(), this.preferencesStoreProvider.get());
    }
}
