/*
 * A document paired with an optional redirect query; DocumentFetchResult can be built from it.
 */
package document

import document.query.DocumentQuery
import flex.core.model.Document

internal data class DocumentResponse(val document: Document, val redirect: DocumentQuery?)
