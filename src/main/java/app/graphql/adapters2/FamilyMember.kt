/*
 * Holds an id and an Avatar that pairs __typename with a ChatSyncIfAllowedAction.
 */
package app.graphql.adapters2

data class FamilyMember(
    val id: String,
    val avatar: Avatar,
) {
    data class Avatar(
        val __typename: String,
        val avatar: ChatSyncIfAllowedAction
    )
}
