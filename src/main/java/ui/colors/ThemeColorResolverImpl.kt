/*
 * Maps a theme to one of two fixed integers. AUTO checks the context's night mode on every call,
 * so the result follows the current configuration.
 */
package ui.colors

import android.content.Context
import com.lanvivan.common.android.isNightMode
import com.yandex.plus.ui.core.theme.PlusTheme

internal class ThemeColorResolverImpl(
    private val lightColor: Int,
    private val darkColor: Int,
) : ThemeColorResolver {

    override fun resolve(context: Context, theme: PlusTheme): Int {
        return when (theme) {
            PlusTheme.DARK -> darkColor
            PlusTheme.LIGHT -> lightColor
            PlusTheme.AUTO -> if (context.isNightMode()) darkColor else lightColor
        }
    }
}
