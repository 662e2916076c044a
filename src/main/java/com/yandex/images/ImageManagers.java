/*
 * Builds a shared ImageManager that is created lazily. Builder collects scheme handlers, a cache
 * and an optional cache config. build installs the global logger, using DefaultImageLogger when
 * none is set, falls back to ConnectivityInfoProvider when no network info provider is set, and
 * returns an ImageManagerProvider. On its first get, the provider creates ImageManagerImpl with a
 * five-thread executor when none was given, a fetcher chain of the handlers followed by
 * NetworkFetcher, and DefaultAuthorityProvider when no cache config exists.
 */
package com.yandex.images;

import android.content.Context;

import threading.NamedThreadFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

public final class ImageManagers {

    public static Builder create(Context context, ImageCache config) {
        return new Builder(context, config);
    }

    private ImageManagers() {
    }

    public static class Builder {

        private final Context context;
        private final List<ImageSchemeHandler> listeners;
        private final List errorListeners;
        private final ImageCache config;
        private NetworkInfoProvider networkInfoProvider;
        private ExecutorService executor;
        private ImageCacheConfig cacheConfig;
        private ImageLoggerHolder.ImageLogger logger;

        private Builder(Context context, ImageCache config) {
            listeners = new ArrayList<>(2);
            errorListeners = new ArrayList<>(1);
            // The application context is kept because the manager built from it lives as long as
            // the provider.
            this.context = context.getApplicationContext();
            this.config = config;
        }

        public Builder addListener(ImageSchemeHandler handler) {
            // Handlers enter the fetcher chain in the order they were added, ahead of the network
            // fetcher.
            listeners.add(handler);
            return this;
        }

        public Provider build() {
            ImageLoggerHolder.ImageLogger logger = this.logger;
            // The logger is static, so each build replaces the logger used by every manager,
            // including ones built earlier.
            ImageLoggerHolder.setLogger(logger == null ? new ImageLoggerHolder.DefaultImageLogger() : logger);

            NetworkInfoProvider infoProvider = this.networkInfoProvider;
            if (infoProvider == null) {
                infoProvider = new ConnectivityInfoProvider(context);
            }
            // The lists are passed by reference, and the chain is built on the first get. Handlers
            // added to this builder after build but before that get therefore still join the
            // chain.
            return new ImageManagerProvider(context, infoProvider, listeners, errorListeners, executor, config, cacheConfig);
        }

        public Builder setCacheConfig(ImageCacheConfig cacheConfig) {
            this.cacheConfig = cacheConfig;
            return this;
        }
    }

    private static class ImageManagerProvider implements Provider {

        private final Context context;
        private final NetworkInfoProvider infoProvider;
        private final List<ImageSchemeHandler> listeners;
        private final List errorListeners;
        private final ExecutorService executor;
        private final ImageCache config;
        private final ImageCacheConfig cacheConfig;
        private volatile ImageManager imageManager;

        ImageManagerProvider(Context context, NetworkInfoProvider infoProvider, List<ImageSchemeHandler> listeners, List errorListeners, ExecutorService executor, ImageCache config, ImageCacheConfig cacheConfig) {
            this.context = context.getApplicationContext();
            this.infoProvider = infoProvider;
            this.listeners = listeners;
            this.errorListeners = errorListeners;
            this.executor = executor;
            this.config = config;
            this.cacheConfig = cacheConfig;
        }

        private ExecutorService createExecutor() {
            // Five core and five maximum threads with an unbounded LinkedBlockingQueue, so any
            // tasks beyond five wait in the queue.
            return new ThreadPoolExecutor(5, 5, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory("ImagesExecutor", 4), new ThreadPoolExecutor.AbortPolicy());
        }

        private SchemeDispatchingFetcher createInterceptorChain() {
            SchemeDispatchingFetcher fetcher = new SchemeDispatchingFetcher();
            if (listeners.isEmpty() && errorListeners.isEmpty()) {
                // With no handlers and no error listeners, DefaultFetcher is the only handler
                // ahead of NetworkFetcher.
                fetcher.addHandler(new DefaultFetcher());
            } else {
                for (ImageSchemeHandler handler : listeners) {
                    fetcher.addHandler(handler);
                }
                Iterator iterator = errorListeners.iterator();
                if (iterator.hasNext()) {
                    // A registered error listener makes the chain creation fail.
                    iterator.next();
                    throw null;
                }
            }
            // The network fetcher goes last and receives the dispatcher itself.
            fetcher.addHandler(new NetworkFetcher(context, fetcher));
            return fetcher;
        }

        @Override
        public ImageManager get() {
            // The field is volatile and creation is locked, so concurrent callers share one
            // manager.
            ImageManager impl = imageManager;
            if (impl == null) {
                synchronized (this) {
                    // The field is read again under the lock because another thread may have
                    // created the manager between the first check and taking the lock.
                    impl = imageManager;
                    if (impl == null) {
                        // The executor and the fetcher chain are built only here, so a provider
                        // that is never asked for its manager starts no threads.
                        impl = new ImageManagerImpl(context, infoProvider, executor == null ? createExecutor() : executor, createInterceptorChain(), cacheConfig == null ? new DefaultAuthorityProvider() : cacheConfig, config);
                        imageManager = impl;
                    }
                }
            }
            return impl;
        }
    }
}
