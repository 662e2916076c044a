/*
 * Converts between a serialized error-screen description (ErrorDto) and the ErrorContent interface
 * used by the app, on top of PlusBaseTemplate. When decoding, templated strings are wrapped in
 * TemplateProperty delegates built with the shared templateParser and logger. Action2 values are
 * turned into query objects through toOlQuery. All of this is assembled into an anonymous
 * ErrorContent object.
 */
package app.conversion

import app.dalsania.convert.TemplateProperty
import app.log.LogSink
import bdui.convert.toOlQuery
import com.yandex.plus.bdui.DocumentScenarioResult
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import navigation2.Action2
import pay.content.ErrorContent
import templating.TemplateParser

/**
 * The DTO serializer, parser, logger and a fixed name string are handed to the base class, which
 * calls decodeContent and encodeContent.
 */
public class BelveRenErrorContentSerializer(
    templateParser: TemplateParser,
    logger: LogSink
) : PlusBaseTemplate<BelveRenErrorContentSerializer.ErrorDto, ErrorContent>(
    ErrorDto.serializer(),
    templateParser,
    logger,
    "BelveRenErrorContentSerializer"
) {

    /**
     * The nesting payload → data/actions mirrors the serialized input, so renaming a property
     * changes the expected field names.
     */
    @Serializable
    public data class ErrorDto(
        val payload: PayloadDto
    )

    @Serializable
    public data class PayloadDto(
        val data: DataDto,
        val actions: ActionsDto
    )

    /**
     * Non-nullable fields have no defaults, so kotlinx.serialization rejects input missing any of
     * them; only expandable, secondaryButton and user may be absent or null.
     */
    @Serializable
    public data class DataDto(
        val title: String,
        val subtitle: String,
        val errorCode: String,
        val errorCodeContentDescription: String,
        val expandable: ExpandableDto?,
        val primaryButton: String,
        val secondaryButton: String?,
        val user: PlusBaseTemplate.UserDto?
    )

    @Serializable
    public data class ActionsDto(
        @Contextual val primary: Action2,
        @Contextual val secondary: Action2?,
        @Contextual val back: Action2?
    )

    @Serializable
    public data class ExpandableDto(
        val title: String,
        val text: String
    )

    companion object;

    protected override fun ErrorDto.decodeContent(
        decoder: Decoder
    ): ErrorContent {
        // Button texts and the primary/secondary actions are resolved before the content object is built
        val primaryButtonTextProperty = TemplateProperty.create<String>(templateParser, payload.data.primaryButton, logger)
        val primaryAction = payload.actions.primary.toOlQuery()
        val secondaryButtonTextProperty = TemplateProperty.create<String?>(templateParser, payload.data.secondaryButton, logger)
        // A missing secondary action stays null rather than being converted.
        val secondaryAction = payload.actions.secondary?.toOlQuery()
        return object : ErrorContent {

            // Each text property is delegated with by, so reads go through the TemplateProperty
            // delegate built from the raw template string.
            override val title: String by TemplateProperty.create<String>(templateParser, payload.data.title, logger)

            override val subtitle: String by TemplateProperty.create<String>(templateParser, payload.data.subtitle, logger)

            override val errorCode: String by TemplateProperty.create<String>(templateParser, payload.data.errorCode, logger)

            override val errorCodeContentDescription: String by TemplateProperty.create<String>(
                templateParser,
                payload.data.errorCodeContentDescription,
                logger
            )

            // Yields null when the payload has no expandable block.
            override val expandable = createExpandable(payload.data.expandable)

            override val user = payload.data.user?.asPaymentsUser()

            override val primaryButtonText: String by primaryButtonTextProperty

            // The right-hand side is the local computed above, captured by the object.
            override val primaryAction = primaryAction

            override val secondaryButtonText: String? by secondaryButtonTextProperty

            override val secondaryAction = secondaryAction

            // Error content always reports the BusinessLogicError status, whatever the payload
            // contains.
            override val resultAction = createResultAction(DocumentScenarioResult.Status.BusinessLogicError)

            override val back2 = payload.actions.back?.toOlQuery()
        }
    }

    protected override fun ErrorContent.encodeContent(
        encoder: Encoder
    ): ErrorDto {
        return body()
    }

    /**
     * The DTO's text field becomes the description property; a null DTO gives null.
     */
    private fun createExpandable(dto: ExpandableDto?): ErrorContent.ExpandableContent? {
        return dto?.let {
            object : ErrorContent.ExpandableContent {
                override val title: String by TemplateProperty.create<String>(templateParser, it.title, logger)

                override val description: String by TemplateProperty.create<String>(templateParser, it.text, logger)
            }
        }
    }

}
