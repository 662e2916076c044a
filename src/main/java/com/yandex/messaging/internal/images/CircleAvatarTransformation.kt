package com.yandex.messaging.internal.images

import com.yandex.images.Placeholder

/**
 * The placeholder an avatar request shows while it loads: a round avatar of [size] pixels.
 * Written from its caller (DisplayNameAvatarCallback).
 */
class CircleAvatarTransformation(val size: Int) : Placeholder
