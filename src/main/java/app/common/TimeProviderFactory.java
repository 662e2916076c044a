/*
 * Dagger factory for TimeProvider; the factory is held as a single object, but each get()
 * constructs a new TimeProvider rather than returning TimeProvider.getInstance().
 */
package app.common;

import dagger.internal.Factory;

public final class TimeProviderFactory implements Factory<TimeProvider> {
    private static final class SingletonHolder {
        static final TimeProviderFactory instance = new TimeProviderFactory();
    }

    public static TimeProviderFactory create() {
        return SingletonHolder.instance;
    }

    public static TimeProvider newTimeProvider() {
        return new TimeProvider();
    }

    @Override // javax.inject.Provider
    public TimeProvider get() {
        return newTimeProvider();
    }
}
