/*
 * Holds one family invitation's id together with its invite URL.
 */
package family

data class FamilyInvitation(
    val inviteId: String,
    val inviteUrl: String,
)
