/*
 * Builds stream parsers that turn a remote action response into an ActionSuccess or an
 * ActionFailure. The factory lazily builds one decoding envelope from the DocumentParser,
 * registering RemoteActionParser as the contextual serializer for Feedback. It then passes that
 * same envelope to every loader it creates. Each loader records its query, the request id header
 * and its document in ParserRegistry before it decodes the stream.
 */
package flex.core.action.remote.parser

import app.feedback.ActionFailure
import app.feedback.ActionSuccess
import app.feedback.Feedback
import app.stream.StreamParser
import flex.core.model.Document
import flex.parser.DecodeResult
import flex.parser.DocumentParser
import flex.parser.JsonDecoder
import flex.parser.ParsedDocument
import flex.parser.ParserRegistry
import flex.parser.SourceTag
import java.io.InputStream
import kotlinx.serialization.serializer
import logging3.ActionQuery

class RemoteActionLoaderFactory(
    private val parser: DocumentParser,
) {
    fun createLoader(query: ActionQuery, document: Document): StreamParser {
        return RemoteActionLoader(query, document, config = parserConfig)
    }

    private val parserConfig: JsonDecoder.Envelope
        get() = lazyConfig.value

    /**
     * Built on the first read of parserConfig, so the parser configuration runs at most once per
     * factory instance.
     */
    private val lazyConfig = lazy {
        parser.parse { json ->
            json.contextual(Feedback::class, RemoteActionParser())
        }
    }

    class RemoteActionLoader(
        private val query: ActionQuery,
        private val document: Document,
        private val config: JsonDecoder.Envelope,
    ) : StreamParser {
        override fun parse(headers: Map<String, Any>, stream: InputStream): ActionSuccess {
            // A missing header yields null, while a non-string value makes this cast throw
            // ClassCastException.
            val requestId = headers["x-market-req-id"] as String?
            ParserRegistry.enter(
                QueryTag(query),
                SourceTag(requestId),
                ParsedDocument(document)
            )

            val parser = JsonDecoder(config.payload, config.payload.serializersModule.serializer<Feedback>())
            // Success values are cast to ActionSuccess, and a decode failure's cause is wrapped in
            // ActionFailure and returned instead of thrown.
            return when (val result = parser.decode(stream)) {
                is DecodeResult.Success -> result.value as ActionSuccess
                is DecodeResult.Failure -> ActionFailure(result.cause)
            }
        }
    }

    companion object
}
