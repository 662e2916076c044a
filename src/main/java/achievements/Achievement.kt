/*
 * Holds one achievement's display data; progress may be null.
 */
package achievements

data class Achievement(
    val uuid: String,
    val imageUrl: String,
    val title: String,
    val progressText: String,
    val progress: Float?,
    val backgroundColor: String,
)
