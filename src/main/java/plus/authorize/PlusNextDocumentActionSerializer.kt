/*
 * Converts a NextDocumentAction to and from a DTO holding its document query and skip-preview
 * flag, through the LoggingSerializer base. Encoding turns the query into its toTlQuery form.
 * Decoding rebuilds the action with NextDocumentAction.create, using the injected template parser
 * and the base class's logger. The query is Contextual, so a serializer for DocumentQuery must be
 * registered in the serializers module.
 */
package plus.authorize

import app.log.LogSink
import app.serialization3.LoggingSerializer
import bdui.convert.fromTlQuery
import bdui.convert.toTlQuery
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import plus.actions.NextDocumentAction
import query.DocumentQuery
import template.TemplateParser

/**
 * The template parser is kept as a property because fromDto passes it to
 * NextDocumentAction.create.
 */
internal class PlusNextDocumentActionSerializer(
    private val templateParser: TemplateParser,
    logger: LogSink
) : LoggingSerializer<NextDocumentAction, PlusNextDocumentActionSerializer.NextDocumentDto>(
    PlusNextDocumentActionSerializer.NextDocumentDto.serializer(),
    logger,
    TAG,
) {

    override fun NextDocumentAction.toDto(encoder: Encoder): NextDocumentDto {
        return NextDocumentDto(
            documentQuery = documentQuery.toTlQuery(),
            skipPreview = skipPreview
        )
    }

    /**
     * An explicit null skipPreview decodes as false. The field has no default, so a payload
     * without it is not accepted. onOpenStarted is not part of the DTO, so it is always null after
     * decoding. The logger used here is the inherited member, because the constructor parameter is
     * not a property.
     */
    override fun NextDocumentDto.fromDto(decoder: Decoder): NextDocumentAction {
        return NextDocumentAction.create(
            templateParser = templateParser,
            documentQuery = documentQuery.fromTlQuery(),
            skipPreview = skipPreview ?: false,
            onOpenStarted = null,
            logger = logger
        )
    }

    /** Serialized form of [NextDocumentAction]. */
    @Serializable
    data class NextDocumentDto(
        @Contextual
        val documentQuery: DocumentQuery,
        val skipPreview: Boolean?
    )

    companion object {
        /**
         * Passed to the base class with the logger.
         */
        private const val TAG = "PlusNextDocumentActionSerializer"
    }
}
