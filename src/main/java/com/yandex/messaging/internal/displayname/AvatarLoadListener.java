/*
 * Receives a display name, its avatar drawable and the own flag.
 */
package com.yandex.messaging.internal.displayname;

import android.graphics.drawable.Drawable;

public interface AvatarLoadListener {
    void onAvatarLoaded(String displayName, Drawable drawable, Boolean isOwn);
}
