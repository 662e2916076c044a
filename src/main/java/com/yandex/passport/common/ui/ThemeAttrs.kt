/*
 * Resolves attributes from a Context's theme, throwing when the theme lacks one; getThemeAttrValue
 * returns the raw data of that resolved value.
 */
package com.yandex.passport.common.ui

import android.content.Context
import android.util.TypedValue

public fun Context.getThemeAttrValue(attr: Int): Int {
    return resolveThemeAttr(attr).data
}

public fun Context.resolveThemeAttr(attr: Int): TypedValue {
    val typedValue = TypedValue()

    // Passing true follows references through to the final value.
    if (!theme.resolveAttribute(attr, typedValue, true)) {
        throw IllegalArgumentException(
            String.format(
                "%1\$s requires a value for the %2\$s attribute to be set in your theme.",
                javaClass.getCanonicalName(),
                resources.getResourceName(attr)
            )
        )
    }

    return typedValue
}
