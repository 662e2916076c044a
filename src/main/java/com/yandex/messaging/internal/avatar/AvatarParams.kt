package com.yandex.messaging.internal.avatar

/**
 * What AvatarLoader loads: the image at [imageUrl] (none gives the placeholder) cropped to
 * [shape] at [size] pixels; the placeholder shows the initials of [userName] on the colour of
 * [colorKey]. Written from its callers (poll voters, reactions, link previews, AvatarLoader).
 */
class AvatarParams(
    val imageUrl: String?,
    val size: Int,
    val userName: String,
    val colorKey: String,
    val shape: AvatarShape = AvatarShape.CircleShape,
) {
    companion object {
        @JvmStatic
        fun create(imageUrl: String?, size: Int, userName: String, colorKey: String): AvatarParams =
            AvatarParams(imageUrl, size, userName, colorKey)
    }
}
