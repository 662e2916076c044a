/*
 * Picks light or dark colour values from the theme. AUTO follows the context's night mode.
 * resolveColor uses a ColorPair when one is given and otherwise resolves a theme attribute from
 * the context.
 */
package ui.colors

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import com.lanvivan.common.android.isNightMode
import com.lanvivan.common.android.resolveColorAttr
import com.yandex.plus.core.data.common.ColorPair
import com.yandex.plus.ui.core.theme.PlusTheme

internal fun PlusTheme.isDarkTheme(context: Context): Boolean {
    // && binds tighter than ||, so DARK is always dark, AUTO is dark only in night mode, and LIGHT
    // never is.
    return this == PlusTheme.DARK || this == PlusTheme.AUTO && context.isNightMode()
}

@ColorInt
internal fun PlusTheme.resolveColor(
    context: Context,
    colorPair: ColorPair?,
    @AttrRes attrResId: Int,
): Int {
    val resolvedColor = colorPair?.let { pair ->
        pickColorPairValue(context, pair)
    }

    // A null pair, or a null value for the active theme, falls back to the attribute colour.
    @ColorInt val result = if (resolvedColor != null) {
        resolvedColor
    } else {
        resolveColorAttr(context, attrResId)
    }

    return result
}

internal fun PlusTheme.pickColorPairValue(context: Context, colorPair: ColorPair): Int? {
    return if (isDarkTheme(context)) colorPair.dark else colorPair.light
}
