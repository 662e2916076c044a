/*
 * A DocumentOrigin built from a query, with an optional preview document and a force flag.
 */
package flex.engine.document2

import query.DocumentQuery
import flex.core.model.Document

data class QueriedDocumentOrigin(
    val query: DocumentQuery,
    val preview: Document?,
    val isForce: Boolean,
) : DocumentOrigin
