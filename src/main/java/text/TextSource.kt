package text

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/**
 * A text to show that is resolved only where a Context is at hand: a string resource with its
 * format arguments.
 */
sealed interface TextSource {

    fun resolve(context: Context): String

    @Composable
    fun asString(): String = resolve(LocalContext.current)

    class Resource(@StringRes val resId: Int, vararg val args: Any?) : TextSource {
        override fun resolve(context: Context): String = context.getString(resId, *args)
    }

    companion object {
        fun fromResource(@StringRes resId: Int): TextSource = Resource(resId)
    }
}
