package members;

/**
 * Screen graph for a chat's members.
 * Opened from the profile component through its builder; no caller uses a member of it yet.
 */
public interface ChatMembersComponent {
    interface Builder {
    }
}
