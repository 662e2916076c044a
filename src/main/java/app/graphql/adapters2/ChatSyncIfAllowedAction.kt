package app.graphql.adapters2

/**
 * The passport avatar fragment: the avatar id, and whether the avatar is the empty default one.
 */
data class ChatSyncIfAllowedAction(
    val empty: Boolean,
    val passportAvatarId: String,
)
