package app.sync6

/**
 * Progress of the init-uuid migration: [count] references still left out of [max]. Destructured
 * as (max, count), i.e. (total, left).
 */
data class ProgressCount(
    val max: Int,
    val count: Int,
)
