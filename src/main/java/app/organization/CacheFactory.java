/*
 * Supplies a CurrentFolderHolder by delegating to CacheModule.provideCache and rejecting a null
 * result. create() returns a single shared factory held by the nested Holder, and each get()
 * yields a new holder.
 */
package app.organization;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CacheFactory implements Factory<CurrentFolderHolder> {
    public static CacheFactory create() {
        return Holder.INSTANCE;
    }

    public static CurrentFolderHolder provideCache() {
        return Preconditions.checkNotNullFromProvides(CacheModule.INSTANCE.provideCache());
    }

    @Override
    public CurrentFolderHolder get() {
        return provideCache();
    }

    private static final class Holder {
        static final CacheFactory INSTANCE = new CacheFactory();
    }
}
