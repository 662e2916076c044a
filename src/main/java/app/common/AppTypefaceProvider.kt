package app.common

import android.content.Context
import android.graphics.Typeface
import app.fonts2.FontProvider
import com.yandex.android.uikit.fonts.ya_light.R
import fonts.FontLoader
import javax.inject.Inject

/**
 * Each style loads its font resource and falls back to the default typeface when loading returns
 * null.
 */
class AppTypefaceProvider @Inject constructor(
    private val context: Context
) :
    FontProvider {
    override fun getLight(): Typeface = FontLoader.loadFont(context, R.font.ys_text_light) ?: Typeface.DEFAULT
    override fun getRegular(): Typeface = FontLoader.loadFont(context, com.yandex.android.uikit.fonts.ya_regular.R.font.ys_text_regular) ?: Typeface.DEFAULT
    override fun getMedium(): Typeface = FontLoader.loadFont(context, com.yandex.android.uikit.fonts.ya_medium.R.font.ys_text_medium) ?: Typeface.DEFAULT
    override fun getBold(): Typeface = FontLoader.loadFont(context, com.yandex.android.uikit.fonts.ya_bold.R.font.ys_text_bold) ?: Typeface.DEFAULT
}
