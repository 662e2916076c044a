/*
 * Merges values into a query body, and compares and hashes queries by path, by params minus the
 * ignored names, and by body.
 */
package plus.bdui.query

import com.yandex.plus.bdui.query.Query

private val IGNORED_PARAMS = setOf("idempotencyKey")

public fun Query.withParams(params: Map<String, Any?>): Query {
    // Keys in params override body keys, and a null body counts as empty.
    return copy(body = body.orEmpty() + params)
}

public fun Query?.isSameQuery(another: Query?): Boolean {
    if (this === another) return true
    if (this == null || another == null) return false
    if (path != another.path) return false
    if (filterIgnoredParams() != another.filterIgnoredParams()) return false
    if (body != another.body) return false
    return true
}

public fun Query?.hashOf(): Int {
    this ?: return 0
    // Uses the same three fields that isSameQuery compares, so queries it treats as the same hash
    // alike.
    return 31 * (
        31 * (path.hashCode()) +
            filterIgnoredParams().hashCode()
        ) + (body?.hashCode() ?: 0)
}

private fun Query.filterIgnoredParams(): Map<String, Any?> {
    return params - IGNORED_PARAMS
}
