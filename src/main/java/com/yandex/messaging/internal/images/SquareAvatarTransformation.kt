package com.yandex.messaging.internal.images

import com.yandex.images.Placeholder
import com.yandex.messaging.internal.displayname.AvatarSize

/**
 * The placeholder an avatar request shows while it loads: a square avatar with rounded corners,
 * measured by [avatarSize]. Written from its caller (DisplayNameAvatarCallback).
 */
class SquareAvatarTransformation(val avatarSize: AvatarSize) : Placeholder
