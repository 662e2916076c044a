/*
 * Dagger factory for ChatSettings; get() still asks the Context provider, but the static builder
 * ignores that Context and constructs ChatSettings with no arguments.
 */
package app.common;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContextServiceFactory implements Factory<ChatSettings> {
    private final Provider<Context> contextProvider;

    private ContextServiceFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static ContextServiceFactory create(Provider<Context> provider) {
        return new ContextServiceFactory(provider);
    }

    /**
     * The context parameter is not read; every call returns a new, separate ChatSettings.
     */
    public static ChatSettings newServiceHolder(Context context) {
        return new ChatSettings();
    }

    @Override // javax.inject.Provider
    public ChatSettings get() {
        return newServiceHolder(this.contextProvider.get());
    }
}
