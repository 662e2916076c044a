package query

/**
 * Where a document is fetched from: its path, the query parameters (each key with its values) and
 * an optional request body.
 */
data class DocumentQuery(
    val path: String,
    val params: Map<String, List<String>>,
    val body: Map<String, Any?>? = null,
) {

    /**
     * The identity of the document this query asks for: its path and parameters. Two queries with
     * the same key ask for the same document, whatever their bodies carry.
     */
    val key: Key
        get() = Key(path, params)

    data class Key(
        val path: String,
        val params: Map<String, List<String>>,
    )
}
