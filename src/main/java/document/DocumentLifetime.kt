/*
 * Freshness deadline for a document as a timestamp; EMPTY carries a null one.
 */
package document

internal data class DocumentLifetime(val freshUntilTimestamp: Long?) {
    companion object {
        val EMPTY = DocumentLifetime(freshUntilTimestamp = null)
    }
}
