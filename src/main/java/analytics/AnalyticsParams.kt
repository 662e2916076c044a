package analytics

import java.io.Serializable

/**
 * The screen an analytics event happened on: its name and, for screens of one object, that
 * object's id.
 */
data class AnalyticsParams(
    val screenName: String,
    val screenId: String? = null,
) : Serializable {
    val id: String? get() = screenId
}
