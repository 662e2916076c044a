/*
 * Builds an AvatarLoader for Dagger from six dependencies: Context, ChatInfoProvider,
 * PersistentChat, AppDatabase, ImageManager and AvatarBitmapRenderer. create() stores one provider
 * for each. get() resolves all six and hands them to provideAvatars, which calls the AvatarLoader
 * constructor in the same order. The factory caches nothing, so each get() yields a new
 * AvatarLoader.
 */
package app.notifications.chat;

import android.content.Context;

import com.yandex.images.ImageManager;
import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.internal.authorized.chat.ChatInfoProvider;
import com.yandex.messaging.internal.avatar.AvatarBitmapRenderer;
import com.yandex.messaging.internal.storage.PersistentChat;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AvatarFactory implements Factory<AvatarLoader> {
    private final Provider<Context> contextProvider;

    private final Provider<ChatInfoProvider> chatInfoProvider;

    private final Provider<PersistentChat> persistentChatProvider;

    private final Provider<AppDatabase> appDatabaseProvider;

    private final Provider<ImageManager> imageManagerProvider;

    private final Provider<AvatarBitmapRenderer> avatarBitmapRendererProvider;

    /**
     * Private, so instances come only through create(); the providers are stored as given, with no
     * null checks.
     */
    private AvatarFactory(Provider<Context> contextProvider,
            Provider<ChatInfoProvider> chatInfoProvider,
            Provider<PersistentChat> persistentChatProvider,
            Provider<AppDatabase> appDatabaseProvider,
            Provider<ImageManager> imageManagerProvider,
            Provider<AvatarBitmapRenderer> avatarBitmapRendererProvider) {
        this.contextProvider = contextProvider;
        this.chatInfoProvider = chatInfoProvider;
        this.persistentChatProvider = persistentChatProvider;
        this.appDatabaseProvider = appDatabaseProvider;
        this.imageManagerProvider = imageManagerProvider;
        this.avatarBitmapRendererProvider = avatarBitmapRendererProvider;
    }

    public static AvatarFactory create(Provider<Context> contextProvider,
            Provider<ChatInfoProvider> chatInfoProvider,
            Provider<PersistentChat> persistentChatProvider,
            Provider<AppDatabase> appDatabaseProvider,
            Provider<ImageManager> imageManagerProvider,
            Provider<AvatarBitmapRenderer> avatarBitmapRendererProvider) {
        return new AvatarFactory(contextProvider, chatInfoProvider, persistentChatProvider, appDatabaseProvider, imageManagerProvider, avatarBitmapRendererProvider);
    }

    /**
     * Static, so callers that already hold the dependencies can build an AvatarLoader without a
     * factory instance. The result is not passed through a null check, since a constructor call
     * cannot yield null.
     */
    public static AvatarLoader provideAvatars(Context context, ChatInfoProvider chatInfoProvider,
            PersistentChat persistentChat, AppDatabase appDatabase, ImageManager imageManager,
            AvatarBitmapRenderer avatarBitmapRenderer) {
        return new AvatarLoader(context, chatInfoProvider, persistentChat, appDatabase, imageManager, avatarBitmapRenderer);
    }

    @Override
    public AvatarLoader get() {
        // The providers are queried left to right, as Java evaluates arguments, so any side
        // effects of their get() calls happen in field order.
        return provideAvatars(contextProvider.get(), chatInfoProvider.get(), persistentChatProvider.get(), appDatabaseProvider.get(), imageManagerProvider.get(), avatarBitmapRendererProvider.get());
    }
}
