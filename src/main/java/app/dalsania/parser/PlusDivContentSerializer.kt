/*
 * Decodes a JSON payload into a DivContent and does nothing useful in the other direction. The
 * serial DTOs mirror the payload's shape. decodeValue wraps the raw layout in TemplateContracts,
 * turns each typed layout param into a named value through a parser chosen by ParamFactory, and
 * passes each action through BduiConverters. The renderer, JSON parser and param factory are lazy
 * properties, so they are built on first decode and then shared by later decodes on this instance.
 * A param whose type has no parser, or whose value fails to parse, aborts the decode with
 * SerializationException.
 */
package app.dalsania.parser

import action.ContentAction
import app.dalsania.convert.TemplateProperty
import com.yandex.plus.core.templating.render.JsonParser
import com.yandex.plus.core.templating.render.TemplateContracts
import com.yandex.plus.core.templating.render.TemplateRenderer
import content.DivContent
import bdui.convert.BduiConverters
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import app.log.LogSink
import model.BduiAction
import org.json.JSONObject
import app.serialization3.LoggingSerializer
import serialization.SerializationException
import templating.TemplateParser

/**
 * Десериализатор JSON в [DivContent]
 * Работает со строками (без ссылок на View или нечего подобного!)
 */
internal class PlusDivContentSerializer(
    private val templateParser: TemplateParser,
    logger: LogSink,
) : LoggingSerializer<DivContent, PlusDivContentSerializer.DivContentDto>(DivContentDto.serializer(), logger, TAG) {

    /**
     * Only decodeValue and parseLayoutParam reach these three lazy properties, so an instance that
     * never decodes never builds them.
     */
    private val renderer: TemplateRenderer by lazy { TemplateRenderer(templateParser) }
    private val jsonParser: JsonParser by lazy { JsonParser() }
    private val paramsResolver: ParamFactory by lazy { ParamFactory(templateParser, logger) }

    @Serializable
    @SerialName("com.yandex.plus.bdui.plus.content.serializer.PlusDivContentSerializer.DivContentDto")
    data class DivContentDto(
        val payload: PayloadDto,
    )

    /**
     * The type string picks the parser in parseLayoutParam, and value stays raw JSON until that
     * parser reads it.
     */
    @Serializable
    @SerialName("com.yandex.plus.bdui.plus.content.serializer.PlusDivContentSerializer.LayoutParamDto")
    data class LayoutParamDto(
        val type: String,
        val value: JsonElement,
    )

    /**
     * Only layout is non-null. decodeValue turns a null param or action map into an empty map and
     * a null logActions into a LogActions with every field null.
     */
    @Serializable
    @SerialName("com.yandex.plus.bdui.plus.content.serializer.PlusDivContentSerializer.PayloadDto")
    data class PayloadDto(
        val layout: JsonObject,
        val layoutParams: Map<String, LayoutParamDto>?,
        val layoutActions: Map<String, @Contextual BduiAction>?,
        val logActions: LogActionsDto?,
        val actions: ActionsDto?,
    )

    /**
     * Each entry is converted on its own, so one missing action leaves only that field null.
     */
    @Serializable
    @SerialName("com.yandex.plus.bdui.plus.content.serializer.PlusDivContentSerializer.LogActionsDto")
    data class LogActionsDto(
        @Contextual val logClick: BduiAction?,
        @Contextual val logViewShown: BduiAction?,
        @Contextual val logViewDisappeared: BduiAction?,
        @Contextual val logFocusAcquired: BduiAction?,
        @Contextual val logFocusLost: BduiAction?,
    )

    @Serializable
    @SerialName("com.yandex.plus.bdui.plus.content.serializer.PlusDivContentSerializer.ActionsDto")
    data class ActionsDto(
        @Contextual val back: BduiAction?,
    )

    private companion object {
        const val TAG = "PlusDivContentSerializer"
    }

    /**
     * Encoding goes straight to unsupported(), so this serializer is used for reading only.
     */
    override fun DivContent.encodeValue(encoder: Encoder): DivContentDto {
        return unsupported()
    }

    override fun DivContentDto.decodeValue(decoder: Decoder): DivContent {
        return DivLayoutData(
            templateContracts = TemplateContracts(
                renderer = renderer,
                jsonParser = jsonParser,
                layout = payload.layout,
                logger = logger,
                tag = TAG,
                layoutAttrName = "DivLayoutJson",
            ),
            layoutParams = payload.layoutParams
                ?.mapValues { (name, value) -> parseLayoutParam(name, value) }
                ?: emptyMap(),
            layoutActions = payload.layoutActions
                ?.mapValues { (_, value) -> BduiConverters.fromRenderContext(value) }
                ?: emptyMap(),
            logActions = payload.logActions.run {
                // run is called on a nullable receiver, which is why every field uses this?. and a
                // null DTO still yields a LogActions object.
                DivContent.LogActions(
                    logClick = this?.logClick?.let { BduiConverters.fromRenderContext(it) },
                    logViewShown = this?.logViewShown?.let { BduiConverters.fromRenderContext(it) },
                    logViewDisappeared = this?.logViewDisappeared?.let { BduiConverters.fromRenderContext(it) },
                    logFocusAcquired = this?.logFocusAcquired?.let { BduiConverters.fromRenderContext(it) },
                    logFocusLost = this?.logFocusLost?.let { BduiConverters.fromRenderContext(it) },
                )
            },
            back = payload.actions?.back?.let { BduiConverters.fromRenderContext(it) },
        )
    }

    /**
     * Two failures are checked in order. If the type has no parser, the message names the type and
     * the param. If the parser returns null for the value, the message also quotes the raw value.
     */
    private fun parseLayoutParam(name: String, param: LayoutParamDto): DivContent.NamedValue {
        val parser = paramsResolver.createRendererForType(param.type)
            ?: throw SerializationException("Unknown type \"${param.type}\" of layout param \"${name}\"!", null)
        // The map key is passed in as the name, so the resulting NamedValue carries the same key
        // it is stored under.
        val parsed = parser.invoke(name, param.value)
            ?: throw SerializationException(
                "Invalid value \"${param.value}\" of ${param.type} layout param \"${name}\"!",
                null,
            )
        return parsed
    }

    /**
     * Holds values that were already converted at decode time. Only layout is produced through a
     * delegate.
     */
    private class DivLayoutData internal constructor(
        templateContracts: TemplateContracts,
        private val layoutParams: Map<String, DivContent.NamedValue>,
        private val layoutActions: Map<String, ContentAction>,
        override val logActions: DivContent.LogActions,
        private val back: ContentAction?,
    ) : DivContent {
        /**
         * Backed by the TemplateProperty built from the contracts, which hold the renderer, the
         * JSON parser and the raw layout object.
         */
        override val layout: JSONObject by TemplateProperty.from(templateContracts)

        /**
         * The layout actions map is exposed as variables.
         */
        override val variables: Map<String, ContentAction> get() = layoutActions

        override fun getAttributes(): Map<String, DivContent.NamedValue> = layoutParams

        /**
         * The back action is what getRootView returns, and it is null when the payload had no
         * actions or no back.
         */
        override fun getRootView(): ContentAction? = back
    }
}
