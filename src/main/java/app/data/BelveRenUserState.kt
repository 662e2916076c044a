/*
 * Immutable user record; login and avatar URL may be null.
 */
package app.data

data class BelveRenUserState(
    val id: Long,
    val login: String?,
    val hasPlus: Boolean,
    val avatarUrl: String?,
)
