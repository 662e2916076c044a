package mentions;

/**
 * The profile's source of mentions.
 * Reached through the profile component; no caller uses a member of it yet.
 */
public interface MentionsProvider {
}
