/*
 * Pairs a starting uuid string with a count as one immutable value.
 */
package app.sync6

data class ConflictUuid(
    val initUuid: String,
    val count: Int
)
