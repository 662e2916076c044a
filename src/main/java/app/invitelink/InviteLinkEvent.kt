package app.invitelink

import app.text.TextValue

/**
 * One-off events of the invite link screen, sent by [InviteLinkShareViewModel]: the link was
 * copied or shared ([Done]), or the share sheet is to open with [shareText].
 */
sealed interface InviteLinkEvent {
    data object Done : InviteLinkEvent

    class Share(val shareText: TextValue) : InviteLinkEvent
}
