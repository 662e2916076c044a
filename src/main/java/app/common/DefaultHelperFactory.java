/*
 * Dagger factory for AvailabilitySnippetTextSerialFragment, which needs no dependencies; the
 * factory is a single shared object, yet each get() builds a new fragment.
 */
package app.common;

import dagger.internal.Factory;

public final class DefaultHelperFactory implements Factory<AvailabilitySnippetTextSerialFragment> {

    /**
     * The holder class defers creating the singleton until create() first runs, relying on JVM
     * class initialization for thread safety.
     */
    private static final class SingletonHolder {
        static final DefaultHelperFactory instance = new DefaultHelperFactory();
    }

    public static DefaultHelperFactory create() {
        return SingletonHolder.instance;
    }

    public static AvailabilitySnippetTextSerialFragment newInstance() {
        return new AvailabilitySnippetTextSerialFragment();
    }

    @Override // javax.inject.Provider
    public AvailabilitySnippetTextSerialFragment get() {
        return newInstance();
    }
}
