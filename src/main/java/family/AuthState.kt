/*
 * Models whether a user is signed in; an authorized user carries an id, an avatar and a Family
 * made of a capacity, a head and a member list, each member flagged by whether they accepted the
 * family invitation.
 */
package family

sealed interface AuthState {

    data object Unauthorized : AuthState

    data class Authorized(
        val userId: String,
        val avatar: String,
        val family: Family,
    ) : AuthState

    /**
     * For example, a capacity of 0 with 3 members gives an effectiveCapacity of 4.
     */
    data class Family(
        val capacity: Int,
        val headOfFamily: Member,
        val members: List<Member>,
    ) {

        // Without a known capacity, the head of the family plus all members.
        val effectiveCapacity: Int
            get() = if (capacity > 0) capacity else members.size + 1

        data class Member(
            val userId: String,
            val avatar: String,
            val isFamilyInvitationAccepted: Boolean,
        )
    }
}
