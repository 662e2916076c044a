/*
 * Dagger factory that gets a MessageActionsBuilder from its provider and turns it into a
 * MediaViewerLauncher through the MediaViewerModule singleton.
 */
package app.attachments3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MessageActionsFactory implements Factory {
    private final Provider builderProvider;

    private MessageActionsFactory(Provider builderProvider) {
        this.builderProvider = builderProvider;
    }

    public static MessageActionsFactory create(Provider builderProvider) {
        return new MessageActionsFactory(builderProvider);
    }

    /**
     * Delegates to the module and passes the result through checkNotNullFromProvides, which throws
     * on null, so a launcher is always returned.
     */
    public static MediaViewerLauncher provideInstance(MessageActionsComponent.MessageActionsBuilder builderProvider) {
        return Preconditions.checkNotNullFromProvides(MediaViewerLauncher.MediaViewerModule.INSTANCE.provideMediaViewerLauncher(builderProvider));
    }

    @Override
    public MediaViewerLauncher get() {
        // Reads the builder provider on each call, then hands the cast builder to provideInstance.
        return provideInstance((MessageActionsComponent.MessageActionsBuilder) this.builderProvider.get());
    }
}
