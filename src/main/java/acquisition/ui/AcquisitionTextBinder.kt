/*
 * Fills an AcquisitionView's title and subtitle TextViews from a Content value. bindContent picks
 * a title and subtitle text appearance by brand type and turns the subtitle into a Spanned: a
 * Standard subtitle is used as is, and an Accent subtitle is joined from its two parts.
 * bindTitleAndSubtitle then sets the text and the style on each TextView. Only the YANDEX brand
 * colors the accent part, using the context's content accent color; YANGO joins the parts with no
 * spans.
 */
package acquisition.ui

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.text.toSpannedString
import androidx.core.widget.TextViewCompat
import com.yandex.plus.acquisition.sdk.ui.R
import com.yandex.plus.core.strings.PlusSdkBrandType
import theme.getContentAccentColor

internal fun AcquisitionView.bindContent(
    content: AcquisitionView.Content
) {
    // This when is used as an expression, so it must cover every brand type; a new brand type
    // needs a branch here and in buildAccentSubtitle.
    val textAppearancePair = when (content.brandType) {
        PlusSdkBrandType.YANDEX -> TextAppearancePair(
            titleStyle = R.style.AcquisitionSdk_TextAppearance_Check_S_Title,
            subtitleStyle = R.style.AcquisitionSdk_TextAppearance_Check_S_Subtitle
        )

        PlusSdkBrandType.YANGO -> TextAppearancePair(
            titleStyle = R.style.AcquisitionSdk_Yango_TextAppearance_Title5,
            subtitleStyle = R.style.AcquisitionSdk_Yango_TextAppearance_Caption
        )
    }

    val subtitle = when (content) {
        is AcquisitionView.Content.Standard -> content.subtitle.toSpannedString()
        is AcquisitionView.Content.Accent -> buildAccentSubtitle(content)
    }

    bindTitleAndSubtitle(
        title = content.title,
        subtitle = subtitle,
        titleTextAppearance = textAppearancePair.titleStyle,
        subtitleTextAppearance = textAppearancePair.subtitleStyle
    )
}

private fun AcquisitionView.buildAccentSubtitle(
    content: AcquisitionView.Content.Accent
): Spanned {
    return when (content.brandType) {
        PlusSdkBrandType.YANDEX -> {
            val subtitle = SpannableStringBuilder()
                .append(content.accentPartOfSubtitle)
                .append(content.standardPartOfSubtitle)

            val resolvedColor = view.context.getContentAccentColor()
            // The span runs from index 0 to the accent part's length, so with "Free" + " for 30
            // days" only characters 0 to 3 get the color. EXCLUSIVE_EXCLUSIVE keeps text inserted
            // at either edge uncolored.
            subtitle.setSpan(
                ForegroundColorSpan(resolvedColor),
                0,
                content.accentPartOfSubtitle.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            SpannedString.valueOf(subtitle)
        }

        PlusSdkBrandType.YANGO -> {
            val subtitle = StringBuilder()
            subtitle.append(content.accentPartOfSubtitle)
            subtitle.append(content.standardPartOfSubtitle)
            // A plain StringBuilder carries no spans, so the YANGO subtitle has no accent color.
            SpannedString.valueOf(subtitle)
        }
    }
}

private fun AcquisitionView.bindTitleAndSubtitle(
    title: String,
    subtitle: Spanned,
    titleTextAppearance: Int,
    subtitleTextAppearance: Int
) {
    titleTextView.applyText(
        text = title.toSpannedString(),
        textAppearance = titleTextAppearance
    )
    subtitleTextView.applyText(
        text = subtitle,
        textAppearance = subtitleTextAppearance
    )
}

private fun TextView.applyText(
    text: Spanned,
    textAppearance: Int
) {
    setText(text)
    // applies the given text appearance style
    TextViewCompat.l(this, textAppearance)
}
