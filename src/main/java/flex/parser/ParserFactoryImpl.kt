/*
 * StreamParser that decodes one input stream while holding the registry lock. It first installs
 * the document, the query and the request id header as components, so parsers called during
 * decoding can look them up. It then returns the decoder's result.
 */
package flex.parser

import flex.core.model.Document
import query.DocumentQuery
import app.stream.StreamParser
import java.io.InputStream

internal class ParserFactoryImpl(
    private val document: Document,
    private val query: DocumentQuery,
    private val jsonDecoder: JsonDecoder
) : StreamParser {

    override fun parse(headers: Map<Any?, Any?>, data: InputStream): DecodeResult =
        ParserRegistry.runLocked {
            // A missing header yields a null SourceTag value, while a header value that is not a
            // String makes the cast throw.
            ParserRegistry.install(
                ParsedDocument(document),
                ValueResult(query),
                SourceTag(headers["x-market-req-id"] as String?)
            )

            jsonDecoder.decode(data)
        }

}
