/*
 * Creates a StreamParser for each query and document pair. All of them reuse one JSON envelope,
 * built lazily from the DocumentParser with an extra DocumentResponse handler registered. Only the
 * query and document differ between parsers; the decoder configuration is shared.
 */
package flex.parser

import callback.DocumentQueryHandler
import document.DocumentResponse
import flex.core.model.Document
import query.DocumentQuery
import serializers.serializer
import app.stream.StreamParser

internal class ParserProvider(
        private val parserConfig: DocumentParser
) {
    /**
     * Built on the first createParser call and reused afterwards. Kotlin's default lazy is
     * synchronized, so concurrent first calls still build the envelope once.
     */
    private val parserLazy by lazy {
        parserConfig.parse { register(DocumentResponse::class, DocumentQueryHandler()) }
    }

    private val parser get() = parserLazy
    fun createParser(query: DocumentQuery, document: Document): StreamParser {
        val envelope = parser
        return ParserFactoryImpl(
                document = document,
                query = query,
                jsonDecoder = JsonDecoder(
                        json = envelope.payload,
                        deserializer = serializer(
                                envelope.payload.serializersModule,
                                DocumentResponse::class
                        )
                )
        )
    }

    companion object
}
