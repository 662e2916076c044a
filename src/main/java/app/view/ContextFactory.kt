package app.view

import android.content.Context
import android.view.ContextThemeWrapper
import androidx.annotation.StyleRes

/**
 * The context a view is made with: the given one, or one themed with [theme] when it is not 0.
 */
object ContextFactory {
    @JvmStatic
    fun wrap(ctx: Context, @StyleRes theme: Int): Context =
        if (theme == 0) ctx else ContextThemeWrapper(ctx, theme)
}
