package com.yandex.messaging.internal.displayname;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Creates an avatar drawable for the given context.
 */
public interface AvatarDrawableProvider {
    /**
     * May be called more than once; each call can return a new drawable.
     */
    Drawable createDrawable(Context context);
}
