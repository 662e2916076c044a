package com.yandex.passport.common.ui

import android.content.Context
import android.graphics.Color

/**
 * Inline value class, so a Colour is a bare ARGB Int at runtime.
 */
@JvmInline
value class Colour private constructor(val value: Int) {

    /**
     * Creates a [Colour] from a string.
     * It works like [Color#parseColor][android.graphics.Color.parseColor].
     */
    constructor(colorString: String) : this(Color.parseColor(colorString))

    companion object {

        /**
         * Shortcut for ```context.getColor(colourAttr)``` wrapped into a [Colour].
         */
        fun resolveColor(context: Context, colourAttr: Int): Colour = Colour(context.getColor(colourAttr))
    }

}
