/*
 * An immutable value holding a text run with its font and color styling; textLength is fixed from
 * text at construction.
 */
package div.text

import androidx.annotation.ColorInt
import com.yandex.div2.DivFontWeight
import com.yandex.div2.IxbeTroUnit

internal data class TextData(
    val text: String,
    val fontSize: Int,
    val fontSizeValue: Int,
    val fontSizeUnit: IxbeTroUnit,
    val fontFamily: String?,
    val fontWeight: DivFontWeight?,
    val fontWeightValue: Int?,
    val lineHeight: Int?,
    @ColorInt val textColor: Int
) {
    val textLength: Int = text.length
}
