package support

import android.content.Context
import androidx.annotation.StyleRes
import views.withTheme

/** The context themed with [theme], with the [overlay] style applied on top of it. */
fun Context.themedContext(@StyleRes theme: Int, @StyleRes overlay: Int): Context =
    withTheme(theme).withTheme(overlay)
