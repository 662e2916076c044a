/*
 * Wraps a raw string as a distinct Uid type, keeping rawValue private.
 */
package app.account2

@JvmInline
value class Uid(
    private val rawValue: String,
)
