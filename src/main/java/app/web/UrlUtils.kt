/*
 * Compares two nullable URIs ignoring parameter order: everything outside the query must match,
 * and the '&'-separated query pieces must form equal sets.
 */
package app.web

import android.net.Uri

fun Uri?.isSameIgnoringQueryOrder(other: Uri?): Boolean {
    val thisQuery = this?.query
    val otherQuery = other?.query

    val thisNoQuery = this?.buildUpon()?.clearQuery()?.build()
    val otherNoQuery = other?.buildUpon()?.clearQuery()?.build()

    if (thisNoQuery != otherNoQuery) return false

    // Repeated pieces collapse in sets, so "a=1&a=1" equals "a=1".
    val thisParts = thisQuery?.split("&")?.toSet() ?: emptySet()
    val otherParts = otherQuery?.split("&")?.toSet() ?: emptySet()

    return thisParts.size == otherParts.size && thisParts.containsAll(otherParts)
}
