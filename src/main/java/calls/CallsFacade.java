package calls;

/**
 * The profile's entry point to calls.
 * Reached through the profile component; no caller uses a member of it yet.
 */
public interface CallsFacade {
}
