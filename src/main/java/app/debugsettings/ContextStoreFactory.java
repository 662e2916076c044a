/*
 * Dagger factory that builds a new DebugSettings from the Context it pulls from its provider on
 * each get(); newInstance builds one directly from a given Context.
 */
package app.debugsettings;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContextStoreFactory implements Factory {
    private final Provider contextProvider;

    private ContextStoreFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextStoreFactory create(Provider contextProvider) {
        return new ContextStoreFactory(contextProvider);
    }

    public static DebugSettings newInstance(Context context) {
        return new DebugSettings(context);
    }

    @Override
    public DebugSettings get() {
        return newInstance((Context) contextProvider.get());
    }
}
