package userprofile;

/**
 * Screen graph for a user's profile.
 * Opened from the profile component through its builder; no caller uses a member of it yet.
 */
public interface UserProfileComponent {
    interface Builder {
    }
}
