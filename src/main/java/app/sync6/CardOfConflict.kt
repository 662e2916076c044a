/*
 * Holds a conflict card's state string together with an optional last-access time.
 */
package app.sync6

data class CardOfConflict(
        val state: String,
        val accessedAt: Long?
)
