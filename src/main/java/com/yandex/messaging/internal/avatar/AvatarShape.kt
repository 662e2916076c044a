package com.yandex.messaging.internal.avatar

/**
 * The outline an avatar is drawn in: a circle, or a square with rounded corners of the given radius.
 * Written from its callers (AvatarLoader, AvatarCreator, DisplayNameAvatarCallback, ChatCreateInfoBrick).
 */
sealed class AvatarShape {
    object CircleShape : AvatarShape()

    class RoundedRectShape(val radius: Int) : AvatarShape()
}
