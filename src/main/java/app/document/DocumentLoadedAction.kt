package app.document

import app.store.Action2
import document.DocumentFetchResult
import query.DocumentQuery

/**
 * The document of [query] arrived; a redirect in [result] names the query it really answers.
 */
internal data class DocumentLoadedAction(val result: DocumentFetchResult, val query: DocumentQuery) : Action2
