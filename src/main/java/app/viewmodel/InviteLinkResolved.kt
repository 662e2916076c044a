package app.viewmodel

/**
 * The one-off event of the resolve-invite-link sheet: the link named the user [userId], whose chat
 * the sheet opens before it closes.
 */
data class InviteLinkResolved(val userId: String)
