package app.auth3;

/**
 * The auth API could not give an account's token; the request is not retried.
 */
public class AuthException extends Exception {
    public AuthException(Throwable cause) {
        super(cause);
    }
}
