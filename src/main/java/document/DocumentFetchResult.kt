/*
 * A fetched document with an optional redirect query, a freshness lifetime and a stale-if-error
 * flag. The secondary constructor copies the document and redirect from a DocumentResponse.
 */
package document

import document.query.DocumentQuery
import flex.core.model.Document

internal data class DocumentFetchResult(
    val document: Document,
    val redirect: DocumentQuery? = null,
    val lifetime: DocumentLifetime = DocumentLifetime.EMPTY,
    val staleIfError: Boolean = false,
    ) : FetchResult() {

    constructor(response: DocumentResponse, lifetime: DocumentLifetime, staleIfError: Boolean) : this(
        document = response.document,
        redirect = response.redirect,
        lifetime = lifetime,
        staleIfError = staleIfError
    )
}
