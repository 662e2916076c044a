/*
 * Converts between PollingContent and a nested serializable DTO, with the base template class
 * holding the DTO serializer, the template parser and the logger. Decoding builds an anonymous
 * PollingContent. Its text properties are delegated to TemplateValues built from the raw DTO
 * strings, and its back action is converted from the DTO action. Encoding does not read the given
 * content and returns createDto().
 */
package app.conversion

import action.Action
import bdui.convert.BduiConverters
import app.dalsania.convert.TemplateValues
import app.dalsania.convert.TypeInfo
import dispatch.Action2
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import app.log.LogSink
import mapping.convert
import pay.content.PollingContent
import templating.TemplateParser

class BelveRenPollingContentSerializer(
    templateParser: TemplateParser,
    logger: LogSink
) : PlusBaseTemplate<PollingContent, BelveRenPollingContentSerializer.PollingDto>(
    dtoSerializer = PollingDto.serializer(),
    templateParser = templateParser,
    logger = logger,
    tag = "BelveRenPollingContentSerializer"
) {
    
    /**
     * The when has only an else branch, so every encoder and every value yield createDto().
     */
    override fun toDto(value: PollingContent, encoder: Encoder): PollingDto =
        when(encoder) {
            else -> createDto()
        }
    
    override fun fromDto(value: PollingDto, decoder: Decoder): PollingContent = object : PollingContent {
        // Title is the only text typed as non-null String; the four properties below use
        // TypeInfo<String?> with the same String converter and a null fifth argument.
        override val title by TemplateValues.create(
            TypeInfo<String>(), templateParser, value.payload.data.title, logger, null,
            BduiConverters.getConvertFor<String>()
        )
    
        override val subtitle by TemplateValues.create(
            TypeInfo<String?>(), templateParser, value.payload.data.subtitle, logger, null,
            BduiConverters.getConvertFor<String>()
        )
    
        override val firstPaymentText by TemplateValues.create(
            TypeInfo<String?>(), templateParser, value.payload.data.firstPaymentText, logger, null,
            BduiConverters.getConvertFor<String>()
        )
    
        override val nextPaymentText by TemplateValues.create(
            TypeInfo<String?>(), templateParser, value.payload.data.nextPaymentText, logger, null,
            BduiConverters.getConvertFor<String>()
        )
    
        override val footerText by TemplateValues.create(
            TypeInfo<String?>(), templateParser, value.payload.data.footerText, logger, null,
            BduiConverters.getConvertFor<String>()
        )

        // A null back gives a null backAction; otherwise convert() turns the Action into an
        // Action2 when the object is built.
        override val backAction: Action2? = when {
            value.payload.actions.back == null -> null
            else -> value.payload.actions.back.convert()
        }
    }
    
    /**
     * The nesting matches the payload.data and payload.actions paths that fromDto reads.
     */
    @Serializable
    data class PollingDto(val payload: PayloadDto)
    
    @Serializable
    data class PayloadDto(val data: DataDto, val actions: ActionsDto)
    
    @Serializable
    data class DataDto(
        val title: String,
        val subtitle: String?,
        val firstPaymentText: String?,
        val nextPaymentText: String?,
        val footerText: String?
    )
    
    @Serializable
    data class ActionsDto(@Contextual val back: Action?)
}
