package ui.colors

import android.content.Context
import com.yandex.plus.ui.core.theme.PlusTheme

/**
 * Picks the value (a style resource id or a colour) that belongs to a Plus theme in a context.
 */
interface ThemeColorResolver {
    fun resolve(context: Context, theme: PlusTheme): Int
}
