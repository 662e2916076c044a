package query

/**
 * Where a document is fetched from: its path, the query parameters (each key with its values) and
 * an optional request body.
 */
data class DocumentQuery(
    val path: String,
    val params: Map<String, List<String>>,
    val body: Map<String, Any?>? = null,
)
