package app.document

import app.store.Action2
import flex.core.model.Document
import query.DocumentQuery

/**
 * Asks for the document of [query]; [preview] is shown while it loads.
 */
data class UpdateDocumentAction(val query: DocumentQuery, val preview: Document? = null) : Action2
