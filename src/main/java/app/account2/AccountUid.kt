/*
 * Wraps an account identifier string as its own type, keeping rawValue private.
 */
package app.account2

@JvmInline
value class AccountUid(
    private val rawValue: String,
)
