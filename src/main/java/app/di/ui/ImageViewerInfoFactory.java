/*
 * Dagger factory that turns the injected ImageViewerArgs into an ImageViewerInfo by delegating to
 * ImageViewerModule.provideImageViewerInfo on each get().
 */
package app.di.ui;

import com.yandex.messaging.ui.imageviewer.ImageViewerArgs;
import com.yandex.messaging.ui.imageviewer.ImageViewerInfo;
import com.yandex.messaging.ui.imageviewer.ImageViewerModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ImageViewerInfoFactory implements Factory<ImageViewerInfo> {
    private final Provider<ImageViewerArgs> argsProvider;

    private ImageViewerInfoFactory(Provider<ImageViewerArgs> provider) {
        this.argsProvider = provider;
    }

    public static ImageViewerInfoFactory create(Provider<ImageViewerArgs> provider) {
        return new ImageViewerInfoFactory(provider);
    }

    public static ImageViewerInfo provideImageViewerInfo(ImageViewerArgs imageViewerArgs) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so users of this factory never receive null.
        return Preconditions.checkNotNullFromProvides(ImageViewerModule.provideImageViewerInfo(imageViewerArgs));
    }

    @Override // javax.inject.Provider
    public ImageViewerInfo get() {
        return provideImageViewerInfo(this.argsProvider.get());
    }
}
