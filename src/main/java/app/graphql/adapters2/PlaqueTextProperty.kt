package app.graphql.adapters2

/**
 * The plaque text property fragment that TextStyleAdapter2 reads and writes.
 */
data class PlaqueTextProperty(
    val text: String,
    val textDecoration: List<String?>?,
    val color: String?,
    val metaColor: String?,
    val metaStyle: String?,
    val fontSize: Int?,
    val fontStyle: String?,
    val fontWeight: String?,
)
