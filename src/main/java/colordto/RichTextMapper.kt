/*
 * Converts a deserialized TextDto into the rich-text model. The text becomes the value, and each
 * component becomes the matching item subtype, in the same order. The public function only walks
 * the list, and the private mapper picks the subtype.
 */
package colordto

import com.yandex.plus.pay.internal.model.BelveRenRichText
import com.yandex.plus.pay.internal.model.BelveRenRichText.Item

/**
 * This has no else branch, so it compiles only while these six branches cover every component
 * subtype. Any new subtype needs its own branch here.
 */
private fun TextComponentDto.toRichTextItem() = when (this) {
    is TextComponentDto.Text -> Item.Text(
        altText = altText,
        key = key,
        value = data.value
    )

    is TextComponentDto.HighlightComponent -> Item.Highlight(
        altText = altText,
        key = key,
        value = data.text
    )

    is TextComponentDto.ColorComponent -> Item.TextColor(
        altText = altText,
        key = key,
        color = data.color,
        themedColor = data.themed.toThemedColor()
    )

    is TextComponentDto.Link -> Item.Link(
        altText = altText,
        key = key,
        value = data.value,
        url = data.url
    )

    is TextComponentDto.IconComponent -> Item.Icon(
        altText = altText,
        key = key,
        null,
        image = data.value.toThemedImage()
    )

    is TextComponentDto.Strike -> Item.Strikethrough(
        altText = altText,
        key = key,
        value = data.value
    )
}

fun TextDto.toBelveRenRichText(): BelveRenRichText {
    return BelveRenRichText(
        value = text,
        items = components?.map { it.toRichTextItem() } ?: emptyList()
    )
}
