/*
 * Dagger factory that builds a new AppTypefaceProvider from the injected Context on every get();
 * nothing is cached, so scoping is left to the owning component.
 */
package app.common;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContextHelperFactory implements Factory<AppTypefaceProvider> {
    private final Provider<Context> contextProvider;

    private ContextHelperFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static ContextHelperFactory create(Provider<Context> provider) {
        return new ContextHelperFactory(provider);
    }

    public static AppTypefaceProvider newContextHelper(Context context) {
        return new AppTypefaceProvider(context);
    }

    @Override // javax.inject.Provider
    public AppTypefaceProvider get() {
        // The Context provider is queried anew on each call before construction.
        return newContextHelper(this.contextProvider.get());
    }
}
