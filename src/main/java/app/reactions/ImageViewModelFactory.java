/*
 * Dagger factory that produces a ReactionsAdapter from an ImageManager and a HostResolver,
 * building a new adapter on each get().
 */
package app.reactions;

import messenger.hosts.HostResolver;

import com.yandex.images.ImageManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ImageViewModelFactory implements Factory {
    private final Provider imageManagerProvider;
    /**
     * Supplies the HostResolver that becomes the adapter's second constructor argument.
     */
    private final Provider sourceProvider;

    private ImageViewModelFactory(Provider imageManagerProvider, Provider sourceProvider) {
        this.imageManagerProvider = imageManagerProvider;
        this.sourceProvider = sourceProvider;
    }

    public static ImageViewModelFactory create(Provider imageManagerProvider, Provider sourceProvider) {
        return new ImageViewModelFactory(imageManagerProvider, sourceProvider);
    }

    public static ReactionsAdapter newInstance(ImageManager imageManager, HostResolver hostResolver) {
        return new ReactionsAdapter(imageManager, hostResolver);
    }

    @Override
    public ReactionsAdapter get() {
        // Both providers are read on every call, so the adapter receives whatever instances their
        // scopes give at that moment.
        return newInstance((ImageManager) this.imageManagerProvider.get(), (HostResolver) this.sourceProvider.get());
    }
}
