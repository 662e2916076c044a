/*
 * Builds a text span from a font weight and style. The style chooses the normal or italic typeface
 * flag, and the weight chooses one of two font resources. AttrResolver resolves that resource into
 * a typeface, and Typeface.create applies the style to it. The same style flag is also passed to
 * the span itself.
 */
package app.plaque.datasource

import android.content.Context
import android.graphics.Typeface
import android.text.style.MetricAffectingSpan
import app.plaque.ui.SpanFactory
import app.support.AttrResolver
import app.ui.spans.StyledTypefaceSpan
import com.yandex.plus.design.R
import com.yandex.plus.plaquesdk.plaque.api.models.FormattedText

internal class TypefaceSpanFactory : SpanFactory {
    override fun createSpan(
        context: Context,
        weight: FormattedText.FontWeight?,
        fontStyle: FormattedText.FontStyle
    ): MetricAffectingSpan {
        val styleValue = when (fontStyle) {
            FormattedText.FontStyle.NORMAL -> Typeface.NORMAL
            FormattedText.FontStyle.ITALIC -> Typeface.ITALIC
        }

        // Weights up to regular, and a missing weight, map to the regular font. Medium and
        // anything heavier map to the medium font, so bold and heavy text render alike.
        val font = when (weight) {
            FormattedText.FontWeight.THIN,
            FormattedText.FontWeight.EXTRA_LIGHT,
            FormattedText.FontWeight.LIGHT,
            FormattedText.FontWeight.REGULAR,
            null -> {
                R.font.ys_text_regular
            }

            FormattedText.FontWeight.MEDIUM,
            FormattedText.FontWeight.BOLD,
            FormattedText.FontWeight.SEMI_BOLD,
            FormattedText.FontWeight.EXTRA_BOLD,
            FormattedText.FontWeight.HEAVY -> {
                R.font.ys_text_medium
            }
        }

        val typefaceResource = AttrResolver.getFont(context, font)
        return (
            StyledTypefaceSpan(
                Typeface.create(
                    typefaceResource,
                    styleValue,
                ),
                styleValue,
            )
        )
    }
}
