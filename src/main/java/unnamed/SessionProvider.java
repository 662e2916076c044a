package unnamed;

/**
 * Source of SessionParams.
 */
public interface SessionProvider {
    SessionParams getSession();
}
