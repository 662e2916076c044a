/*
 * Gives the string of a valid Uuid, or null for Uuid.Empty.
 */
package identity

public inline val Uuid.valueOrNull: String?
    get() = when (this) {
        is Uuid.Valid -> value
        Uuid.Empty -> null
    }
