package com.yandex.messaging.internal.displayname;

import android.content.Context;
import android.graphics.drawable.Drawable;


import androidx.collection.LruCache;

import com.yandex.alicekit.core.views.EmptyDrawable;
import com.yandex.messaging.AppResources;
import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.ChatUpdatesUseCase;
import com.yandex.messaging.internal.authorized.chat.ChatName;
import com.yandex.messaging.sqlite.SqliteCondition;

import subscriptions.Subscription2;

import debug.Assertions;

import app.config.parsing.SquareAvatarsExperiment;

import app.common.ThreadUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import javax.inject.Inject;

// Keeps one controller per chat, so subscriptions to the same chat share the avatar loading.
public class DisplayNameProvider {
    private final Context context;
    private final ChatUpdatesUseCase chatRepository;
    // strong references for the last displayed controllers
    private final LruCache cache = new LruCache(50);
    // weak references for all controllers
    private final HashMap controllersByRequest = new HashMap<>();
    private final app.di.avatar.AvatarDrawableProvider imageLoader;
    private final SquareAvatarsExperiment featureToggles;

    @Inject
    DisplayNameProvider(
            Context context,
            ChatUpdatesUseCase chatRepository,
            app.di.avatar.AvatarDrawableProvider imageLoader,
            SquareAvatarsExperiment squareAvatarsExperiment
    ) {
        this.context = context;
        this.chatRepository = chatRepository;
        this.imageLoader = imageLoader;
        this.featureToggles = squareAvatarsExperiment;
    }

    /**
     * Reuses a live controller for the request; the cache put also marks it as recently used.
     */
    private DisplayNameController getOrCreateController(ChatRequest id) {
        ThreadUtils.requireMainThread();

        DisplayNameController controller;
        Reference reference = (WeakReference) controllersByRequest.get(id);
        if (reference != null) {
            controller = (DisplayNameController) reference.get();
        } else {
            controller = null;
        }

        if (controller == null) {
            controller = new DisplayNameController(
                    context, new ChatRequestSource(id), imageLoader, featureToggles);
            // A collected controller leaves a stale weak entry that is replaced here; entries are
            // never removed.
            controllersByRequest.put(id, new WeakReference<>(controller));
        }
        cache.put(id, controller);
        return controller;
    }

    /**
     * Loads the chat name and avatar for the given ChatRequest.
     *
     * @param chatId Chat to which we subscribe.
     * @param size A dimension resource id which is one of the values: avatar_size_24,
     *             avatar_size_32, avatar_size_36, avatar_size_48, avatar_size_108, 0.
     * @param avatarLoadCallback callback, called after subscribing.
     * The callback may be called with different drawables and different chat names.
     * @return When this subscription is closed, the callback is no longer called.
     */
    public Subscription2 loadAvatar(ChatRequest chatId, int size, AvatarLoadListener avatarLoadCallback) {
        return loadAvatarWithSize(chatId, size, false, avatarLoadCallback);
    }

    /**
     *  Like `loadAvatar(chatId, size)` with an extra flag `showEmpty`.
     *  If the flag is set, `onAvatarLoaded` is not called while no chat name is known yet. */
    public Subscription2 loadAvatarWithSize(ChatRequest chatId, int size, boolean showEmpty, AvatarLoadListener avatarLoadCallback) {
        ThreadUtils.requireMainThread();
        // Only these size ids are accepted because each one creates its own loader per controller.
        Assertions.assertArgument(size == 0 || size == AppResources.dimen.avatar_size_24 || size == AppResources.dimen.avatar_size_32 ||
                size == AppResources.dimen.avatar_size_36 || size == AppResources.dimen.avatar_size_48 || size == AppResources.dimen.avatar_size_108);
        DisplayNameController controller = getOrCreateController(chatId);
        // Subscribing happens in the constructor, so the callback may run before this returns.
        return new AvatarSubscription(controller, size, showEmpty, avatarLoadCallback);
    }

    private final class AvatarSubscription
            extends DisplayNameController.DisplayNameSubscriber
                    implements Subscription2 {
        private final AvatarLoadListener callback;
        private final DisplayNameController controller;
        private final int sizePx;
        private final boolean showEmpty;

        AvatarSubscription(DisplayNameController controller, int sizeId, boolean showEmpty, AvatarLoadListener callback) {
            super(sizeId);
            this.callback = callback;
            // Size 0 maps to a 0x0 empty drawable and skips the resource lookup.
            sizePx = (sizeId == 0) ? 0 : context.getResources().getDimensionPixelSize(sizeId);
            this.controller = controller;
            this.showEmpty = showEmpty;
            controller.subscribe(this);
        }

        @Override
        protected void onNoDrawable() {
            if (!showEmpty) {
                // Before a name is known, showEmpty suppresses the empty callback; otherwise it
                // reports an empty name and drawable.
                callback.onAvatarLoaded("", new EmptyDrawable(sizePx, sizePx), Boolean.valueOf(false));
            }
        }

        @Override
        protected void onDrawable(DisplayNameKey publicData, AvatarDrawableProvider drawableProvider) {
            Drawable drawable;
            // Size 0 must not call createDrawable, since the no-avatar provider throws.
            if (size == 0) {
                drawable = new EmptyDrawable(0, 0);
            } else {
                drawable = drawableProvider.createDrawable(context);
            }
            callback.onAvatarLoaded(publicData.displayName, drawable, publicData.isOwn);
        }

        @Override
        public void close() {
            controller.unsubscribe(this);
        }
    }

    private class ChatRequestSource implements DisplayNameSource {
        private final ChatRequest request;

        ChatRequestSource(ChatRequest request) {
            this.request = request;
        }

        @Override
        public Subscription2 subscribe(SqliteCondition sqliteDatabaseInfo, DisplayNameResultListener result) {
            // The color key becomes the placeholder seed and the avatar URL is stored in the
            // subtitle slot.
            return chatRepository.observeChat(request, sqliteDatabaseInfo, (ChatName chatName) -> {
                DisplayNameKey key = new DisplayNameKey(chatName.getTitle(), chatName.getChatId(), chatName.getIconUri(), chatName.getCanDiff());
                result.onDisplayNameReady(chatName.getSnapshot(), key);
            });
        }
    }
}
