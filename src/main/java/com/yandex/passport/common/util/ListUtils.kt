/*
 * filterNonNullOr returns defaultValue if any element is null, e.g. [1, null] gives the default;
 * flattenPairs turns [(a, b), (c, d)] into [a, b, c, d].
 */
package com.yandex.passport.common.util

fun List<Any?>.filterNonNullOr(defaultValue: List<Any>): List<Any> {
    val filtered = this.filterNotNull()
    return if (filtered.size == this.size) filtered else defaultValue
}

fun List<Pair<Any?, Any?>>.flattenPairs(): List<Any?> {
    val result = ArrayList<Any?>()
    for (pair in this) {
        result.add(pair.first)
        result.add(pair.second)
    }
    return result
}
