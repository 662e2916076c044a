/*
 * Dagger factory that builds a new SelfPersonFactory from the Context fetched from its provider on
 * each get(); newInstance takes the Context directly.
 */
package app.notifications;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContextHelperFactory implements Factory {
    private final Provider provider;

    private ContextHelperFactory(Provider provider) {
        this.provider = provider;
    }

    public static ContextHelperFactory create(Provider provider) {
        return new ContextHelperFactory(provider);
    }

    public static SelfPersonFactory newInstance(Context context) {
        return new SelfPersonFactory(context);
    }

    @Override
    public SelfPersonFactory get() {
        return newInstance((Context) provider.get());
    }
}
