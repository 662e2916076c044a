package logging3

/**
 * The model query
 */
data class ActionQuery(
    val path: String,
    val params: Map<String, String?>,
    val body: Map<String, Any?>?,
)
