/*
 * Supplies the light, regular, medium and bold typefaces that a DivTypefaceProvider asks for, each
 * taken from a bundled font resource and resolved against the injected application context.
 */
package font

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.yandex.div.core.font.DivTypefaceProvider
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import com.lanvivan.R

// Each typeface is loaded from a font resource id and falls back to a system default.
class TypefaceProvider @Inject constructor(
    @ApplicationContext private val context: Context
) : DivTypefaceProvider {
    /**
     * Each call asks ResourcesCompat again; this class keeps no cached Typeface.
     */
    override fun getLight(): Typeface =
        ResourcesCompat.getFont(context, R.font.ys_text_light) ?: Typeface.DEFAULT

    override fun getRegular(): Typeface =
        ResourcesCompat.getFont(context, R.font.ys_text_regular) ?: Typeface.DEFAULT

    override fun getMedium(): Typeface =
        ResourcesCompat.getFont(context, R.font.ys_text_medium) ?: Typeface.DEFAULT

    /**
     * Bold falls back to DEFAULT_BOLD instead of DEFAULT, so a null from getFont still gives bold
     * text.
     */
    override fun getBold(): Typeface =
        ResourcesCompat.getFont(context, R.font.ys_text_bold) ?: Typeface.DEFAULT_BOLD
}
