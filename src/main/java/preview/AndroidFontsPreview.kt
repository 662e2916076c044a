/*
 * Supplies font families for Compose previews, each built from a font resource through the current
 * composition's context. The getters are composable because they read LocalContext, so they work
 * only inside composition, and every access loads the font again instead of caching it.
 */
package preview

import androidx.annotation.FontRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import com.yx360.design.resources.R

object AndroidFontsPreview {

    val yango
        @Composable
        get() = resolveFontFamily(R.font.yango_headline)

    val display
        @Composable
        get() = resolveFontFamily(R.font.ys_display_360)

    val bold
        @Composable
        get() = resolveFontFamily(com.yandex.android.uikit.fonts.ya_bold.R.font.ys_text_bold)

    val medium
        @Composable
        get() = resolveFontFamily(com.yandex.android.uikit.fonts.ya_medium.R.font.ys_text_medium)

    val regular
        @Composable
        get() = resolveFontFamily(com.yandex.android.uikit.fonts.ya_regular.R.font.ys_text_regular)

    val monospace
        @Composable
        get() = resolveFontFamily(R.font.roboto_mono)

    @Composable
    private fun resolveFontFamily(@FontRes resId: Int): FontFamily {
        // Resources.getFont needs API 26 or higher and throws Resources.NotFoundException for an
        // unknown id.
        return FontFamily(LocalContext.current.resources.getFont(resId))
    }
}
