/*
 * Builds the DocumentRepository for MAPI documents by layering three objects. A QueryEngine runs
 * the requests, a CachingDocumentRepository with no resolvers sits over it, and an outer
 * EngineFallbackLoader receives the critical-error check and the failure-content factory. The
 * request executor, serializers and error logger are created once per createMapiEngine call, so
 * each call produces a new repository stack.
 */
package app.scenario

import torvoza.ErrorNotifier
import caching.CacheConfig
import bdui.convert.BduiConverters
import dispatch.Dispatcher
import document.DocumentRepository
import flex.parser.b_2
import flex.parser.e_2
import app.log.LogSink
import query.DocumentQuery
import app.flex.CachingDocumentRepository
import app.flex.ParserErrorLogger
import queryengine.QueryEngine
import queryengine.QueryInterceptor
import request.RequestExecutor
import settings.EngineSettings
import app.queue.EventQueue

object MapiEngineFactory {

    private fun queryInterceptor(): QueryInterceptor? = null

    fun createMapiEngine(
        getMapiClient: () -> RequestExecutor,
        jsonProvider: b_2,
        tagRegistry: EventQueue,
        caching: CacheConfig,
        hasEngineCriticalError: () -> Boolean,
        failureContentFactory: (Throwable) -> Any?,
        errorNotifier: ErrorNotifier?,
        networkDispatcher: Dispatcher,
        logger: LogSink,
    ): DocumentRepository {
        val engine = createEngine(
            getMapiClient = getMapiClient,
            jsonProvider = jsonProvider,
            tagRegistry = tagRegistry,
            caching = caching,
            errorNotifier = errorNotifier,
            networkDispatcher = networkDispatcher,
            logger = logger,
        )
        val resolversPublic = CachingDocumentRepository(
            engine = engine,
            resolvers = emptyDescriptors(),
        )

        // Callers see only this outer loader; the caching layer and the engine are reached through
        // it.
        return EngineFallbackLoader(
            loader = resolversPublic,
            isCriticalError = hasEngineCriticalError,
            errorViewProvider = failureContentFactory,
        )
    }

    private fun createEngine(
        getMapiClient: () -> RequestExecutor,
        jsonProvider: b_2,
        tagRegistry: EventQueue,
        caching: CacheConfig,
        errorNotifier: ErrorNotifier?,
        networkDispatcher: Dispatcher,
        logger: LogSink,
    ): QueryEngine {
        // getMapiClient is invoked once here, so the engine keeps this single executor for as long
        // as it lives.
        val requestExecutor = getMapiClient()
        val serializersProvider = e_2(jsonProvider)
        // Yields null when no ErrorNotifier is given, and the engine then gets no error logger.
        val errorLogger = createQueryErrorListener(errorNotifier, logger)
        queryInterceptor()
        EngineSettings.requestSettings()
        EngineSettings.cacheSettings()
        // The last three constructor arguments are passed positionally as null.
        return QueryEngine(
            requestExecutor = requestExecutor,
            eventQueue = tagRegistry,
            serializersProvider = serializersProvider,
            networkDispatcher = networkDispatcher,
            errorLogger = errorLogger,
            cacheIO = caching,
            null,
            null,
            null,
        )
    }

    /**
     * Typed as List<Nothing>, the empty list fits whatever element type the resolvers parameter
     * expects.
     */
    private fun emptyDescriptors(): List<Nothing> = listOf()

    /**
     * Returns an anonymous ParserErrorLogger only when an ErrorNotifier exists; otherwise it
     * returns null.
     */
    private fun createQueryErrorListener(
        errorNotifier: ErrorNotifier?,
        @Suppress("UNUSED_PARAMETER") logger: LogSink,
    ): ParserErrorLogger? = if (errorNotifier != null) {
        object : ParserErrorLogger {
            // Reporting through errorNotifier is not supported here and always fails.
            override fun logError(query: DocumentQuery, title: String?, throwable: Throwable) {
                BduiConverters.fromTlQuery(query)
                throw NullPointerException()
            }

            override fun logWarning(query: DocumentQuery, title: String?, throwable: Throwable) {
                BduiConverters.fromTlQuery(query)
                throw NullPointerException()
            }
        }
    } else null
}
