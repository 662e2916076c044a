/*
 * Dagger factory that builds ImageViewerAdapter from a PagedLoader, the Activity, an ImageManager,
 * an AppMetricaReporter and an ExperimentConfig. get() resolves all five providers on every call
 * and passes them to the static builder, creating a new adapter each time.
 */
package app.di.ui;

import android.app.Activity;

import com.yandex.images.ImageManager;
import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.paging.PagedLoader;

import dagger.internal.Factory;
import dagger.internal.Provider;

import experiments.ExperimentConfig;

public final class ImageViewerPresenterFactory implements Factory<ImageViewerAdapter> {
    private final Provider<Activity> activityProvider;
    private final Provider<PagedLoader> loaderProvider;
    private final Provider<ImageManager> imageManagerProvider;
    private final Provider<AppMetricaReporter> messengerProvider;
    private final Provider<ExperimentConfig> sourceProvider;

    /**
     * Parameters arrive loader first and activity second, unlike the field declaration order;
     * create() follows the same order, so callers must pass the PagedLoader provider first or the
     * types will not match.
     */
    private ImageViewerPresenterFactory(Provider<PagedLoader> provider, Provider<Activity> provider2, Provider<ImageManager> provider3, Provider<AppMetricaReporter> provider4, Provider<ExperimentConfig> provider5) {
        this.loaderProvider = provider;
        this.activityProvider = provider2;
        this.imageManagerProvider = provider3;
        this.messengerProvider = provider4;
        this.sourceProvider = provider5;
    }

    public static ImageViewerPresenterFactory create(Provider<PagedLoader> provider, Provider<Activity> provider2, Provider<ImageManager> provider3, Provider<AppMetricaReporter> provider4, Provider<ExperimentConfig> provider5) {
        return new ImageViewerPresenterFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static ImageViewerAdapter newPresenter(PagedLoader pagedLoader, Activity activity, ImageManager imageManager, AppMetricaReporter appMetricaReporter, ExperimentConfig experimentConfig) {
        return new ImageViewerAdapter(pagedLoader, activity, imageManager, appMetricaReporter, experimentConfig);
    }

    @Override // javax.inject.Provider
    public ImageViewerAdapter get() {
        // The argument order here mirrors the ImageViewerAdapter constructor, not the field order.
        return newPresenter(this.loaderProvider.get(), this.activityProvider.get(), this.imageManagerProvider.get(), this.messengerProvider.get(), this.sourceProvider.get());
    }
}
