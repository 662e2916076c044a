/*
 * Wraps a CachingDocumentRepository as a DocumentRepository. fetchDocumentFor is passed straight
 * through, while fetchDocument turns a LoadFailure into a built document whose content comes from
 * failureContentFactory. That swap happens only while hasEngineCriticalError returns false;
 * otherwise the original result, failure included, is returned as is.
 */
package app.scenario

import app.content.toDataSource
import app.error.EngineCriticalError
import app.flex.CachingDocumentRepository
import document.DocumentFetchResult
import document.DocumentRepository
import document.FetchResult
import document.LoadFailure
import document.PortionParams
import engine.model.Context
import engine.model.DocumentSettings
import engine.model.FetchPolicy
import engine.query.DocumentQuery
import flex.core.model.Document
import plus.features.BduiData

private class EngineFallbackLoader(
    private val loader: CachingDocumentRepository,
    private val hasEngineCriticalError: () -> Boolean,
    private val failureContentFactory: (EngineCriticalError) -> BduiData,
) : DocumentRepository {

    override suspend fun fetchDocumentFor(
        query: DocumentQuery,
        params: PortionParams?,
        context: Context?,
        policy: FetchPolicy?,
    ): FetchResult {
        return loader.fetchDocumentFor(query, params, context, policy)
    }

    override suspend fun fetchDocument(
        query: DocumentQuery,
        oldDocument: Document?,
        loadNext: Boolean,
        isBackground: Boolean,
        allowCache: Boolean,
    ): FetchResult {
        val result = loader.fetchDocument(query, oldDocument, loadNext, isBackground, allowCache)
        // A failed load is replaced by failure content unless the engine already reported a critical error
        return if (result is LoadFailure && !hasEngineCriticalError()) {
            // The failure's throwable is wrapped as the critical error handed to the content
            // factory.
            val error = EngineCriticalError(result.throwable)
            val content = failureContentFactory(error).toDataSource()
            // When there is no previous document, as on a first load, the settings fall back to
            // DocumentSettings.default and the transition settings are null.
            val shared = oldDocument?.shared ?: DocumentSettings.default
            // Identifier, context and data stay null, so the replacement document carries only the
            // failure content plus the previous document's settings.
            DocumentFetchResult(
                Document(
                    content = content,
                    identifier = null,
                    shared = shared,
                    context = null,
                    data = null,
                    transitionSettings = oldDocument?.transitionSettings,
                ),
            )
        } else {
            // Successful results, and failures that come after a critical error, reach the caller
            // unchanged.
            result
        }
    }
}
