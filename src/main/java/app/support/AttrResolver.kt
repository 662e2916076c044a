package app.support

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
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

    /**
     * A theme attribute resolves to the drawable it names; an id that is no attribute of the theme
     * is read as a drawable resource.
     */
    @JvmStatic
    fun resolveDrawable(context: Context, attr: Int): Drawable? {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return ContextCompat.getDrawable(context, attr)
        return if (value.resourceId != 0) ContextCompat.getDrawable(context, value.resourceId) else ColorDrawable(value.data)
    }
}
