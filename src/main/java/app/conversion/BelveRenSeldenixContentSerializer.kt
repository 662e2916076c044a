/*
 * Decodes a server payload into a BelveRenSeldenixContent model; encoding is not supported. The
 * PlusBaseTemplate base decodes input into SeldenixDto with the given dto serializer, then calls
 * toModel, which builds an anonymous content object from the payload's data and actions. Text
 * fields go through TemplateProperty delegates built from the shared templateParser and logger.
 * Image, legal text, benefits and actions are converted once, when the object is created.
 */
package app.conversion

import actionmapping.fromRenderContext
import app.dalsania.convert.TemplateProperty
import app.log.LogSink
import benefit.BenefitItem
import colordto.RichText
import colordto.toRichText
import com.yandex.plus.pay.internal.model.BelveRenRichText
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import navigation2.Action
import pay.content.BelveRenSeldenixContent
import rendercontext.RenderContext
import templating.TemplateParser

/**
 * The constructor's templateParser and logger go to the base class, and toModel uses the base
 * class's templateParser and logger members.
 */
class BelveRenSeldenixContentSerializer(
    templateParser: TemplateParser,
    logger: LogSink,
) : PlusBaseTemplate<BelveRenSeldenixContent, BelveRenSeldenixContentSerializer.SeldenixDto>(
    dtoSerializer = SeldenixDto.serializer(),
    templateParser = templateParser,
    logger = logger,
    tag = TAG,
) {

    /**
     * Only decoding is supported; encoding a BelveRenSeldenixContent through this serializer always
     * goes to unsupportedEncoding().
     */
    override fun BelveRenSeldenixContent.toDto(encoder: Encoder): SeldenixDto = unsupportedEncoding()

    override fun SeldenixDto.toModel(decoder: Decoder): BelveRenSeldenixContent {
        val data = payload.data
        // A null legalText stays null because of the safe call, so toRichText runs only when the
        // payload has legal text.
        val richText = data.legalText?.toRichText()
        val actions = payload.actions

        return object : BelveRenSeldenixContent {
            /**
             * Each templated string is a TemplateProperty delegate, not a stored value, so the
             * delegate answers reads. offerText comes from buttonText, and additionalOfferText
             * comes from buttonAdditionalText.
             */
            override val title: String by TemplateProperty.fromTemplate<String>(
                templateParser, data.titleText, logger
            )
            override val subtitle: String by TemplateProperty.fromTemplate<String>(
                templateParser, data.subtitleText, logger
            )
            override val offerText: String by TemplateProperty.fromTemplate<String>(
                templateParser, data.buttonText, logger
            )
            override val additionalOfferText: String by TemplateProperty.fromTemplate<String>(
                templateParser, data.buttonAdditionalText, logger
            )
            override val mainImageMobile: String = data.mainImageMobile
            override val legalText: BelveRenRichText? = richText
            override val acceptButtonText: String by TemplateProperty.fromTemplate<String>(
                templateParser, data.acceptButtonText, logger
            )
            override val rejectButtonText: String by TemplateProperty.fromTemplate<String>(
                templateParser, data.rejectButtonText, logger
            )
            /**
             * Each benefit string becomes one BenefitItem, in the same order. For example, two
             * strings give a two-item list, and an empty list gives no benefits.
             */
            override val benefits: List<BenefitItem> = data.benefits.map(::BenefitItem)

            /**
             * accept and reject are non-null in ActionsDto, so they are always converted.
             * onLegalTextShown and back are nullable and stay null when absent.
             */
            override val accept: Action = actions.accept.fromRenderContext()
            override val reject: Action = actions.reject.fromRenderContext()
            override val onLegalTextShown: Action? =
                actions.onLegalTextShown?.fromRenderContext()
            override val back: Action? =
                actions.back?.fromRenderContext()
        }
    }

    /**
     * SerialName fixes these DTOs' serial names as literal strings, so renaming or moving the
     * Kotlin classes leaves them unchanged.
     */
    @Serializable
    @SerialName("com.yandex.plus.bdui.plus.checkout.content.serializer.BelveRenSeldenixContentSerializer.SeldenixDto")
    data class SeldenixDto(
        val payload: PayloadDto,
    )

    @Serializable
    @SerialName("com.yandex.plus.bdui.plus.checkout.content.serializer.BelveRenSeldenixContentSerializer.PayloadDto")
    data class PayloadDto(
        val data: DataDto,
        val actions: ActionsDto,
    )

    @Serializable
    @SerialName("com.yandex.plus.bdui.plus.checkout.content.serializer.BelveRenSeldenixContentSerializer.DataDto")
    data class DataDto(
        val benefits: List<String>,
        val buttonText: String,
        val buttonAdditionalText: String,
        val acceptButtonText: String,
        val rejectButtonText: String,
        val mainImageMobile: String,
        val titleText: String,
        val subtitleText: String,
        val legalText: RichText?,
        val user: PlusBaseTemplate.UserDto?,
    )

    /**
     * Contextual makes RenderContext use the serializer registered in the serializers module at
     * runtime.
     */
    @Serializable
    @SerialName("com.yandex.plus.bdui.plus.checkout.content.serializer.BelveRenSeldenixContentSerializer.ActionsDto")
    data class ActionsDto(
        @Contextual val accept: RenderContext,
        @Contextual val reject: RenderContext,
        @Contextual val onLegalTextShown: RenderContext?,
        @Contextual val back: RenderContext?,
    )

    /**
     * TAG is passed to the base class as its tag.
     */
    private companion object {
        private const val TAG = "BelveRenSeldenixContentSerializer"
    }
}
