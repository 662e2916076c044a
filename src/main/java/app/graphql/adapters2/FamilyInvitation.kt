/*
 * Holds an invitation id plus an avatar that pairs its __typename with the parsed avatar data.
 */
package app.graphql.adapters2

data class FamilyInvitation(
    val id: String,
    val avatar: Avatar,
) {
    data class Avatar(
        val __typename: String,
        val avatar: ChatSyncIfAllowedAction
    )
}
