package plus.bdui.query

import com.yandex.plus.bdui.query.Query
import queryparams.mergeParams

private val IGNORED_PARAMS = setOf("idempotencyKey")

public fun Query.withParams(params: Map<String, Any?>): Query {
    return copy(body = body.mergeParams(params))
}

/**
 * Params are compared without idempotencyKey, so two queries differing only in that key count as
 * the same.
 */
public fun isSameQuery(one: Query?, another: Query?): Boolean {
    if (one === another) return true
    if (one == null || another == null) return false
    if (one.path != another.path) return false
    if (one.filterIgnoredParams() != another.filterIgnoredParams()) return false
    if (one.body != another.body) return false
    return true
}

/**
 * Mirrors isSameQuery so equal queries hash alike; for example, a null query hashes to 0.
 */
public fun Query?.hashOf(): Int {
    this ?: return 0
    return 31 * (
        31 * (path.hashCode()) +
            filterIgnoredParams().hashCode()
        ) + (body?.hashCode() ?: 0)
}

private fun Query.filterIgnoredParams(): Map<String, Any?> {
    return params - IGNORED_PARAMS
}
