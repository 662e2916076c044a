/*
 * Holds a resolved name, an avatar drawable and the avatar's kind. createEmpty gives an empty
 * name, a size-by-size EmptyDrawable and type EMPTY.
 */
package com.yandex.messaging.internal.displayname

import android.graphics.drawable.Drawable
import com.yandex.alicekit.core.views.EmptyDrawable

data class DisplayUserData(
    val name: String,
    val avatarDrawable: Drawable,
    val avatarType: AvatarType
) {
    companion object {
        @JvmStatic
        fun createEmpty(size: Int) = DisplayUserData("", EmptyDrawable(size, size), AvatarType.EMPTY)
    }

    val displayName: String get() = name
}
