/*
 * Gets an integer for the theme from the resolver and passes it to withTheme as the theme resource
 * for the context.
 */
package ui.colors

import android.content.Context
import com.yandex.plus.ui.core.theme.PlusTheme
import views.withTheme

internal class ThemedContextWrapper(
    private val themeResolver: ThemeColorResolver,
) {

    fun wrapContext(context: Context, theme: PlusTheme): Context {
        val themeResId = themeResolver.resolve(context, theme)
        return withTheme(context, themeResId)
    }
}
