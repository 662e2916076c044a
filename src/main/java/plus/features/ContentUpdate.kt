/*
 * Equality compares queries with isSameQuery rather than Query equality; the other fields use
 * equals.
 */
package plus.features

import com.yandex.plus.bdui.query.Query
import plus.bdui.query.hashOf
import plus.bdui.query.isSameQuery
import app.state.SharedState

/**
 * Effective query and bduiData of current bdui content
 */
data class ContentUpdate(
    val query: Query?,
    val content: BduiData,
    val shared: SharedState,
    val refreshing: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentUpdate) return false
        if (!query.isSameQuery(other.query)) return false
        if (content != other.content) return false
        if (shared != other.shared) return false
        return refreshing == other.refreshing
    }

    /**
     * The query goes through hashOf to pair with isSameQuery in equals. If one changes, the other
     * must agree, or equal updates could hash differently.
     */
    override fun hashCode(): Int =
        ((query.hashOf() * 31 + content.hashCode()) * 31 + shared.hashCode()) * 31 + refreshing.hashCode()
}
