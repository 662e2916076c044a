package font

import android.content.Context
import android.graphics.Typeface
import com.yandex.div.core.font.DivTypefaceProvider
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import resources.FontLoader

// Each typeface is loaded from a font resource id and falls back to a system default.
class TypefaceProvider @Inject constructor(
    @ApplicationContext private val context: Context
) : DivTypefaceProvider {
    override fun a(): Typeface =
        FontLoader.loadTypeface(context, 2131296312) ?: Typeface.DEFAULT

    override fun b(): Typeface =
        FontLoader.loadTypeface(context, 2131296316) ?: Typeface.DEFAULT

    override fun c(): Typeface =
        FontLoader.loadTypeface(context, 2131296314) ?: Typeface.DEFAULT

    /**
     * This one falls back to the bold default rather than the regular one.
     */
    override fun d(): Typeface =
        FontLoader.loadTypeface(context, 2131296308) ?: Typeface.DEFAULT_BOLD
}
