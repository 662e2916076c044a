package contacts;

/**
 * Screen graph for the contact list.
 * Opened from the profile component through its builder; no caller uses a member of it yet.
 */
public interface ContactsComponent {
    interface Builder {
    }
}
