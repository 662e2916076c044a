/*
 * Converts rich text into BelveRenRichText from two sources: the network DTO, whose items carry a
 * type tag, and the repository RichText, whose items are already typed subclasses. Both keep the
 * text and map the items one by one in order. Only the DTO path can fail, through itemFromDto.
 */
package pay.mapping

import com.yandex.plus.pay.api.exception.BelveRenParseException
import com.yandex.plus.pay.data.mb.dto.RichTextDto
import com.yandex.plus.pay.internal.model.BelveRenRichText
import com.yandex.plus.pay.repository.api.model.offers.RichText
import errors.PayError

/**
 * Any item that fails to convert throws out of map, so no partial BelveRenRichText is returned.
 */
internal fun RichTextDto.fromDto(): BelveRenRichText = BelveRenRichText(
    text = this.text,
    items = this.items.map { it.itemFromDto() }
)

/**
 * The when covers every item subclass. Icon carries no data, and StrikeThrough becomes the
 * Strikethrough item.
 */
internal fun RichText.fromRichText(): BelveRenRichText = BelveRenRichText(
    text = this.text,
    items = this.items.map { item ->
        when (item) {
            is RichText.Item.Link -> BelveRenRichText.Item.Link(item.altText, item.key, item.data, item.url)
            is RichText.Item.Highlight -> BelveRenRichText.Item.Highlight(item.altText, item.key, item.data)
            is RichText.Item.TextColor -> BelveRenRichText.Item.TextColor(item.altText, item.key, item.data, item.color)
            is RichText.Item.StrikeThrough -> BelveRenRichText.Item.Strikethrough(item.altText, item.key, item.data)
            is RichText.Item.Icon -> BelveRenRichText.Item.Icon(item.altText, item.key, url = item.url)
        }
    }
)

/**
 * Only the LINK type has a required field. A LINK item without a link aborts parsing of the whole
 * rich text with BelveRenParseException instead of being skipped.
 */
private fun RichTextDto.Item.itemFromDto(): BelveRenRichText.Item {
    // The DTO knows only LINK, HIGHLIGHT and STRIKE, so TextColor and Icon items come only from
    // the repository path.
    return when (type) {
        RichTextDto.Item.Type.LINK -> BelveRenRichText.Item.Link(
            key = key,
            url = link
                ?: throw BelveRenParseException(PayError.ParseErrorCause(Exception("There must be not null link for rich text item with type LINK"))),
            data = data
        )

        RichTextDto.Item.Type.HIGHLIGHT -> BelveRenRichText.Item.Highlight(
            key = key,
            data = data
        )

        RichTextDto.Item.Type.STRIKE -> BelveRenRichText.Item.Strikethrough(
            key = key,
            data = data
        )
    }
}
