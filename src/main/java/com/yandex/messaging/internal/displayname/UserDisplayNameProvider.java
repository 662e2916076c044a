/*
 * Serves user display names and avatars through shared DisplayNameControllers, one per user id,
 * found through weak references and kept in memory by an LRU cache of 50 ids. The id "me" is
 * served from the personal profile stream. Any other id first watches that stream and, unless the
 * profile is that same user, switches to the user info stream. Names go through UserNameResolver,
 * and each subscription turns controller callbacks into DisplayUserData for a DisplayNameListener.
 */
package com.yandex.messaging.internal.displayname;

import android.content.Context;
import android.graphics.drawable.Drawable;


import androidx.collection.LruCache;

import com.yandex.alicekit.core.views.EmptyDrawable;
import com.yandex.messaging.AppResources;
import com.yandex.messaging.core.db.users.UserInfo;
import com.yandex.messaging.internal.GetPersonalInfoUseCase;
import com.yandex.messaging.internal.UserInfoFlowUseCase;
import com.yandex.messaging.internal.storage.UserProfile;
import com.yandex.messaging.sqlite.SqliteCondition;

import subscriptions.Subscription2;

import dagger.Lazy;

import debug.Assertions;

import app.config.parsing.SquareAvatarsExperiment;

import app.common.ThreadUtils;

import app.di.factory.UserNameParams;
import app.di.factory.UserNameResolver;
import app.di.factory.UserNameResultKt;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import javax.inject.Inject;

/**
 * Provides display names and avatars of users, keeping one controller per user id.
 * The id "me" stands for the current user.
 */
public class UserDisplayNameProvider {
    private final Context context;
    /**
     * The three lazies are first resolved inside the name sources and deliverName, not at
     * construction.
     */
    private final Lazy<UserInfoFlowUseCase> chatsLazy;
    private final Lazy<GetPersonalInfoUseCase> storageLazy;
    private final Lazy<UserNameResolver> nameResolverLazy;
    private final app.di.avatar.AvatarDrawableProvider imageLoader;
    private final SquareAvatarsExperiment featureToggles;

    // strong references for the last displayed controllers
    private final LruCache cache = new LruCache(50);
    // weak references for all controllers
    private final HashMap controllersByKey = new HashMap();

    @Inject
    UserDisplayNameProvider(
            Context context,
            Lazy<UserInfoFlowUseCase> chatsLazy,
            Lazy<GetPersonalInfoUseCase> storageLazy,
            Lazy<UserNameResolver> nameResolverLazy,
            app.di.avatar.AvatarDrawableProvider imageLoader,
            SquareAvatarsExperiment squareAvatarsExperiment
    ) {
        this.storageLazy = storageLazy;
        this.nameResolverLazy = nameResolverLazy;
        ThreadUtils.requireMainThread();
        this.context = context;
        this.chatsLazy = chatsLazy;
        this.imageLoader = imageLoader;
        this.featureToggles = squareAvatarsExperiment;
    }

    /**
     * A weak entry whose controller was collected is treated as absent and replaced. Every call
     * also touches the LRU, and an id evicted from it with no open subscription can lose its
     * cached key.
     */
    private DisplayNameController getController(String senderId) {
        ThreadUtils.requireMainThread();

        DisplayNameController controller;
        Reference reference = (WeakReference) controllersByKey.get(senderId);
        if (reference != null) {
            controller = (DisplayNameController) reference.get();
        } else {
            controller = null;
        }

        if (controller == null) {
            // Only the exact string "me" selects the personal profile source.
            DisplayNameSource source = "me".equals(senderId) ? new SelfNameSource() : new UserNameSource(senderId);
            controller = new DisplayNameController(context, source, imageLoader, featureToggles);
            controllersByKey.put(senderId, new WeakReference(controller));
        }
        cache.put(senderId, controller);
        return controller;
    }

    private void deliverName(DisplayNameResultListener listener, UserProfile profile) {
        // Registration status "L" replaces the name with the own-message prefix string. Otherwise
        // the resolver's result is turned into text, with the profile display name passed
        // alongside.
        String str = "L".equals(profile.getRegistrationStatus()) ? context.getString(AppResources.string.messenger_own_message_prefix) : UserNameResultKt.resolveName((nameResolverLazy.get()).resolve(new UserNameParams(profile.getId(), profile.getDisplayName())), context.getResources(), profile.getDisplayName());
        // The profile id is the placeholder seed, and the nickname fills the subtitle slot, which
        // the controller hands to the loader as the avatar URL. isOwn is always false here.
        listener.onDisplayNameReady(SqliteCondition.always(), new DisplayNameKey(str, profile.getId(), profile.getNickname(), false));
    }

    public Subscription2 loadAvatar(int i, DisplayNameListener displayNameListener) {
        return loadAvatarFor("me", i, displayNameListener);
    }

    public Subscription2 loadAvatarFor(String id, int size, DisplayNameListener callback) {
        ThreadUtils.requireMainThread();
        // Accepted size ids are 0 and the 20, 24, 32, 48 and 108 avatar dimensions.
        Assertions.assertArgument(
                size == 0 || size == AppResources.dimen.avatar_size_20 || size == AppResources.dimen.avatar_size_24 ||
                                size == AppResources.dimen.avatar_size_32 || size == AppResources.dimen.avatar_size_48 || size == AppResources.dimen.avatar_size_108);
        DisplayNameController controller = getController(id);
        // The subscription registers itself in its constructor, so the listener may be called
        // before this method returns.
        return new UserAvatarSubscription(controller, size, callback);
    }

    private class SelfNameSource implements DisplayNameSource {
        /**
         * The database condition is ignored; every profile emission is turned into a key.
         */
        @Override
        public Subscription2 subscribe(SqliteCondition sqliteDatabaseInfo, final DisplayNameResultListener result) {
            return (storageLazy.get()).subscribe(
                    (UserProfile userProfile2) -> deliverName(result, userProfile2));
        }
    }

    private class UserNameSource implements DisplayNameSource {
        private Subscription2 chatSubscription = null;
        private final String id;
        private Subscription2 nameSubscription = null;

        UserNameSource(String userId) {
            id = userId;
        }

        @Override
        public Subscription2 subscribe(SqliteCondition sqliteDatabaseInfo, final DisplayNameResultListener result) {
            // A profile matching id is delivered directly. Otherwise the profile subscription is
            // closed and user info for id is observed instead.
            Subscription2 then = (storageLazy.get()).subscribe((UserProfile userProfile2) -> {
                if (userProfile2.getId().equals(id)) {
                    deliverName(result, userProfile2);
                    return;
                }
                // When this runs synchronously inside subscribe, nameSubscription is still null;
                // that case is handled after the assignment below.
                if (nameSubscription != null) {
                    nameSubscription.close();
                    nameSubscription = null;
                }
                chatSubscription = (chatsLazy.get()).observeUserInfo(id, true, (UserInfo userInfo) -> {
                    String resolveName = UserNameResultKt.resolveName((nameResolverLazy.get()).resolve(new UserNameParams(userInfo.getGuid(), userInfo.getShownName())), context.getResources(), userInfo.getShownName());
                    // User info supplies the seed from the guid, the avatar URL as the subtitle,
                    // and isFake in the isOwn slot.
                    result.onDisplayNameReady(SqliteCondition.always(), new DisplayNameKey(resolveName, userInfo.getGuid(), userInfo.getAvatarUrl(), userInfo.isFake()));
                });
            });
            nameSubscription = then;
            // A non-null chatSubscription here means the switch already happened synchronously, so
            // the profile subscription that just returned is closed now.
            if (chatSubscription != null) {
                then.close();
                nameSubscription = null;
            }
            return new Subscription2() {
                @Override
                public final void close() {
                    Subscription2 subscription2 = nameSubscription;
                    if (subscription2 != null) {
                        subscription2.close();
                    }
                    Subscription2 subscription22 = chatSubscription;
                    if (subscription22 != null) {
                        subscription22.close();
                    }
                    // Clearing both fields lets the controller reopen this same source later. A
                    // leftover chatSubscription would make the check above close the new profile
                    // subscription at once.
                    chatSubscription = null;
                    nameSubscription = null;
                }
            };
        }
    }

    private final class UserAvatarSubscription
        extends DisplayNameController.DisplayNameSubscriber
            implements Subscription2 {
        private DisplayNameListener callback;
        private final DisplayNameController controller;
        private final int sizePx;

        UserAvatarSubscription(DisplayNameController controller, int sizeId, DisplayNameListener callback) {
            super(sizeId);
            this.callback = callback;
            // Pixel size used for empty results; size id 0 stays 0 without a resource lookup.
            sizePx = (sizeId == 0) ? 0 : context.getResources().getDimensionPixelSize(sizeId);
            this.controller = controller;
            controller.subscribe(this);
        }

        @Override
        protected void onNoDrawable() {
            DisplayNameListener displayNameListener = callback;
            if (displayNameListener != null) {
                displayNameListener.onDataLoaded(DisplayUserData.createEmpty(sizePx));
            }
        }

        @Override
        protected void onDrawable(DisplayNameKey publicData, AvatarDrawableProvider drawableProvider) {
            Assertions.assertNotNull(drawableProvider);
            if (callback != null) {
                Drawable actualDrawable;
                // Size 0 controllers return a provider that throws, so an empty drawable is used
                // instead.
                if (size == 0) {
                    actualDrawable = new EmptyDrawable(0, 0);
                } else {
                    actualDrawable = drawableProvider.createDrawable(context);
                }
                AvatarType avatarType;
                // EMPTY for an empty drawable, ICON when the provider came from a finished image
                // load, PLACEHOLDER for the initials fallback.
                if (actualDrawable instanceof EmptyDrawable) {
                    avatarType = AvatarType.EMPTY;
                } else {
                    avatarType = (drawableProvider instanceof FadingAvatarDrawableProvider) ? AvatarType.ICON : AvatarType.PLACEHOLDER;
                }
                callback.onDataLoaded(new DisplayUserData(publicData.displayName, actualDrawable, avatarType));
            }
        }

        @Override
        public void close() {
            // The callback is cleared before unsubscribing, so nothing reaches the listener during
            // or after unsubscribe.
            this.callback = null;
            controller.unsubscribe(this);
        }
    }
}
