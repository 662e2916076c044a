package invite;

/**
 * Screen graph for a chat's invite link.
 * Opened from the profile component through its builder; no caller uses a member of it yet.
 */
public interface InviteLinkComponent {
    interface Builder {
    }
}
