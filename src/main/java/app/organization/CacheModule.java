/*
 * Dagger module with a single INSTANCE, and a private constructor that blocks any other;
 * provideCache returns a new CurrentFolderHolder on each call.
 */
package app.organization;

import dagger.Provides;

import org.jetbrains.annotations.NotNull;

public final class CacheModule {
    public static final CacheModule INSTANCE = new CacheModule();

    private CacheModule() {
    }

    @Provides
    @NotNull
    public final CurrentFolderHolder provideCache() {
        return new CurrentFolderHolder();
    }
}
