/*
 * FamilyData holds no state and only groups the family answer's shapes: FamilyRef carries the
 * capacity and lists of Member and Invitation, each pairing a __typename with the fragment's
 * model.
 */
package operations

import app.graphql.adapters2.ChatSyncIfAllowedAction
import app.graphql.adapters2.FamilyInvitation
import app.graphql.adapters2.FamilyMember

/**
 * Response data of the family query, as TeamCapacityAdapter, MemberTypenameAdapter,
 * FamilyMemberAdapter and TypenameFragmentAdapter2 read them.
 */
class FamilyData {

    data class FamilyRef(
        val capacity: Int,
        val invitations: List<Invitation>,
        val members: List<Member>,
    )

    data class Member(
        val __typename: String,
        val member: FamilyMember,
    )

    data class Invitation(
        val __typename: String,
        val invitation: FamilyInvitation,
    )

    /**
     * Pairs the avatar's __typename with a ChatSyncIfAllowedAction.
     */
    data class AvatarData(
        val __typename: String,
        val avatar: ChatSyncIfAllowedAction,
    )
}
