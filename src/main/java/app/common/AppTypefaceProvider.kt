/*
 * Supplies the app's typefaces. Each weight is loaded from a font resource through FontLoader, and
 * Typeface.DEFAULT is used when the loader returns null. Italic and bold-italic are not loaded;
 * they are derived from the regular and bold faces with Typeface.create.
 */
package app.common

import android.content.Context
import android.graphics.Typeface
import app.fonts2.FontProvider
import com.yandex.messaging.R
import fonts.FontLoader
import javax.inject.Inject

class AppTypefaceProvider @Inject constructor(
    private val context: Context
) :
    FontProvider {
    fun getLight(): Typeface = FontLoader.getFont(context, R.font.ys_text_light) ?: Typeface.DEFAULT
    override fun getRegular(): Typeface = FontLoader.getFont(context, R.font.ys_text_regular) ?: Typeface.DEFAULT
    fun getMedium(): Typeface = FontLoader.getFont(context, R.font.ys_text_medium) ?: Typeface.DEFAULT
    override fun getBold(): Typeface = FontLoader.getFont(context, R.font.ys_text_bold) ?: Typeface.DEFAULT
    override fun getItalic(): Typeface = Typeface.create(getRegular(), Typeface.ITALIC)
    override fun getBoldItalic(): Typeface = Typeface.create(getBold(), Typeface.BOLD_ITALIC)
}
