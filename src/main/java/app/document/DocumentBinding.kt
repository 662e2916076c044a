/*
 * Declares an Action2 that carries a nullable document query and an optional document.
 */
package app.document

import query.DocumentQuery
import app.store.Action2
import flex.core.model.Document

class DocumentBinding(
    val query: DocumentQuery?,
    val document: Document? = null
): Action2
