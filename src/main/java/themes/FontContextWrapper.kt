/*
 * Returns a context themed with the colour resolver's theme for the given Plus theme, together
 * with the web-view font style.
 */
package themes

import android.content.Context
import ui.colors.ThemeColorResolver
import com.yandex.plus.home.core.design.R
import com.yandex.plus.ui.core.theme.PlusTheme
import support.themedContext

class FontContextWrapper(private val themeResolver: ThemeColorResolver) {

    fun wrapWithFont(context: Context, theme: PlusTheme): Context {
        return context.themedContext(themeResolver.resolve(context, theme), R.style.PlusSDK_WebViews_Fonts)
    }
}
