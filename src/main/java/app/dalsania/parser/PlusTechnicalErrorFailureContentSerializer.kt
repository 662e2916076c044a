/*
 * Decodes a technical-error failure payload into a PlusFailureContent, and only in that direction.
 * The nested DTOs mirror the payload: data holds raw template strings and actions holds render
 * actions. toModel converts each action through BduiConverters and builds button templates with
 * the shared templateParser. It then wraps the results in an anonymous TechnicalErrorContent whose
 * title and subtitle are delegated template values.
 */
package app.dalsania.parser

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import VN.Decoder
import VN.Encoder
import app.dalsania.content.TechnicalErrorContent
import app.dalsania.convert.PrimitiveValueConverters
import app.dalsania.convert.TemplateValues
import app.dalsania.convert.TypeInfo
import app.dalsania.model.PlusFailureContent
import app.dalsania.model.TemplateElement
import app.log.LogSink
import app.serialization3.LoggingSerializer
import bdui.convert.BduiConverters
import kotlin.reflect.typeOf
import navigation2.Action
import render.RenderAction
import templating.TemplateParser

class PlusTechnicalErrorFailureContentSerializer(
    private val templateParser: TemplateParser,
    logger: LogSink
) : LoggingSerializer<PlusFailureContent, PlusTechnicalErrorFailureContentSerializer.ErrorDto>(
    PlusTechnicalErrorFailureContentSerializer.ErrorDto.serializer(),
    logger,
    "PlusTechnicalErrorFailureContentSerializer"
) {
    /**
     * Encoding is not provided, so this serializer only reads payloads.
     */
    override fun PlusFailureContent.toDto(encoder: Encoder): ErrorDto = unsupportedSerialize()
    override fun ErrorDto.toModel(decoder: Decoder): PlusFailureContent {
        // The next action is non-nullable, so the next-button template is always built.
        val nextButtonAction = BduiConverters.fromRenderContext(payload.actions.next)
        val nextButtonTemplate = TemplateElement.createTemplate(
            action = nextButtonAction,
            templateParser = templateParser,
            data = payload.data.nextButton,
            logger = logger
        )
        // When retry is absent, both the action and its template stay null, even if retryButton
        // text is present.
        val retryButtonAction = payload.actions.retry?.let { BduiConverters.fromRenderContext(it) }
        val retryButtonTemplate = retryButtonAction?.let {
            TemplateElement.createTemplate(
                action = it,
                templateParser = templateParser,
                data = payload.data.retryButton,
                logger = logger
            )
        }
        // A missing back action passes through as a null rootView.
        val backAction = payload.actions.back?.let { BduiConverters.fromRenderContext(it) }

        return PlusFailureContent(object : TechnicalErrorContent {
            // The raw title string is handed to TemplateValues with a String? converter, so the
            // value comes from that delegate rather than being stored directly.
            override val title: String? by TemplateValues.create(
                TypeInfo(String::class, String::class.java, typeOf<String?>()),
                templateParser,
                payload.data.title,
                logger,
                null,
                PrimitiveValueConverters.getConvertFor<String?>()
            )
            override val subtitle: String? by TemplateValues.create(
                TypeInfo(String::class, String::class.java, typeOf<String?>()),
                templateParser,
                payload.data.subtitle,
                logger,
                null,
                PrimitiveValueConverters.getConvertFor<String?>()
            )
            override val retryTemplate: TemplateElement? = retryButtonTemplate
            // The next-button template is exposed as badge.
            override val badge: TemplateElement? = nextButtonTemplate
            override val rootView: Action? = backAction
        })
    }

    companion object

    @Serializable
    data class ErrorDto(
        val payload: PayloadDto
    )

    @Serializable
    data class PayloadDto(
        val data: DataDto,
        val actions: ActionsDto
    )

    /**
     * nextButton has no default and is non-nullable, so a payload without it fails to decode.
     */
    @Serializable
    data class DataDto(
        val title: String?,
        val subtitle: String?,
        val nextButton: String,
        val retryButton: String?
    )

    @Serializable
    data class ActionsDto(
        @Contextual val next: RenderAction,
        @Contextual val retry: RenderAction?,
        @Contextual val back: RenderAction?
    )
}
