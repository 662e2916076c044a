package app.auth3;

/**
 * The account's session has ended and the user has to sign in again.
 */
public class ReloginRequiredException extends Exception {
    public ReloginRequiredException(Throwable cause) {
        super(cause);
    }
}
