/*
 * Shares one display-name source subscription among all avatar subscribers of a single chat or
 * user. The source is opened on the first subscribe and closed when the last subscriber leaves.
 * Each new key it reports is stored, cancels every per-size loader and is republished to every
 * subscriber at that subscriber's own size. Loaders call publishToSize when an image arrives
 * later.
 */
package com.yandex.messaging.internal.displayname;

import android.content.Context;


import androidx.collection.SparseArrayCompat;

import com.yandex.messaging.sqlite.SqliteCondition;

import subscriptions.Subscription2;

import debug.Assertions;

import app.config.parsing.SquareAvatarsExperiment;

import listeners.ListenerSet;

import app.common.ThreadUtils;

import util.HashUtils;

import java.util.Objects;

class DisplayNameController implements DisplayNameResultListener {
    private final Context context;
    private final DisplayNameSource sourceFactory;
    private final app.di.avatar.AvatarDrawableProvider imageLoader;
    private final SquareAvatarsExperiment featureToggles;
    /**
     * One avatar loader per size id, created on demand and kept for the controller's lifetime.
     */
    private final SparseArrayCompat avatarLoaders = new SparseArrayCompat();
    private final ListenerSet subscribers = new ListenerSet();
    private final ListenerSet.ListenerIterator subscriberIterator = subscribers.reusableIterator();
    private Subscription2 source;
    /**
     * Last condition reported by the source; it is passed back when the source is reopened.
     */
    private SqliteCondition currentDatabase = SqliteCondition.always();
    private DisplayNameKey currentKey;

    DisplayNameController(
            Context context,
            DisplayNameSource sourceFactory,
            app.di.avatar.AvatarDrawableProvider imageLoader,
            SquareAvatarsExperiment squareAvatarsExperiment
    ) {
        this.context = context;
        this.sourceFactory = sourceFactory;
        this.imageLoader = imageLoader;
        this.featureToggles = squareAvatarsExperiment;
    }

    /**
     * Size 0 returns a provider that throws on createDrawable, so subscribers must check their
     * size first. Otherwise the key's subtitle goes to the loader as the avatar URL and sourceId
     * goes as the seed.
     */
    private AvatarDrawableProvider resolveDrawable(DisplayNameKey displayNameKey, int size) {
        if (size == 0) {
            return NoAvatarDrawableProvider.INSTANCE;
        } else {
            return getAvatarLoader(size)
                    .createDrawableProvider(
                            displayNameKey.displayName,
                            displayNameKey.sourceId,
                            displayNameKey.subtitle,
                            displayNameKey.isOwn
                    );
        }
    }

    private DisplayNameAvatarCallback getAvatarLoader(int size) {
        DisplayNameAvatarCallback controller = (DisplayNameAvatarCallback) avatarLoaders.get(size);
        if (controller == null) {
            controller = new DisplayNameAvatarCallback(context, imageLoader, this, featureToggles, size);
            avatarLoaders.put(size, controller);
        }
        return controller;
    }

    @Override
    public void onDisplayNameReady(SqliteCondition database, DisplayNameKey newKey) {
        ThreadUtils.requireMainThread();
        // Stored even when the key is unchanged, so a later resubscribe uses the newest condition.
        this.currentDatabase = database;

        // An equal key, such as the same name reported again, causes no cancellation and no
        // republishing.
        if (!HashUtils.equal(currentKey, newKey)) {
            currentKey = newKey;

            // Every loader drops its cached provider and pending request so that it rebuilds for
            // the new key.
            for (int i = 0; i < avatarLoaders.size(); ++i) {
                DisplayNameAvatarCallback avatarLoader = (DisplayNameAvatarCallback) avatarLoaders.valueAt(i);
                avatarLoader.cancelPendingRequest();
            }

            // if no one has subscribed yet, just respond the next time someone subscribes.
            if (source != null) {
                Assertions.assertTrue(subscriberIterator.hasNext());
                subscriberIterator.reset();
                while (subscriberIterator.hasNext()) {
                    DisplayNameSubscriber subscriber = (DisplayNameSubscriber) subscriberIterator.next();
                    subscriber.onDrawable(currentKey, resolveDrawable(newKey, subscriber.getSize()));
                }
            }
        }
    }

    void subscribe(DisplayNameSubscriber subscriber) {
        if (source == null) {
            // Opening the source first lets a synchronous first result set currentKey before it is
            // read below.
            source = sourceFactory.subscribe(currentDatabase, this);
        }
        DisplayNameKey localKey = currentKey;
        // With no key yet, the subscriber gets onNoDrawable. After a resubscribe, the key kept
        // from earlier is delivered at once.
        AvatarDrawableProvider drawableProvider = localKey == null ? null : resolveDrawable(localKey, subscriber.getSize());
        subscribers.add(subscriber);
        if (drawableProvider == null) {
            subscriber.onNoDrawable();
        } else {
            subscriber.onDrawable(localKey, drawableProvider);
        }
    }

    /**
     * Notifies the subscribers of the given size about a loaded drawable.
     */
    void publishToSize(int sizeId, AvatarDrawableProvider drawableProvider) {
        ThreadUtils.requireMainThread();

        // Loaders publish only after a key has been set, so currentKey is non-null here.
        DisplayNameKey key = Objects.requireNonNull(currentKey);
        Assertions.assertTrue(subscriberIterator.hasNext());
        subscriberIterator.reset();
        while (subscriberIterator.hasNext()) {
            DisplayNameSubscriber subscriber = (DisplayNameSubscriber) subscriberIterator.next();
            if (subscriber.getSize() == sizeId) {
                subscriber.onDrawable(key, drawableProvider);
            }
        }
    }

    void unsubscribe(DisplayNameSubscriber subscriber) {
        subscribers.remove(subscriber);
        // Closing on the last unsubscribe keeps currentKey and the loaders, so the next subscribe
        // reopens the source but can still answer immediately.
        if (subscribers.isEmpty() && source != null) {
            source.close();
            source = null;
        }
    }

    abstract static class DisplayNameSubscriber {
        /**
         * Dimension resource id of the avatar, or 0 for no avatar; it is also the key for loaders
         * and for publishToSize.
         */
        final int size;

        public DisplayNameSubscriber(int size) {
            this.size = size;
        }

        int getSize() {
            return size;
        }

        protected abstract void onNoDrawable();

        protected abstract void onDrawable(DisplayNameKey displayNameKey, AvatarDrawableProvider drawableProvider);
    }
}
