/*
 * Dagger factory that turns a Context provider into a new AppServiceName on each get(). create
 * wraps the provider, and newInstance is the static path that builds the object from a Context the
 * caller has already resolved.
 */
package app.alice.sdk;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DatabaseHelperFactory implements Factory<AppServiceName> {
    private final Provider<Context> contextProvider;

    private DatabaseHelperFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static DatabaseHelperFactory create(Provider<Context> provider) {
        return new DatabaseHelperFactory(provider);
    }

    public static AppServiceName newInstance(Context context) {
        return new AppServiceName(context);
    }

    @Override
    public AppServiceName get() {
        return newInstance(this.contextProvider.get());
    }
}
