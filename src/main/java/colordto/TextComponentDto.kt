/*
 * Models the text pieces a payload can contain as a closed set of kotlinx.serialization types:
 * plain text, link, strike, highlight, icon and color. On decode, the discriminator picks the
 * subtype, which then reads its key, its altText and a nested Data object whose fields differ per
 * kind. No property has a default, so a payload missing any field fails to decode.
 */
package colordto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Each subtype's @SerialName is the "type" value that selects it in the polymorphic payload.
@Serializable
@SerialName("com.yandex.plus.bdui.plus.checkout.content.serializer.dto.TextComponentDto")
internal sealed interface TextComponentDto {

    /**
     * Text's Data has the same shape as the Data of Strike and HighlightComponent, so only the
     * discriminator tells these kinds apart.
     */
    @Serializable
    @SerialName("TEXT")
    data class Text(
        val key: String,
        val altText: String,
        val data: Data,
    ) : TextComponentDto {

        /**
         * Data is a final class, so this serial name labels its descriptor but is not written into
         * the payload.
         */
        @Serializable
        @SerialName("com.yandex.plus.bdui.plus.checkout.content.serializer.dto.TextComponentDto.Text.Data")
        data class Data(
            val text: String,
        )
    }

    @Serializable
    @SerialName("LINK")
    data class Link(
        val key: String,
        val altText: String,
        val data: Data,
    ) : TextComponentDto {

        /**
         * Link is the only kind that carries a url next to its text.
         */
        @Serializable
        @SerialName("com.yandex.plus.bdui.plus.checkout.content.serializer.dto.TextComponentDto.Link.Data")
        data class Data(
            val text: String,
            val url: String,
        )
    }

    @Serializable
    @SerialName("STRIKE")
    data class Strike(
        val key: String,
        val altText: String,
        val data: Data,
    ) : TextComponentDto {

        @Serializable
        @SerialName("com.yandex.plus.bdui.plus.checkout.content.serializer.dto.TextComponentDto.Strike.Data")
        data class Data(
            val text: String,
        )
    }

    /**
     * Renaming a subtype class leaves the payload unchanged, because the SerialName fixes its
     * discriminator.
     */
    @Serializable
    @SerialName("HIGHLIGHT")
    data class HighlightComponent(
        val key: String,
        val altText: String,
        val data: Data,
    ) : TextComponentDto {

        @Serializable
        @SerialName("com.yandex.plus.bdui.plus.checkout.content.serializer.dto.TextComponentDto.HighlightComponent.Data")
        data class Data(
            val text: String,
        )
    }

    @Serializable
    @SerialName("ICON")
    data class IconComponent(
        val key: String,
        val altText: String,
        val data: Data,
    ) : TextComponentDto {

        /**
         * Icon's Data holds no text, so altText is the only string on this kind besides key.
         */
        @Serializable
        @SerialName("com.yandex.plus.bdui.plus.checkout.content.serializer.dto.TextComponentDto.IconComponent.Data")
        data class Data(
            val image: ImageDto,
        )
    }

    @Serializable
    @SerialName("COLOR")
    data class ColorComponent(
        val key: String,
        val altText: String,
        val data: Data,
    ) : TextComponentDto {

        /**
         * Color pairs the text with a Color value instead of a url or an image.
         */
        @Serializable
        @SerialName("com.yandex.plus.bdui.plus.checkout.content.serializer.dto.TextComponentDto.ColorComponent.Data")
        data class Data(
            val text: String,
            val color: Color,
        )
    }
}
