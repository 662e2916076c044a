/*
 * Decodes a templated payload into CounterOfferContent. The parsed IxriVoDto tree is handed to
 * fromDto, which builds a BelveRenIxriVoContent, and each asset becomes one offer item through
 * mapOffer. The error fields and UI actions are read from the same DTO when the content object is
 * constructed. The Action2 fields are marked @Contextual, so the decoder's serializers module must
 * provide their serializer.
 */
package app.conversion

import action.Action2
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import bdui.convert.fromRenderContext
import app.log.LogSink
import colordto.ImageDto
import colordto.map
import colordto.RichText2
import colordto.mapToRichTextContent
import com.yandex.plus.pay.internal.model.BelveRenRichText
import model.UiAction
import pay.content.CheckoutPromoLegalInfo
import pay.content.CounterOfferContent
import templating.TemplateParser

/**
 * Binds the decoding of IxriVoDto to CounterOfferContent under its own tag; the DTO serializer,
 * template parser and logger are passed through to PlusBaseTemplate.
 */
class BelveRenIxriVoContentSerializer(
    templateParser: TemplateParser,
    logger: LogSink,
) :
    PlusBaseTemplate<CounterOfferContent, BelveRenIxriVoContentSerializer.IxriVoDto>(
        tag = "BelveRenIxriVoContentSerializer",
        dtoSerializer = IxriVoDto.serializer(),
        templateParser = templateParser,
        logger = logger
    ) {

    companion object

    @Serializable
    data class IxriVoDto(
        val payload: PayloadDto
    )

    @Serializable
    data class PayloadDto(
        val data: DataDto,
        val actions: ActionsDto
    )

    /**
     * assets is not nullable, so a null value there fails decoding rather than yielding an empty
     * offer list.
     */
    @Serializable
    data class DataDto(
        val title: RichText2?,
        val subtitle: RichText2?,
        val assets: List<AssetDto>,
        val alternativeActionText: RichText2?,
        val supportText: RichText2?,
        val errorCode: String?,
        val errorCodeContentDescription: String?,
        val prioritizedAssetIndex: Int?,
        val user: UserDto?
    )

    /**
     * Each asset maps to exactly one offer item, and its single icon becomes a one-element logo
     * list.
     */
    @Serializable
    data class AssetDto(
        val title: RichText2,
        val benefits: List<RichText2>,
        val icon: ImageDto,
        val buttonText: String,
        val additionalButtonText: String?
    )

    /**
     * onOfferClick and close are not nullable, so every decoded payload must carry them; the other
     * actions may be null.
     */
    @Serializable
    data class ActionsDto(
        @Contextual
        val onOfferClick: Action2,
        @Contextual
        val onOfferShow: Action2?,
        @Contextual
        val onLinkClick: Action2?,
        @Contextual
        val close: Action2,
        @Contextual
        val back: Action2?
    )

    /**
     * Only decoding builds content; the encoding direction goes to notSupported().
     */
    override fun CounterOfferContent.toDto(encoder: Encoder): IxriVoDto = notSupported()

    /**
     * Only the asset whose position equals prioritizedAssetIndex is flagged. For example, an index
     * of 1 with three assets flags only the second item, while a null or out-of-range index flags
     * none.
     */
    override fun IxriVoDto.fromDto(decoder: Decoder): CounterOfferContent {
        val data = this.payload.data
        return BelveRenIxriVoContent(
            user = data.user?.createUserValues(),
            title = data.title?.mapToRichTextContent(),
            subtitle = data.subtitle?.mapToRichTextContent(),
            items = data.assets.mapIndexed { index, assetDto ->
                assetDto.mapOffer(isPrioritized = index == data.prioritizedAssetIndex)
            },
            description = data.alternativeActionText?.mapToRichTextContent(),
            additionalText = data.supportText?.mapToRichTextContent(),
            dto = this
        )
    }

    private fun AssetDto.mapOffer(
        isPrioritized: Boolean
    ): CounterOfferContent.CounterOfferItem {
        return CounterOfferContent.CounterOfferItem(
            logos = listOf(icon.map()),
            title = title.mapToRichTextContent(),
            benefits = benefits.map(RichText2::mapToRichTextContent),
            buttonText = buttonText,
            additionalButtonText = additionalButtonText,
            isPrioritized = isPrioritized
        )
    }

    /**
     * Receives already-mapped text and items, but keeps the raw DTO so its error and action
     * properties can be filled during construction.
     */
    class BelveRenIxriVoContent(
        override val user: CheckoutPromoLegalInfo?,
        override val title: BelveRenRichText?,
        override val subtitle: BelveRenRichText?,
        override val items: List<CounterOfferContent.CounterOfferItem>,
        override val description: BelveRenRichText?,
        override val additionalText: BelveRenRichText?,
        dto: IxriVoDto,
    ) : CounterOfferContent {
        override val errorCode: String? = dto.payload.data.errorCode
        /**
         * The error code's content description is exposed as buttonText.
         */
        override val buttonText: String? = dto.payload.data.errorCodeContentDescription
        /**
         * Actions are not matched by name: onOfferShow feeds the retry action, onOfferClick the
         * additional action, and onLinkClick the primary action.
         */
        override val onRetryAction: UiAction? = dto.payload.actions.onOfferShow?.fromRenderContext()
        override val onAdditionalAction: UiAction = dto.payload.actions.onOfferClick.fromRenderContext()
        override val onPrimaryAction: UiAction? = dto.payload.actions.onLinkClick?.fromRenderContext()
        override val onCloseAction: UiAction = dto.payload.actions.close.fromRenderContext()
        override val onBackAction: UiAction? = dto.payload.actions.back?.fromRenderContext()

    }
}
