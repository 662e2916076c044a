/*
 * Dagger factory that builds a new SharedMediaFileResolver on each get() from the FileCacheManager
 * supplied by the injected provider.
 */
package io.file;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FileHandlerFactory implements Factory {
    private final Provider provider;

    private FileHandlerFactory(Provider provider) {
        this.provider = provider;
    }

    public static FileHandlerFactory create(Provider provider) {
        return new FileHandlerFactory(provider);
    }

    /**
     * Static path that lets callers build a resolver without a factory instance.
     */
    public static SharedMediaFileResolver createHandler(com.yandex.messaging.internal.net.file.FileCacheManager fileService) {
        return new SharedMediaFileResolver(fileService);
    }

    @Override
    public SharedMediaFileResolver get() {
        // The provider's value is cast, so a different type fails with ClassCastException.
        return createHandler((com.yandex.messaging.internal.net.file.FileCacheManager) this.provider.get());
    }
}
