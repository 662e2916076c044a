/*
 * Dagger factory that assembles ImageViewerController2 from the current Activity, an ImageManager
 * and an AppMetricaReporter. get() resolves the three providers in that order and hands them to
 * the static builder, which also accepts ready-made values; no instance is cached, so scoping
 * comes from the component that owns this factory.
 */
package app.di.ui;

import android.app.Activity;

import com.yandex.images.ImageManager;
import com.yandex.messaging.AppMetricaReporter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ImageViewerControllerFactory implements Factory<ImageViewerController2> {
    private final Provider<Activity> activityProvider;
    private final Provider<ImageManager> imageManagerProvider;
    private final Provider<AppMetricaReporter> messengerProvider;

    private ImageViewerControllerFactory(Provider<Activity> provider, Provider<ImageManager> provider2, Provider<AppMetricaReporter> provider3) {
        this.activityProvider = provider;
        this.imageManagerProvider = provider2;
        this.messengerProvider = provider3;
    }

    public static ImageViewerControllerFactory create(Provider<Activity> provider, Provider<ImageManager> provider2, Provider<AppMetricaReporter> provider3) {
        return new ImageViewerControllerFactory(provider, provider2, provider3);
    }

    public static ImageViewerController2 newController(Activity activity, ImageManager imageManager, AppMetricaReporter appMetricaReporter) {
        return new ImageViewerController2(activity, imageManager, appMetricaReporter);
    }

    @Override // javax.inject.Provider
    public ImageViewerController2 get() {
        // Builds a new controller per call; arguments stay in the order activity, image manager,
        // reporter to match the constructor.
        return newController(this.activityProvider.get(), this.imageManagerProvider.get(), this.messengerProvider.get());
    }
}
