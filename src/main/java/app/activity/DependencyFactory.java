/*
 * Dagger factory producing a MediaViewerLauncher from a Router and a FileSupportChecker. The two
 * providers are stored by create, and each get() asks both for a value and passes them, router
 * first, to newInstance, so every call yields a new launcher.
 */
package app.activity;

import app.navigation3.Router;
import app.attachments3.FileSupportChecker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DependencyFactory implements Factory<MediaViewerLauncher> {
    private final Provider<Router> messagingRouterProvider;
    /**
     * Provider of the FileSupportChecker that becomes the launcher's second argument.
     */
    private final Provider<FileSupportChecker> viewerFactoryProvider;

    public static DependencyFactory create(Provider<Router> provider, Provider<FileSupportChecker> provider2) {
        return new DependencyFactory(provider, provider2);
    }

    public static MediaViewerLauncher newInstance(Router messagingRouter, FileSupportChecker viewerFactory) {
        return new MediaViewerLauncher(messagingRouter, viewerFactory);
    }

    private DependencyFactory(Provider<Router> provider, Provider<FileSupportChecker> provider2) {
        this.messagingRouterProvider = provider;
        this.viewerFactoryProvider = provider2;
    }

    @Override
    public MediaViewerLauncher get() {
        return newInstance(this.messagingRouterProvider.get(), this.viewerFactoryProvider.get());
    }
}
