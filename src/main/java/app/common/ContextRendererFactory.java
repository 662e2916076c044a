/*
 * Dagger factory that builds a new DateFormatter from the injected Context on every get(); nothing
 * is cached, so scoping is left to the owning component.
 */
package app.common;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContextRendererFactory implements Factory<DateFormatter> {
    private final Provider<Context> contextProvider;

    private ContextRendererFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static ContextRendererFactory create(Provider<Context> provider) {
        return new ContextRendererFactory(provider);
    }

    public static DateFormatter newContextRenderer(Context context) {
        return new DateFormatter(context);
    }

    @Override // javax.inject.Provider
    public DateFormatter get() {
        // The Context provider is queried anew on each call before construction.
        return newContextRenderer(this.contextProvider.get());
    }
}
