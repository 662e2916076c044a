package app.document

import app.store.Action2
import query.DocumentQuery

/**
 * Loading the document of [query] failed with [cause].
 */
data class DocumentErrorAction(val query: DocumentQuery, val cause: Throwable) : Action2
