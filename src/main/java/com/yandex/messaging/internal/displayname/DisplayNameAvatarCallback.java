/*
 * Loads and caches the avatar for one size within a DisplayNameController. createDrawableProvider
 * returns an initials placeholder and, when given a URL, starts an image request with itself as
 * the callback. onSuccess caches a fading provider built from the bitmap and pushes it to the
 * controller's subscribers of this size. cancelPendingRequest resets this state when the display
 * key changes.
 */
package com.yandex.messaging.internal.displayname;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.di.avatar.InitialsKt;

import com.yandex.images.ImageLoadCallback;
import com.yandex.images.ImageManager;
import com.yandex.images.ImageRequestBuilder;
import com.yandex.images.ImageResult;
import com.yandex.messaging.internal.avatar.AvatarShape;
import com.yandex.messaging.internal.images.CircleAvatarTransformation;
import com.yandex.messaging.internal.images.SquareAvatarTransformation;

import debug.Assertions;

import app.config.parsing.SquareAvatarsExperiment;

class DisplayNameAvatarCallback extends ImageLoadCallback {
    private final app.di.avatar.AvatarDrawableProvider imageLoader;
    /**
     * Provider for the current key; null means the next createDrawableProvider call rebuilds it.
     */
    private AvatarDrawableProvider cachedDrawable;
    /**
     * Set only when a load did not finish synchronously; cleared only by cancelPendingRequest.
     */
    private ImageRequestBuilder pendingRequest;
    private final Context appContext;
    private final int avatarPx;
    private final AvatarSize avatarSize;
    private final DisplayNameController controller;
    private final SquareAvatarsExperiment experiment;

    DisplayNameAvatarCallback(
            Context context,
            app.di.avatar.AvatarDrawableProvider imageLoader,
            DisplayNameController controller,
            SquareAvatarsExperiment experiment,
            int avatarPx
    ) {
        this.appContext = context.getApplicationContext();
        this.imageLoader = imageLoader;
        this.controller = controller;
        this.experiment = experiment;
        this.avatarPx = avatarPx;
        this.avatarSize = new AvatarSize(context.getResources().getDimensionPixelSize(avatarPx));
    }

    @Override
    public void onSuccess(ImageResult result) {
        Assertions.assertNotNull(result.getBitmap());
        ImageManager.From from = result.getFrom();

        // The drawable of the previously cached provider, or null if there was none, is passed
        // into the fading provider together with the new bitmap.
        Drawable previousCakeClockDrawable = (cachedDrawable == null) ? null : cachedDrawable.createDrawable(appContext);
        cachedDrawable = new FadingAvatarDrawableProvider(from, previousCakeClockDrawable, result.getBitmap());

        // A load that completes synchronously inside resolveUri finds pendingRequest still null,
        // so it is not published; createDrawableProvider returns the result directly instead.
        if (pendingRequest != null) {
            controller.publishToSize(avatarPx, cachedDrawable);
        }
    }

    void cancelPendingRequest() {
        if (pendingRequest != null) {
            pendingRequest.cancel();
            pendingRequest = null;
        }
        cachedDrawable = null;
    }

    AvatarDrawableProvider createDrawableProvider(String name, String seed, String avatarUrl, Boolean isOwn) {
        if (cachedDrawable == null) {
            // The avatar is square only when the experiment is on and isOwn is true. isOwn is
            // unboxed only when the experiment is on.
            boolean isSquareAvatar = experiment.isEnabled() && isOwn;
            if (avatarUrl != null) {
                Assertions.assertNull(pendingRequest);

                ImageRequestBuilder request = imageLoader.requestImage(avatarUrl, avatarSize.getSize());
                request.placeholder(
                        isSquareAvatar
                                ? new SquareAvatarTransformation(avatarSize)
                                : new CircleAvatarTransformation(avatarSize.getSize()));
                request.resolveUri(this);

                // onImageLoaded may already have run synchronously; then the request is not kept.
                if (cachedDrawable == null) {
                    pendingRequest = request;
                }
            }

            // When there is no URL, or while the load is still pending, an initials placeholder is
            // cached instead.
            if (cachedDrawable == null) {
                String nameInitials = name.isEmpty() ? "" : InitialsKt.initials(name);
                final boolean isSquare = isSquareAvatar;
                final String initials = nameInitials;
                cachedDrawable = new AvatarDrawableProvider() {
                    @Override
                    public Drawable createDrawable(Context context) {
                        // The rounded shape is built with getIconSize, for example 16 for a 48 px
                        // avatar; otherwise the shared circle shape is used.
                        AvatarShape shape = isSquare ? new AvatarShape.RoundedRectShape(avatarSize.getIconSize()) : AvatarShape.CircleShape.INSTANCE;
                        return imageLoader.loadAvatar(avatarSize.getSize(), seed, initials, shape);
                    }
                };
            }
        }
        // Repeated calls return the same provider and start no new request until
        // cancelPendingRequest clears it.
        return cachedDrawable;
    }
}
