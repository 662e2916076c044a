/*
 * Dagger factory that delegates to ImageViewerModule.providePagedLoader, wrapping the injected
 * DataSource2 in a PagedLoader; nothing is cached, so each get() returns whatever the module makes
 * from a freshly provided source.
 */
package app.di.ui;

import com.yandex.messaging.paging.DataSource2;
import com.yandex.messaging.paging.PagedLoader;
import com.yandex.messaging.ui.imageviewer.ImageViewerModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PagedLoaderFactory implements Factory<PagedLoader> {
    private final Provider<DataSource2> loaderProvider;

    private PagedLoaderFactory(Provider<DataSource2> provider) {
        this.loaderProvider = provider;
    }

    public static PagedLoaderFactory create(Provider<DataSource2> provider) {
        return new PagedLoaderFactory(provider);
    }

    public static PagedLoader providePagedLoader(DataSource2 dataSource2) {
        // A null result from the module method becomes a NullPointerException rather than a null
        // dependency.
        return Preconditions.checkNotNullFromProvides(ImageViewerModule.providePagedLoader(dataSource2));
    }

    @Override // javax.inject.Provider
    public PagedLoader get() {
        return providePagedLoader(this.loaderProvider.get());
    }
}
