package app.graphql.adapters2

/**
 * The plaque image property fragment that ImageStyleAdapter reads and writes.
 */
data class ImageStyle(
    val color: String?,
    val metaColor: String?,
    val verticalAlignment: String?,
    val imageTag: String,
    val width: Int?,
    val height: Int?,
)
