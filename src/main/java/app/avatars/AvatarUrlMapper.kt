/*
 * Turns a user's details into the family state for the UI, with the current user plus the other
 * family members, each given an avatar URL. The current user is always editable. Other members get
 * editable false when their entry is a FamilyMemberItem and true when it is a FamilyMemberRef.
 * Each avatar URL is the provider's base URL, the avatar id and a fixed size segment.
 */
package app.avatars

import family.AuthState
import familydata.FamilyData.FamilyDetails
import familydata.FamilyData.FamilyMemberItem
import familydata.FamilyData.FamilyMemberRef
import familydata.FamilyData.UserDetails
import urlprovider.AvatarsUrlProvider

class AvatarUrlMapper(private val avatarsUrlProvider: AvatarsUrlProvider) {

    fun toUiModel(user: UserDetails): AuthState.Family {
        return AuthState.Family(
            capacity = user.family.capacity,
            currentUser = buildCurrentUserItem(user),
            members = buildMembers(user.family, user.userId)
        )
    }

    private fun buildMembers(
        details: FamilyDetails,
        userId: String
    ): List<AuthState.Family.Member> {
        val adults = details.adults.map { it.toUiMember() }
        val children = details.children
            .map { it.toUiMember() }
            .filter { it.userId != userId }
        // Children come first, then adults. Only the children are filtered against the current
        // user's id, so an adult entry with that id would still appear.
        return children.toMutableList().apply { addAll(adults) }
    }

    private fun buildCurrentUserItem(userDetails: UserDetails): AuthState.Family.Member {
        return AuthState.Family.Member(
            userId = userDetails.userId,
            avatarUrl = buildAvatarUrl(userDetails.account.avatar.id),
            editable = true
        )
    }

    private fun FamilyMemberItem.toUiMember(): AuthState.Family.Member {
        return AuthState.Family.Member(
            userId = profile.userId,
            avatarUrl = buildAvatarUrl(profile.account.avatar.id),
            editable = false
        )
    }

    private fun FamilyMemberRef.toUiMember(): AuthState.Family.Member {
        return AuthState.Family.Member(
            userId = profile.userId,
            avatarUrl = buildAvatarUrl(profile.account.avatar.id),
            editable = true
        )
    }

    private fun buildAvatarUrl(avatarId: String): String {
        // The base URL is joined straight to the id with no separator added, so any slash between
        // them has to come from the provider's value.
        val size = "islands-150"
        return "${avatarsUrlProvider.url}$avatarId/$size"
    }

    private companion object
}
