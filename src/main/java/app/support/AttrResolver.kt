package app.support

import android.content.Context
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

/**
 * Resolves colours against a context's theme.
 */
object AttrResolver {

    /**
     * A theme attribute resolves to its colour (through its colour resource when it names one); an
     * id that is no attribute of the theme is read as a colour resource.
     */
    @ColorInt
    @JvmStatic
    fun resolveColor(context: Context, id: Int): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(id, value, true)) return ContextCompat.getColor(context, id)
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }
}
