package com.yandex.messaging.internal.images

import com.yandex.images.Placeholder

/**
 * The placeholder a link's favicon request shows while it loads: a favicon of [size] pixels.
 * Written from its caller (LinksBrowserViewHolder), as its siblings CircleAvatarTransformation and
 * SquareAvatarTransformation.
 */
class FaviconSizeTransformation(val size: Int) : Placeholder
