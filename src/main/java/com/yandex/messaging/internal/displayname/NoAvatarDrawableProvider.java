package com.yandex.messaging.internal.displayname;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

/**
 * Shared provider for subscriptions without an avatar size; it never creates a drawable.
 */
class NoAvatarDrawableProvider implements AvatarDrawableProvider {
    public static final NoAvatarDrawableProvider INSTANCE = new NoAvatarDrawableProvider();

    @Override
    public BitmapDrawable createDrawable(Context context) {
        // Callers must check for size 0 before drawing; reaching this throws.
        throw new IllegalStateException();
    }
}
