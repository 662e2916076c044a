/*
 * Defers the light or dark choice to each getStyleResId call.
 */
package com.yandex.payment.sdk.transportcards.ui

import android.content.Context
import com.yandex.payment.sdk.ui.StyleAttributes

internal class SystemDefaultStyleTheme(
    private val context: Context
) : StyleAttributes {
    /**
     * getSystemTheme yields only LIGHT or DARK, so resolution never loops back to SYSTEM_DEFAULT.
     */
    override fun getStyleResId(): Int =
        getSystemTheme(context)
            .toFlexTheme()
            .resolve(context)
            .styleResId
}
