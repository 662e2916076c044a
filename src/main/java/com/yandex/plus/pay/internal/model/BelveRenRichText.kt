package com.yandex.plus.pay.internal.model

import android.os.Parcelable
import com.yandex.plus.pay.api.model.BelveRenLegalInfo
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Stand-in: a text with `{{key}}` placeholders and the items that fill them (links, highlights,
 * coloured or struck-through parts, icons). Each item's data is the text put in place of its key.
 */
@Serializable
@Parcelize
public data class BelveRenRichText(
    val text: String,
    val items: List<Item>,
) : Parcelable {

    @Serializable
    public sealed interface Item : Parcelable {
        public val altText: String?
        public val key: String
        public val data: String?

        @Serializable
        @Parcelize
        public data class Text(
            override val altText: String? = null,
            override val key: String,
            override val data: String?,
        ) : Item

        @Serializable
        @Parcelize
        public data class Link(
            override val altText: String? = null,
            override val key: String,
            override val data: String,
            val url: String,
        ) : Item {
            public val link: String get() = url
        }

        @Serializable
        @Parcelize
        public data class Highlight(
            override val altText: String? = null,
            override val key: String,
            override val data: String?,
        ) : Item

        @Serializable
        @Parcelize
        public data class TextColor(
            override val altText: String? = null,
            override val key: String,
            override val data: String?,
            val color: String?,
        ) : Item

        @Serializable
        @Parcelize
        public data class Strikethrough(
            override val altText: String? = null,
            override val key: String,
            override val data: String?,
        ) : Item

        @Serializable
        @Parcelize
        public data class Icon(
            override val altText: String? = null,
            override val key: String,
            override val data: String? = null,
            val url: String? = null,
        ) : Item
    }

    public companion object {
        /**
         * The legal text keeps its placeholders; each legal item fills the one named by its title,
         * a link item as a link to its url.
         */
        @JvmStatic
        public fun fromLegalInfo(legalInfo: BelveRenLegalInfo): BelveRenRichText = BelveRenRichText(
            text = legalInfo.text,
            items = legalInfo.items.map { item ->
                when (item) {
                    is BelveRenLegalInfo.Item.Text -> Item.Text(key = item.title, data = item.text)
                    is BelveRenLegalInfo.Item.Link -> Item.Link(key = item.title, data = item.text, url = item.url)
                }
            },
        )
    }
}
