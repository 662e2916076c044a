package app.views

import android.content.Context
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper

/**
 * Written from its callers (the sign-in library's code-built layouts): the context a view of a
 * code-built layout is made in, themed with [theme] over [context]. Theme 0, which every caller
 * passes, keeps the context as it is.
 */
object ContextThemes {
    @JvmStatic
    fun wrap(context: Context, @StyleRes theme: Int): Context =
        if (theme == 0) context else ContextThemeWrapper(context, theme)
}
