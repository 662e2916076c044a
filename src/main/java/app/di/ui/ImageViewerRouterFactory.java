/*
 * Dagger factory that yields a DateFormatter for the image viewer by delegating to
 * ImageViewerModule.provideDateFormatter with the injected Activity on each get().
 */
package app.di.ui;

import android.app.Activity;

import app.common.DateFormatter;

import com.yandex.messaging.ui.imageviewer.ImageViewerModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ImageViewerRouterFactory implements Factory<DateFormatter> {
    private final Provider<Activity> activityProvider;

    private ImageViewerRouterFactory(Provider<Activity> provider) {
        this.activityProvider = provider;
    }

    public static ImageViewerRouterFactory create(Provider<Activity> provider) {
        return new ImageViewerRouterFactory(provider);
    }

    public static DateFormatter provideImageViewerRouter(Activity activity) {
        // A null result from the module method becomes a NullPointerException here instead of
        // being injected.
        return Preconditions.checkNotNullFromProvides(ImageViewerModule.provideDateFormatter(activity));
    }

    @Override // javax.inject.Provider
    public DateFormatter get() {
        return provideImageViewerRouter(this.activityProvider.get());
    }
}
